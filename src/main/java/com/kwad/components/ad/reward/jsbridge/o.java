/*
 * Handler that subscribes itself to the reward object's pb when constructed and forwards each ak.a
 * value received through a to the inherited b method. onDestroy unsubscribes and clears pb.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.playable.a;
import com.kwad.components.core.webview.handlers.v;
import com.kwad.components.core.webview.jshandler.ak;

import app.main.module.codec.StringDecoder;

public final class o extends v implements ak.b {

    @Nullable
    public a pb;

    public o(final com.kwad.components.ad.reward.j_2 reward) {
        pb = reward.pb;
        // pb is nullable. When it is absent nothing is registered, and onDestroy then skips
        // unregistering.
        if (pb != null) {
            pb.a(this);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public final void a(final ak.a value) {
        b(value);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pb != null) {
            pb.b(this);
            pb = null;
        }
    }
}
