/*
 * Bridge handler that ignores its params and result callback and runs the overridable jf hook on
 * every call. Subclasses override jf to react, and onDestroy clears the listener field xw.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import app.main.module.codec.StringDecoder;

public class b implements com.kwad.sdk.core.webview.c.a {

    public interface a {
    }

    public a xw;

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void a(final String params, @NonNull final com.kwad.sdk.core.webview.c.c resultCallBack) {
        jf();
    }

    /**
     * 请覆写这个函数
     */
    public void jf() {
    }

    @Override
    public final void onDestroy() {
        xw = null;
    }
}
