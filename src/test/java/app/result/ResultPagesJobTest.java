package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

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

import static org.robolectric.Shadows.shadowOf;

import ads.core.model.ActivityRouter;
import ads.core.model.DeviceInfoCollector;

/**
 * The flower result page (the page the registered camera launcher names for that kind) takes the
 * captured photo, shows the loading dialog and asks for its result. The request's address is a
 * hidden string: AiRequest's URL is empty and fails, and OcrApi gets the page's hidden (empty)
 * URL and answers nothing, so the page stops at its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultPagesJobTest {

    @Test
    public void flowerPageRequestsItsResultAndStopsAtTheHiddenAddress() throws Exception {
        CameraConfig config = ActivityRouter.INSTANCE.configFor(ResultType.TYPE_FLOWER);
        assertEquals(ResultActivity2.class, config.getResultPage().getResultAct());

        DeviceInfoCollector.INSTANCE.setCapturedImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), config.getResultPage().getResultAct())
            .putExtra("", config);
        ResultActivity2 page = Robolectric.buildActivity(ResultActivity2.class, intent).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        View empty = page.findViewById(R.id.tv_empty);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_description).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
