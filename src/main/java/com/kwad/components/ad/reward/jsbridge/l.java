/*
 * Handler whose e method wraps a list of ad templates in an x.a object and passes it to the
 * inherited b method, under the decoded key from getKey.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handlers.v;
import com.kwad.components.core.webview.jshandler.x;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

import app.main.module.codec.StringDecoder;

public final class l extends v {

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public final void e(@NonNull final List<AdTemplate> templateList) {
        x.a callbackData = new x.a(templateList);
        b(callbackData);
    }
}
