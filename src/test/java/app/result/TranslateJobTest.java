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

import ads.core.model.ActivityRouter;
import ads.core.model.DeviceInfoCollector;

/**
 * The translate kind leads, through the registered camera launcher, to the translate page. It
 * asks for the photo's text first (loading dialog up); the request's address and the OCR URL are
 * hidden (empty), so no text comes: the page shows its error line and offers a retry, and no
 * translate request is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateJobTest {

    @Test
    public void translateKindAsksForTheTextAndStopsAtTheHiddenAddress() throws Exception {
        CameraConfig config = ActivityRouter.INSTANCE.configFor(ResultType.TYPE_TRANSLATE);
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
}
