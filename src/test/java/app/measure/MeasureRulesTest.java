package app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Size;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.brilaria.template.tools.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** Rules the measuring tools rest on: preview size choice, the saved height, tilt and recording. */
@RunWith(RobolectricTestRunner.class)
public class MeasureRulesTest {

    @Test
    public void previewSizeIsExactOrNearestRatio() {
        Size exact = new Size(1920, 1080);
        Size wide = new Size(1280, 720);
        Size square = new Size(1080, 1080);
        assertEquals(exact, AppUtils.chooseSize(false, 1920, 1080, Arrays.asList(wide, exact)));
        assertEquals(wide, AppUtils.chooseSize(false, 1920, 1080, Arrays.asList(square, wide)));
        // swapping turns a portrait target into the camera's landscape size
        assertEquals(exact, AppUtils.chooseSize(true, 1080, 1920, Arrays.asList(square, exact)));
        assertNull(AppUtils.chooseSize(false, 1920, 1080, Collections.emptyList()));
    }

    @Test
    public void heightDialogSavesOnlyWholeNumbers() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] set = {0};
        HeightInputDialog dialog = new HeightInputDialog(activity) {
            @Override
            public void onHeightSet() {
                set[0]++;
            }
        };
        dialog.show();
        EditText input = dialog.findViewById(R.id.heightInput);
        assertEquals("150", input.getText().toString());

        input.setText("170.5");
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, set[0]);
        assertEquals(150, AppUtils.getPref(activity, "personal_height", 150));

        input.setText("170");
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, set[0]);
        assertEquals(170, AppUtils.getPref(activity, "personal_height", 150));
    }

    @Test
    public void tiltSmoothsReadingsAndTellsItsListeners() {
        TiltSensor.instance = null;
        TiltSensor tilt = TiltSensor.getInstance(RuntimeEnvironment.getApplication());
        int[] told = {0};
        tilt.listeners.add(() -> told[0]++);
        tilt.accelX = 10f;
        tilt.updateOrientation();
        assertEquals(6.0, tilt.smoothX, 1e-4);
        tilt.updateOrientation();
        assertEquals(8.4, tilt.smoothX, 1e-4);
        // upright screen (rotation 0): the azimuth is measured from 180 degrees
        assertEquals(180f, tilt.azimuthOffset, 0f);
        assertEquals(2, told[0]);
        TiltSensor.instance = null;
    }

    @Test
    public void firstUseFlagsGoThroughTheStoreTheProviderSetsUp() {
        // the manifest's MmkvProvider opens the store once the system starts it (a device does so
        // before the application; Robolectric when its authority is first asked for)
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.weldeza.stepcount.mmkv").close();
        assertTrue(KvHolder.kvStore != null);
        AppUtils.putKv("first_protractor", false);
        assertFalse(KvHolder.kvStore.decodeBool("first_protractor", true));
        AppUtils.putKv("count", 3);
        assertEquals(3, KvHolder.kvStore.decodeInt("count", 0));
    }

    @Test
    public void recorderNeedsAFileAndStopsClean() throws Exception {
        RecordHelper recorder = new RecordHelper();
        assertFalse(recorder.start());
        recorder.outputFile = File.createTempFile("meter", ".amr");
        assertTrue(recorder.start());
        assertTrue(recorder.recording);
        recorder.stop();
        assertFalse(recorder.recording);
        assertNull(recorder.recorder);
        recorder.outputFile.delete();
    }
}
