/*
 * Bridge handler that parses the page's JSON params into a state object and hands it to the
 * listener xy. The listener is set through a(a) and cleared in onDestroy, and the result callback
 * is not used.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class d implements com.kwad.sdk.core.webview.c.a {

    /**
     * h5 调用后，回调解析后的数据
     */
    public interface a {
        void a(com.kwad.components.core.webview.b.b.p state);
    }

    public a xy;

    public final void a(final a cb) {
        xy = cb;
    }

    @Override
    public final void a(final String params, @NonNull final com.kwad.sdk.core.webview.c.c resultCallBack) {
        // On malformed JSON the JSONException is printed and swallowed, so the listener is not
        // called for that message.
        com.kwad.components.core.webview.b.b.p state = new com.kwad.components.core.webview.b.b.p();
        try {
            state.parseJson(new JSONObject(params));
            // The null check covers calls that arrive before a(a) registers a listener or after
            // onDestroy clears it.
            if (xy != null) {
                xy.a(state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        xy = null;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
