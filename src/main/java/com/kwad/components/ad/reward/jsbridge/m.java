/*
 * Handler whose jo method passes a fresh a object to the inherited b method. That KsJson model
 * carries only a name field, which is set from a decoded string.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.handlers.v;

import app.main.module.codec.StringDecoder;

public final class m extends v {

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public final void jo() {
        b(new a());
    }

    @KsJson
    public static class a extends com.kwad.sdk.core.response.a.a {
        public String name = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
