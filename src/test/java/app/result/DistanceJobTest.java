package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import org.brilaria.template.tools.R;
import org.brilaria.template.tools.ToolsBoxManage;

/**
 * Distance measuring: the smart-measure entry opens DistanceActivity2, whose start asks for
 * permissions whose names are hidden strings, so it stops there. Its measuring rule, fed two
 * sensor readings, hands its figures on to the data page, which shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class DistanceJobTest {

    @Test
    public void measurePageStopsAtHiddenPermissionNames() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolsBoxManage.goSmartMeasureActivity(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DistanceActivity2.class.getName(), intent.getComponent().getClassName());
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(DistanceActivity2.class, intent).create());
        assertEquals("Permission request for permissions [, , ] must not contain null or empty values",
                thrown.getMessage());
    }

    @Test
    public void twoReadingsGiveTheDistanceAndOpenTheDataPage() {
        DistanceActivity2 page = measuringPage();

        tilt(page, -45f);
        page.onMeasureClicked(null);
        // first press: distance = height x tan(angle) = 150 cm at 45 degrees
        assertEquals(150f, page.distance, 0.01f);
        assertEquals(1, page.mode);
        // horizontal distance from the eye height (150 - 12 cm) at 45 degrees
        assertEquals(138.0, page.horizontalDistance, 0.01);

        page.onMeasureClicked(null);
        assertEquals(0, page.mode);
        Intent data = shadowOf(page).getNextStartedActivity();
        assertEquals(DistanceDataActivity.class.getName(), data.getComponent().getClassName());
        assertNotNull(data.getBundleExtra(""));

        DistanceDataActivity dataPage = Robolectric.buildActivity(DistanceDataActivity.class, data).setup().get();
        // every key is a hidden (empty) string, so the one value left under it is the last put:
        // the horizontal distance, 138 cm
        assertEquals("138", ((TextView) dataPage.findViewById(R.id.distance)).getText().toString());
        dataPage.findViewById(R.id.close).performClick();
        assertEquals(true, dataPage.isFinishing());
    }

    @Test
    public void aSecondReadingAboveTheHorizonAddsTheHeightAboveTheEye() {
        DistanceActivity2 page = measuringPage();
        tilt(page, -45f);
        page.onMeasureClicked(null);
        // 138 cm away, tilted 45 degrees above the horizon: 138 cm above the eye, which is 138 cm up
        tilt(page, -135f);
        page.onMeasureClicked(null);
        assertEquals("276", page.distanceText);
    }

    private static DistanceActivity2 measuringPage() {
        DistanceActivity2 page = Robolectric.buildActivity(DistanceActivity2.class).get();
        // what its onCreate would have set, had the hidden names let it get that far
        page.distanceView = new TextView(page);
        page.angleDisplay = new TextView(page);
        page.actionText = new TextView(page);
        page.personHeight = 150;
        page.phase = 0;
        return page;
    }

    private static void tilt(DistanceActivity2 page, float pitch) {
        page.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION),
                new float[]{0f, pitch, 0f}).build());
    }
}
