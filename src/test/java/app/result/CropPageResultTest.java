package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;

import ads.core.model.DeviceInfoCollector;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.weldeza.stepcount.home.R;

/** The crop page takes the photo the camera page hands it, crops and compresses it for the result page. */
@RunWith(RobolectricTestRunner.class)
public class CropPageResultTest {

    @Test
    public void cropHandsTheCompressedPhotoOn() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity2.class)
                .putExtra(CameraActivity2.EXTRA_IMAGE_URI, Uri.fromFile(file));
        DeviceInfoCollector.capturedImage = null;

        ActivityController<CameraActivity2> controller = Robolectric.buildActivity(CameraActivity2.class, intent);
        // Lottie loads on its own threads; run its load on the main looper so that its failure comes
        // in the idle below, not at random inside onCreate
        Executor lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = command -> new Handler(Looper.getMainLooper()).post(command);
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication());
        try {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException stop) {
            // the finger guide's animation file is named by a hidden string (empty here), which
            // Lottie can't load: the guide stops there, the page stays
            System.out.println("== the crop page's guide stops at: " + stop.getMessage());
        } finally {
            LottieTask.EXECUTOR = lottieExecutor;
        }
        CameraActivity2 page = controller.get();
        page.findViewById(R.id.crop).performClick();

        Bitmap handed = DeviceInfoCollector.capturedImage;
        assertNotNull(handed);
        assertEquals(40, handed.getWidth());
        assertEquals(30, handed.getHeight());
        // The camera set-up travels under a hidden extra name (empty here, the same as the photo's),
        // so the page has none and names no result page: it stops there
        assertNull(page.cameraConfig);
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
