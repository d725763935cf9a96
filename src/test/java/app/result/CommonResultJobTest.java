package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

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
 * Home's common recognition entry leads, through the registered camera launcher, to the common
 * result page. It shows the captured photo and the loading dialog while it asks for the result; the
 * request's address and the page's OCR URL are hidden (empty), so no result comes and the page
 * stops at its empty state with the list hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonResultJobTest {

    @Test
    public void commonKindRequestsItsResultAndStopsAtTheHiddenAddress() throws Exception {
        CameraConfig config = configFromHomeEntry(com.weldeza.stepcount.home.R.id.iv_common);
        assertEquals(ResultType.TYPE_COMMON, config.getResultPage().getType());
        assertEquals(ResultActivity.class, config.getResultPage().getResultAct());

        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        DeviceInfoCollector.INSTANCE.setCapturedImage(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), config.getResultPage().getResultAct())
            .putExtra("", config);
        ResultActivity page = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        ImageView preview = page.findViewById(R.id.imageView);
        assertSame(photo, ((BitmapDrawable) preview.getDrawable()).getBitmap());

        View empty = page.findViewById(R.id.tvEmpty);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ryRecords).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvRetry).getVisibility());
        assertEquals(0, page.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // an answer with no matches, then a retry's answer with one, brings the list back
        page.onDataLoaded("{\"result\":[]}");
        assertEquals(View.VISIBLE, empty.getVisibility());
        // with storage granted, the empty page's bottom entry saves the photo to the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.tvRetry).performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getUri());
        page.onDataLoaded("{\"result\":[{\"score\":0.9,\"keyword\":\"cup\"}]}");
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ryRecords).getVisibility());
        assertEquals(1, page.getAdapter().getItemCount());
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
