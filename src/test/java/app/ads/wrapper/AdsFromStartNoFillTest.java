package app.ads.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.kwad.sdk.api.KsAdSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import ads.core.registry.AdHub;
import ads.core.stub.AdPresenter;
import ads.core.stub.NoOpAdListener;
import apk.channel.reader.AppContext;
import apk.channel.reader.zip.DefaultAppInfo;
import app.result.HomeActivity;
import app.result.SplashScreen;

/**
 * App.onCreate registers the app's ad presenter (AdManager); agreeing on the launcher has the start
 * set the ads going: the mediation SDK and the ad SDK under it come up. A reward
 * ad asked of the registered presenter on the home screen goes through the app's reward host and
 * loader to them; no ad network answers, and the no-fill reaches the page's listener. (Its own
 * sandbox, as in a new process, so the once-only ad set-up is fresh.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ads.wrapper")
public class AdsFromStartNoFillTest {

    @Test
    public void theStartSetsTheAdsGoingAndARewardAdReportsNoFill() {
        DefaultAppInfo.instance = new DefaultAppInfo();
        AppContext.initWithContext(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();

        AdPresenter ads = AdHub.INSTANCE.get(AdPresenter.class);
        assertSame(AdManager.INSTANCE, ads);
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        assertTrue(KsAdSDK.isStarted());

        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        final List<String> errors = new ArrayList<>();
        final List<String> shown = new ArrayList<>();
        ads.show(home, new NoOpAdListener() {
            @Override public void onAdError(String code, String message) { errors.add(code); }
            @Override public void onAdShown() { shown.add("shown"); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(String.valueOf(AdError.ERROR_CODE_NO_AD), errors.get(0));
        assertEquals(0, shown.size());
    }
}

