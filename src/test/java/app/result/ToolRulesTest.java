package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.measure.RecordHelper;
import app.measure.ThresholdConfig;


/**
 * The rules of the sound meter and the spirit level, on pages whose start a hidden string stops:
 * what their onCreate would have set is set here, then the real handler and sensor code runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest {

    /** One tick of the meter, as the queued 4097 message delivers it. */
    private static void tick(SoundMeterActivity meter) {
        meter.meterHandler.removeMessages(4097);
        meter.meterHandler.handleMessage(android.os.Message.obtain(meter.meterHandler, 4097));
    }

    @Test
    public void soundMeterEasesTowardTheMeasuredLevel() {
        SoundMeterActivity meter = Robolectric.buildActivity(SoundMeterActivity.class).get();
        meter.avgText = new TextView(meter);
        meter.currentText = new TextView(meter);
        meter.maxText = new TextView(meter);
        meter.needleView = new ImageView(meter);
        meter.audioRecorder = new RecordHelper();
        meter.meterHandler = new SoundMeterActivity.MeterHandler(meter);
        ThresholdConfig.threshold = 40f;

        // no recorder: the amplitude floor of 5 reads as 20*log10(5) = 14 dB, and each tick moves
        // the level a fifth of the way there
        tick(meter);
        assertEquals(40f + 0.2f * (20f * (float) Math.log10(5) - 40f), meter.current, 0.01f);
        assertEquals("35", meter.currentText.getText().toString());
        assertEquals("35", meter.maxText.getText().toString());

        // each tick queues the next one 100 ms on
        assertTrue(meter.meterHandler.hasMessages(4097));
        tick(meter);
        assertEquals(2f, meter.sampleCount, 0f);
        assertTrue(meter.current < 34.8f);
        assertEquals(Math.round(meter.sum / 2), Integer.parseInt(meter.avgText.getText().toString()));
        meter.meterHandler.removeCallbacksAndMessages(null);
    }

    @Test
    public void spiritLevelBubbleStaysInsideTheRim() {
        CompassActivity level = Robolectric.buildActivity(CompassActivity.class).get();
        level.compassView = new PointerBitmapView(level, null);
        level.rollText = new TextView(level);
        level.pitchText = new TextView(level);
        PointerBitmapView view = level.compassView;
        float maxOffset = view.baseHalfWidth - view.pointerHalfWidth;

        // gravity along the screen's y axis with the field ahead: upright phone, tilted fully
        level.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD),
                new float[]{0f, 30f, -40f}).build());
        level.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
                new float[]{0f, 9.81f, 0f}).build());
        PointF ball = view.pointerOffset;
        float dx = ball.x - view.baseOffset.x;
        float dy = ball.y - view.baseOffset.y;
        assertEquals(maxOffset, (float) Math.sqrt(dx * dx + dy * dy), 0.5f);

        // lying flat: the bubble sits in the middle
        level.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
                new float[]{0f, 0f, 9.81f}).build());
        assertEquals(view.baseOffset.x, view.pointerOffset.x, 0.5f);
        assertEquals(view.baseOffset.y, view.pointerOffset.y, 0.5f);
    }
}
