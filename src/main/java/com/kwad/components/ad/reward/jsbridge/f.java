/*
 * Bridge handler that reads a form-submit result from the page's JSON and reports it to the
 * overridable V hook. Parsing and reporting both happen on the UI thread.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.utils.bj;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class f implements com.kwad.sdk.core.webview.c.a {
    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 注：这个函数在UI线程上执行
     */
    public void V(boolean succeed) {
    }

    @Override
    public final void a(final String params, @NonNull com.kwad.sdk.core.webview.c.c resultCallBack) {
        // Parsing is done inside the posted runnable, so V runs on the UI thread even when the
        // bridge call arrives on another thread.
        bj.postOnUiThread(new Runnable() {
            @Override
            public final void run() {
                boolean isFormSumbitSucc = false;
                try {
                    a formInfo = new a();
                    formInfo.parseJson(new JSONObject(params));
                    isFormSumbitSucc = formInfo.xC;
                } catch (Exception e) {
                }
                V(isFormSumbitSucc);
            }
        });
    }

    @Override
    public final void onDestroy() {
    }

    @KsJson
    public static class a extends com.kwad.sdk.core.response.a.a {
        public boolean xC;
    }
}
