/*
 * Bridge handler that reads a skip flag from the page's JSON. It then either runs e_2.s on the
 * reward object or opens the ad's web page for the template. The context, template and reward are
 * captured at construction and dropped in onDestroy.
 */
package com.kwad.components.ad.reward.jsbridge;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.presenter.e_2;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class s implements com.kwad.sdk.core.webview.c.a {

    @KsJson
    public static class a extends com.kwad.sdk.core.response.a.a {
        public boolean xL;
    }

    public Context mContext;
    public AdTemplate mAdTemplate;
    public com.kwad.components.ad.reward.j_2 xK;

    public s(Context context, com.kwad.components.ad.reward.j_2 reward) {
        mContext = context;
        // The template reference is taken once here, so a later reassignment of reward.mAdTemplate
        // is not seen by this handler.
        mAdTemplate = reward.mAdTemplate;
        xK = reward;
    }

    /**
     * When xL is true, e_2.s is called with the reward object; while it stays false,
     * AdWebViewActivityProxy.launch opens the page for mAdTemplate.
     */
    private void a(a skipInfo) {
        if (skipInfo.xL) {
            e_2.s(xK);
        } else {
            AdWebViewActivityProxy.launch(mContext, mAdTemplate);
        }
    }

    @Override
    public final void a(final String params, @NonNull final com.kwad.sdk.core.webview.c.c resultCallBack) {
        // Any exception from parsing or from the chosen action is only logged. The page gets no
        // reply through resultCallBack in either case.
        try {
            JSONObject paramsJson = new JSONObject(params);
            a skipInfo = new a();
            skipInfo.parseJson(paramsJson);
            a(skipInfo);
        } catch (Exception e) {
            com.kwad.sdk.core.e.c.printStackTraceOnly(e);
        }
    }

    @Override
    public final void onDestroy() {
        xK = null;
        mContext = null;
        mAdTemplate = null;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
