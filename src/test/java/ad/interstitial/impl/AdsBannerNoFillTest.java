package ad.interstitial.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A banner slot that gets no fill is emptied, and a banner without a container asks for nothing. */
@RunWith(RobolectricTestRunner.class)
public class AdsBannerNoFillTest {

    @Test
    public void noFillClearsTheBannerContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GMMediationAdSdk.initialize(activity, new GMAdConfig.Builder().setAppId("").build());
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        BannerAdController banner = new BannerAdController();
        banner.setUnitId("banner-slot").setActivity(activity).setContainer(container);

        banner.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(banner.loader);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aDestroyedBannerBuildsANewLoaderOnItsNextLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GMMediationAdSdk.initialize(activity, new GMAdConfig.Builder().setAppId("").build());
        FrameLayout container = new FrameLayout(activity);
        BannerAdController banner = new BannerAdController();
        banner.setUnitId("banner-slot").setActivity(activity).setContainer(container);
        banner.load();
        Object released = banner.loader;

        banner.destroy();
        banner.setActivity(activity).setContainer(container);
        banner.load();

        assertNotNull(banner.loader);
        assertNotSame(released, banner.loader);
    }

    @Test
    public void noContainerNoRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdController banner = new BannerAdController();
        banner.setUnitId("banner-slot").setActivity(activity);

        banner.load();

        assertEquals(null, banner.loader);
    }
}
