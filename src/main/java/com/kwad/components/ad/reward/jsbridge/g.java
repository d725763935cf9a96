/*
 * Bridge handler built with a fixed int. Each call ignores its params and answers at once through
 * the callback with a state object whose Xa is that int.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.c.a;

import app.main.module.codec.StringDecoder;

public final class g implements a {

    public int xD;

    public g(final int val) {
        xD = val;
    }

    @Override
    public final void a(String s, @NonNull com.kwad.sdk.core.webview.c.c callback) {
        // A fresh object is built per call, so a later change to xD affects all following replies.
        com.kwad.components.core.webview.b.b.f stateInfo = new com.kwad.components.core.webview.b.b.f();
        stateInfo.Xa = xD;
        callback.a(stateInfo);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
