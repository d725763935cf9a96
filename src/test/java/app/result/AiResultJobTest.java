package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.weldeza.bridge.home.CameraConfig;
import com.weldeza.bridge.home.ResultType;
import com.weldeza.stepcount.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.core.model.ActivityRouter;
import ads.core.model.DeviceInfoCollector;
import app.wine.search.ui.ConfirmDialog;
import app.net.internal.lifecycle.startup.PhoneLoginManager;

/**
 * A counting kind (steel pipes) leads, through the registered camera launcher, to the AI result
 * page. It hands the captured photo to the on-device detector; no detector model ships, so the
 * detector answers nothing: the page says so, shows the photo with its count line and opens the
 * scan guide dialog, and marking stays off. Back leads to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AiResultJobTest {

    @Test
    public void countingKindOpensTheAiPageWhichStopsAtTheMissingDetector() {
        // the phone sign-in's answer is kept for the process; a start test run before may have set it
        PhoneLoginManager.loginSucceeded = false;
        CameraConfig config = ActivityRouter.INSTANCE.configFor(ResultType.TYPE_GANGGUAN);
        assertEquals(AiResultActivity.class, config.getResultPage().getResultAct());

        DeviceInfoCollector.INSTANCE.setCapturedImage(Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888));
        // the crop page sends the set-up and the source under hidden (here empty) extra names
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), config.getResultPage().getResultAct())
            .putExtra("", config);
        AiResultActivity page = Robolectric.buildActivity(AiResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isProcessing());
        assertTrue(page.getResults().isEmpty());
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_count).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a tap on the picture adds no mark while there are no results
        page.onImageTap(4f, 4f, 1f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getResults().isEmpty());
        assertEquals(0, page.getMarkCount());

        // back leads home while no account is signed in
        page.onBackPressed();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
