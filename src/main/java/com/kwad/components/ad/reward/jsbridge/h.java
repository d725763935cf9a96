/*
 * Bridge handler that pulls one int field out of the page's JSON and passes it to the listener
 * given at construction through Q.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class h implements com.kwad.sdk.core.webview.c.a {

    /**
     * h5 调用后，通过 Q 回调 int 值给调用方
     */
    public interface a {
        void Q(int value);
    }

    public a xE;

    public h(final a cb) {
        xE = cb;
    }

    @Override
    public final void a(final String params, @NonNull final com.kwad.sdk.core.webview.c.c resultCallBack) {
        if (xE != null) {
            // The value defaults to 0, so malformed JSON (its stack trace is printed) still
            // delivers Q(0) rather than skipping the callback. optInt likewise yields 0 when the
            // key is absent.
            int value = 0;
            try {
                JSONObject jsonObject = new JSONObject(params);
                value = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            xE.Q(value);
        }
    }

    @Override
    public final void onDestroy() {
        xE = null;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
