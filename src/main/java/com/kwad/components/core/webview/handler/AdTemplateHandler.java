/*
 * Answers a JavaScript bridge call with the H5 page URL of the ad passed in at construction. A
 * non-empty URL goes back through onSuccess, wrapped in a UrlTitleInfo. A null template or an
 * empty URL ends in onError with code -1 and a decoded message instead. The handler holds no state
 * beyond the template and has nothing to release on destroy.
 */
package com.kwad.components.core.webview.handler;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.data.UrlTitleInfo;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.bridge.BridgeCallback;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;

import app.main.module.codec.StringDecoder;

public final class AdTemplateHandler implements BridgeHandler {
    public final AdTemplate mAdTemplate;

    public AdTemplateHandler(AdTemplate adTemplate) {
        this.mAdTemplate = adTemplate;
    }

    @Override
    public final void handleJsCall(String str, @NonNull BridgeCallback callback) {
        AdTemplate adTemplate = this.mAdTemplate;
        if (adTemplate != null) {
            String h5PageUrl = AdInfoHelper.getH5PageUrl(AdTemplateHelper.getAdInfo(adTemplate));
            if (!TextUtils.isEmpty(h5PageUrl)) {
                UrlTitleInfo result = new UrlTitleInfo();
                result.url = h5PageUrl;
                callback.onSuccess(result);
                return;
            }
            // Reached only when the template exists but yields no URL. The incoming argument is
            // overwritten here, so it never reaches onError.
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        callback.onError(-1, str);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onDestroy() {
    }
}
