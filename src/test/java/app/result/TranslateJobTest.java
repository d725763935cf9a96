package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weldeza.bridge.home.CameraConfig;
import com.weldeza.bridge.home.ResultType;
import com.weldeza.stepcount.common_ui.widget.dialog.LoadingDialog;
import com.weldeza.stepcount.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.Fragment;
import com.weldeza.stepcount.home.camera.CameraHostActivity;
import org.robolectric.android.controller.ActivityController;
import ads.core.model.DeviceInfoCollector;

/**
 * Home's translate entry leads, through the registered camera launcher, to the translate page. It
 * asks for the photo's text first (loading dialog up); the request's address and the OCR URL are
 * hidden (empty), so no text comes: the page shows its error line and offers a retry, and no
 * translate request is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateJobTest {

    @Test
    public void translateKindAsksForTheTextAndStopsAtTheHiddenAddress() throws Exception {
        CameraConfig config = configFromHomeEntry(com.weldeza.stepcount.home.R.id.iv_translate);
        assertEquals(ResultType.TYPE_TRANSLATE, config.getResultPage().getType());
        assertEquals(TranslateActivity.class, config.getResultPage().getResultAct());

        DeviceInfoCollector.INSTANCE.setCapturedImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), config.getResultPage().getResultAct())
            .putExtra("", config);
        TranslateActivity page = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        View error = page.findViewById(R.id.sourceErrorView);
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.resultTextView).getVisibility());
        TextView button = page.findViewById(R.id.translateButton);
        assertEquals(page.getString(R.string.string_error), button.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
    // Home's entry opens the camera page with the entry's set-up, which names the result page the
    // crop page opens (see RecognitionCameraTest for the home screen's own stop).
    private static CameraConfig configFromHomeEntry(int entryId) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        try {
            controller.setup();
        } catch (NullPointerException stop) {
            controller.start().postCreate(null).resume().visible();
        }
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = controller.get();
        Fragment tab = home.getSupportFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.fragment_container);
        View view = tab.getChildFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.scan_home_page).requireView();
        view.findViewById(entryId).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraHostActivity.class.getName(), camera.getComponent().getClassName());
        return (CameraConfig) camera.getSerializableExtra(CameraHostActivity.EXTRA_CONFIG);
    }
}
