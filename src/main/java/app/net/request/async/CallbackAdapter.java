/*
 * Receives the outcome of the OkHttp call queued by ActivityWrapper.execute and hands it to the
 * builder's callback on the main thread. On success the body is decoded with the response's
 * declared charset or the wrapper's default, optionally passed through the fetcher, and delivered
 * to onSuccess; on failure error -4113 is reported. Off the main thread, delivery is posted
 * through the wrapper's shared Handler using SuccessPostRunnable or ErrorPostRunnable. The URL is
 * logged to the recorder whenever one is set.
 */
package app.net.request.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.n.account.net.NetException;

import app.auth.login.flow.AccountSdk;
import app.main.module.codec.StringDecoder;

public class CallbackAdapter implements Callback {
    public final ActivityWrapper wrapper;
    /**
     * Kept in a field so SuccessPostRunnable can read the decoded text after onResponse has
     * returned.
     */
    public String responseText;

    public CallbackAdapter(ActivityWrapper wrapper) {
        super();
        this.wrapper = wrapper;
        responseText = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Delivers directly when already on the main thread, otherwise posts to it, so callbacks
        // run on the main thread either way.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (wrapper.builder.converter != null) {
                wrapper.builder.converter.onError(-4113, e.getMessage());
                wrapper.builder.converter.onFinish();
            }
        } else {
            if (wrapper.handler == null) {
                wrapper.handler = new Handler(Looper.getMainLooper());
            }
            wrapper.handler.post(new ErrorPostRunnable(this, e));
        }
        if (AccountSdk.getRecorder() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), wrapper.builder.url);
            String message = e.getMessage();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            AccountSdk.getRecorder().log(67244149, bundle);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Re-arms the interceptor's single timeout retry for the next request.
        wrapper.retryCount.set(0);
        ResponseBody body = response.body();
        MediaType charset = body.contentType();
        Charset conv = ActivityWrapper.getCharset(wrapper);
        if (charset != null) {
            try {
                // Uses the Content-Type charset when one is declared; if resolving it throws, the
                // default stays in place.
                conv = charset.charset(ActivityWrapper.getCharset(wrapper));
            } catch (Exception e) {
                // no impl
            }
        }
        try {
            responseText = new String(body.bytes(), conv.name());
        } catch (Exception e) {
            // A failed body read goes through onFailure, so the callback gets -4113 instead of a
            // success; non-IO exceptions are wrapped first.
            onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (wrapper.builder.converter != null) {
                try {
                    wrapper.builder.converter.onSuccess(wrapper.builder.fetcher == null ? responseText : wrapper.builder.fetcher.fetch(false, responseText));
                } catch (NetException e1) {
                    // A NetException from the fetcher becomes onError with its own code and
                    // message; onFinish still follows.
                    wrapper.builder.converter.onError(e1.getErrorCode(), e1.getMessage());
                }
                wrapper.builder.converter.onFinish();
            }
        } else {
            if (wrapper.handler == null) {
                wrapper.handler = new Handler(Looper.getMainLooper());
            }
            wrapper.handler.post(new SuccessPostRunnable(this));
        }
        if (AccountSdk.getRecorder() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), wrapper.builder.url);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AccountSdk.getRecorder().log(67244149, bundle);
        }
    }
}
