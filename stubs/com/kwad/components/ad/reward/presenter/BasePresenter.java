package com.kwad.components.ad.reward.presenter;

import com.kwad.sdk.mvp.CallerContext;

// Stands in for the ad SDK's reward presenter base: bind() hands it its context and calls
// onBind(); unbind() calls onUnbind().
public abstract class BasePresenter {

    public CallerContext<Listener> mCaller;

    public final void bind(CallerContext<Listener> caller) {
        mCaller = caller;
        onBind();
    }

    public final void unbind() {
        onUnbind();
    }

    public void onBind() {
    }

    public void onUnbind() {
    }
}
