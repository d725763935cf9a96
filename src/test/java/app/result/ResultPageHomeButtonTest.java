package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.weldeza.bridge.home.CameraConfig;
import com.weldeza.bridge.home.ResultType;
import com.weldeza.stepcount.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.model.ActivityRouter;
import ads.core.model.DeviceInfoCollector;

/**
 * The flower result page's home button and back key lead home: before the start's phone pre-login
 * has finished they name the home screen, after it the page the web-page service names.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultPageHomeButtonTest {

    @Test
    public void homeButtonAndBackLeadHome() {
        // the phone sign-in's answer is kept for the process; a start test run before may have set it
        app.net.internal.lifecycle.startup.PhoneLoginManager.loginSucceeded = false;
        CameraConfig config = ActivityRouter.INSTANCE.configFor(ResultType.TYPE_FLOWER);
        DeviceInfoCollector.INSTANCE.setCapturedImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), config.getResultPage().getResultAct())
            .putExtra("", config);
        ResultActivity2 page = Robolectric.buildActivity(ResultActivity2.class, intent).setup().get();

        page.findViewById(R.id.iv_home).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        page.onBackPressed();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());

        // once the pre-login has answered, the page asks the registered web-page service
        app.net.internal.lifecycle.startup.PhoneLoginManager.onPreLoginResult(2011, "");
        page.findViewById(R.id.iv_home).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        app.net.internal.lifecycle.startup.PhoneLoginManager.loginSucceeded = false;
    }
}
