/*
 * Shows the reward dialog over a started Activity for an ad template holding one AdInfo, then
 * walks the presenter's view tree for the step text and the close button. Clicking close must run
 * the dismiss listener and remove the dialog fragment. Pending fragment transactions and the main
 * looper are flushed after showing and again after the click, so each assertion sees the settled
 * state.
 */
package com.kwad.sdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.kwad.components.ad.reward.dialog.RewardDialog;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The reward dialog opens over the ad with its presenter's view and closes on its button. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkRewardDialogTest {

    /**
     * Depth-first, pre-order walk: the view itself is added first, then each child's whole
     * subtree, so out ends up holding every view under the root, the root included.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void rewardDialogOpensAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdTemplate template = new AdTemplate();
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo.appName = "Demo app";
        template.adInfoList.add(adInfo);
        // A one-element array so the anonymous listener can set a flag the test reads afterwards,
        // since a captured local must be effectively final.
        final boolean[] closed = {false};

        RewardDialog.show(activity, template, new RewardDialog.DismissListener() {
            @Override
            public void onClose() {
                closed[0] = true;
            }
        }, new int[]{1, 3});
        // Fragment commits are asynchronous, so without executing them here the dialog might not
        // be found by the lookup below.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        RewardDialog dialog = (RewardDialog) activity.getFragmentManager().findFragmentByTag("");
        assertNotNull(dialog);
        // Checks the fragment's underlying Dialog is actually showing, not merely that the
        // fragment was added.
        assertTrue(dialog.getDialog().isShowing());
        List<View> views = new ArrayList<>();
        collect(dialog.presenter.getRootView(), views);
        Button close = null;
        boolean steps = false;
        // Button extends TextView, so the Button test must come first; the test expects the {1, 3}
        // passed to show to appear as the text "Step 1 of 3".
        for (View v : views) {
            if (v instanceof Button && "Close".contentEquals(((Button) v).getText())) {
                close = (Button) v;
            } else if (v instanceof TextView && "Step 1 of 3".contentEquals(((TextView) v).getText())) {
                steps = true;
            }
        }
        assertTrue(steps);
        assertNotNull(close);

        close.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(closed[0]);
        // isAdded being false means closing also removed the fragment from the manager, on top of
        // running the listener.
        assertFalse(dialog.isAdded());
    }
}
