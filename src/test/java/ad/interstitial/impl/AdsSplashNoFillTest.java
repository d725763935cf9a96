/*
 * Runs Logger3, the splash host, against a started mediation SDK that has no ad to give. Load
 * should call onAdError once with the no-ad code and never call onAdShown. It should also clear
 * its loading flag and leave the container empty.
 */
package ad.interstitial.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.core.stub.NoOpAdListener;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash host asks for its ad; the no-fill reaches the app's listener and nothing is shown. */
@RunWith(RobolectricTestRunner.class)
public class AdsSplashNoFillTest {

    @Test
    public void splashNoFillReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GMMediationAdSdk.initialize(activity, new GMAdConfig.Builder().setAppId("").build());
        FrameLayout container = new FrameLayout(activity);
        // The listener writes into these lists so that each callback can be counted after the
        // looper has run.
        List<String> errors = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        Logger3 splash = new Logger3();
        splash.setUnitId("splash-slot").setActivity(activity).setContainer(container).setAdListener(new NoOpAdListener() {
            @Override public void onAdError(String code, String message) { errors.add(code); }
            @Override public void onAdShown() { shown.add("shown"); }
        });

        splash.load();
        // The load's answer comes back on the main looper; idling it lets the error arrive before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(String.valueOf(AdError.ERROR_CODE_NO_AD), errors.get(0));
        assertEquals(0, shown.size());
        // The loading flag must be down after a failed load, just as after a finished one.
        assertFalse(splash.isLoading());
        assertEquals(0, container.getChildCount());
    }
}
