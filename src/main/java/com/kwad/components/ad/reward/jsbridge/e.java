/*
 * Bridge handler that ignores its params and result callback and only signals the listener
 * registered through a(a) by calling je.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import app.main.module.codec.StringDecoder;

public final class e implements com.kwad.sdk.core.webview.c.a {

    /**
     * Call 该 Handler 时被调用
     */
    public interface a {
        void je();
    }

    public a xz;

    public final void a(final a cb) {
        xz = cb;
    }

    @Override
    public final void a(final String params, @NonNull final com.kwad.sdk.core.webview.c.c resultCallBack) {
        // Calls made before registration or after onDestroy clears xz are silently dropped.
        if (xz != null) {
            xz.je();
        }
    }

    @Override
    public final void onDestroy() {
        xz = null;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
