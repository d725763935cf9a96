/*
 * Converts a boolean into an int status, 1 for true and 0 for false, wraps it in the KsJson model
 * a and passes it to the inherited b method.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.handlers.v;

import app.main.module.codec.StringDecoder;

public final class n extends v {

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public final void aa(final boolean isFired) {
        a rewardStatusInfo = new a();
        rewardStatusInfo.status = isFired ? 1 : 0;
        b(rewardStatusInfo);
    }

    @KsJson
    public static class a extends com.kwad.sdk.core.response.a.a {
        public int status = 0;
    }
}
