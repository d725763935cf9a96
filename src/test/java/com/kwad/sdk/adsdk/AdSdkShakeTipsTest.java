/*
 * Binds ShakeTipsPresenter to a RewardContext built around a template whose full-screen shake info
 * is filled in, then checks what lands in the root container. With a title, the centre title view
 * appears with that text, one height provider is registered on the context, a shake of 1.5 is
 * counted as one conversion, and unbind removes the view again. With a null title, binding adds no
 * view and registers no provider.
 */
package com.kwad.sdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.kwad.components.ad.fullscreen.shake.tips.ShakeTipsPresenter;
import com.kwad.components.ad.reward.RewardContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleTracker;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The full-screen video's shake tips: shown for an ad that asks for shaking, a shake converts. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkShakeTipsTest {

    /**
     * Builds a template with one AdInfo whose full-screen shake info gets the given title, a fixed
     * subtitle and an acceleration of 10; only the title differs between the two tests, so a null
     * title is the one change that leaves the tips out.
     */
    private static AdTemplate shakeAd(String title) {
        AdTemplate template = new AdTemplate();
        AdInfo adInfo = new AdInfo();
        adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo.shakeInfo.title = title;
        adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo.shakeInfo.subtitle = "to learn more";
        adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo.shakeInfo.acceleration = 10;
        template.adInfoList.add(adInfo);
        return template;
    }

    @Test
    public void shakeTipsShowAndAShakeConverts() {
        ActivityLifecycleTracker.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        AdBaseFrameLayout root = new AdBaseFrameLayout(activity);
        // The root carries the SDK's root container id in both tests; only here is it also set as
        // the activity's content.
        root.setId(R.id.ksad_root_container);
        activity.setContentView(root);
        RewardContext context = new RewardContext(shakeAd("Shake your phone"));

        ShakeTipsPresenter presenter = new ShakeTipsPresenter();
        // the tips' animation starts on the next frame and runs until unbind: the looper is not idled
        presenter.bind(context, root);

        TextView title = root.findViewById(R.id.ksad_shake_center_title);
        assertNotNull(title);
        assertEquals("Shake your phone", title.getText().toString());
        // Binding registers exactly one height provider on the shared context; the second test
        // expects zero when no tips are shown.
        assertEquals(1, context.heightProviders.size());

        // Calls the shake handler directly with a speed of 1.5, so no sensor is involved; the
        // context must count one conversion and keep exactly 1.5 as the last shake speed.
        presenter.onShake(1.5);

        assertEquals(1, context.conversions);
        assertEquals(1.5, context.lastShake.shakeSpeed, 0.0);
        presenter.unbind();
        // After unbind the title view must be gone from the root, so unbinding takes back what
        // bind added.
        assertNull(root.findViewById(R.id.ksad_shake_center_title));
    }

    @Test
    public void adWithoutShakeGetsNoTips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBaseFrameLayout root = new AdBaseFrameLayout(activity);
        root.setId(R.id.ksad_root_container);
        RewardContext context = new RewardContext(shakeAd(null));

        new ShakeTipsPresenter().bind(context, root);

        assertNull(root.findViewById(R.id.ksad_shake_center_title));
        // A null title must leave the context untouched as well as the view tree.
        assertEquals(0, context.heightProviders.size());
    }
}
