/*
 * Bridge handler that parses the page's JSON params into an info object and hands it to the
 * listener set through a(a) by calling d.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class k implements com.kwad.sdk.core.webview.c.a {

    /**
     * h5 调用后，通过 d 回调解析后的对象给调用方
     */
    public interface a {
        void d(com.kwad.components.core.webview.b.b.q info);
    }

    public a xF;

    public final void a(final a cb) {
        xF = cb;
    }

    @Override
    public final void a(final String params, @NonNull final com.kwad.sdk.core.webview.c.c resultCallBack) {
        // The object is built only when a listener exists. On a JSONException the trace is printed
        // and d is not called.
        if (xF != null) {
            final com.kwad.components.core.webview.b.b.q info = new com.kwad.components.core.webview.b.b.q();
            try {
                info.parseJson(new JSONObject(params));
                xF.d(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        xF = null;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
