/*
 * Handler whose a method forwards a playable info object to the inherited b method of v, under the
 * decoded key from getKey.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handlers.v;

import app.main.module.codec.StringDecoder;

public final class j_2 extends v {

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public final void a(final com.kwad.components.core.webview.b.b.o playableInfo) {
        super.b(playableInfo);
    }
}
