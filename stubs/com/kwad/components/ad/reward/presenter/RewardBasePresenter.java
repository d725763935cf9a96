package com.kwad.components.ad.reward.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.kwad.components.ad.reward.RewardContext;

// Stands in for the ad SDK's reward-page presenter base: bind() hands it the page's context and
// root view and calls onBind(); unbind() calls onUnbind().
public abstract class RewardBasePresenter {

    public RewardContext rewardContext;
    private View rootView;

    public final void bind(RewardContext context, View root) {
        rewardContext = context;
        rootView = root;
        onBind();
    }

    public final void unbind() {
        onUnbind();
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
