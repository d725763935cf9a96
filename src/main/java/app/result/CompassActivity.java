/*
 * Drives a level and compass screen from three sensors that are registered in onResume and removed
 * in onPause. Orientation events update two angle labels and two display-only bars on every fifth
 * sample. Accelerometer and magnetometer readings are cached in shared arrays and turned into a
 * rotation matrix and orientation angles on every event. Those angles place a pointer inside the
 * circular base of compassView, and the pointer is pulled back onto the rim when it would leave
 * it.
 */
package app.result;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.text.DecimalFormat;

import org.brilaria.template.tools.R;

import app.measure.BaseActivity;
import app.main.module.codec.StringDecoder;

/**
 * 指南针
 */
public class CompassActivity extends BaseActivity implements SensorEventListener {
    public SensorManager sensorManager;
    /**
     * Counts orientation events only; the labels refresh when it is divisible by 5, so on the 1st,
     * 6th, 11th event and so on.
     */
    public int sampleCount = 0;
    public PointerBitmapView compassView;
    /**
     * Latest readings per sensor, kept across events because each event carries one sensor's
     * values, while the rotation matrix needs both together.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];
    public final float[] orientationValues = new float[3]; // 需要3个元素
    public final float[] rotationMatrix = new float[9];
    public TextView rollText, pitchText;
    public PitchBarView pitchBar;
    public AppCompatSeekBar rollBar;


    @Override
    public int getLayoutId() {
        return R.layout.layoutCompass;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.idTitleBar);
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        compassView = findViewById(R.id.idCompassView);
        ImageView compassImage = findViewById(R.id.idCompassImage);
        rollText = findViewById(R.id.idRollText);
        pitchText = findViewById(R.id.idPitchText);
        pitchBar = findViewById(R.id.idPitchBar);
        rollBar = findViewById(R.id.idRollBar);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initData() {
        // getSystemService can return null, which is why onResume and onPause check the manager
        // before using it.
        sensorManager = (SensorManager) instance.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pitchBar.setProgress(0);
        // The bars only display angles, so user input on them is disabled.
        pitchBar.setEnabled(false);
        rollBar.setProgress(0);
        rollBar.setEnabled(false);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null)
            return;
        // For this sensor type values[1] is pitch and values[2] is roll, both in degrees.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if (sampleCount % 5 == 0) {
                DecimalFormat df = new DecimalFormat();
                df.applyPattern(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String rollStr = df.format(Math.abs(event.values[2]));
                rollText.setText(rollStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String pitchStr = df.format(Math.abs(event.values[1]));
                pitchText.setText(pitchStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Pitch is inverted and offset by 40: a pitch of 10.7 truncates to 10 and gives
                // 30, and a pitch of -10 gives 50.
                pitchBar.setProgress(40-(int) event.values[1]);
                // Roll is offset by 40 without inversion: a roll of 15.9 truncates to 15 and gives
                // 55.
                rollBar.setProgress((int) event.values[2]+40);
            }
            sampleCount++;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.length);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometerValues, 0, magnetometerValues.length);
        }
        // Runs for every sensor type, so the pointer is recomputed from the cached arrays even on
        // orientation events.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
        SensorManager.getOrientation(rotationMatrix, orientationValues);

        PointerBitmapView view = compassView;
        // Roll from getOrientation is in radians and is negated before it moves the pointer
        // horizontally; pitch moves it vertically.
        double roll = -orientationValues[2];
        double pitch = orientationValues[1];
        float radius = view.baseHalfWidth;
        // Largest distance of the pointer's center from the base center that keeps the pointer
        // inside the base: a radius of 100 and a pointer half width of 20 give 80.
        float maxOffset = radius - view.pointerHalfWidth;
        // 每弧度对应的偏移量：90° 对应整个半径
        double scale = radius / Math.toRadians(90.0);
        PointF center = view.baseOffset;
        // With a radius of 100, scale is about 63.66 per radian, so a pitch of 0.5 rad adds about
        // 31.8 to y.
        PointF position = new PointF((float) (center.x + roll * scale), (float) (center.y + pitch * scale));
        view.pointerOffset = position;
        float dx = position.x - view.baseOffset.x;
        float dy = view.baseOffset.y - position.y;
        // 超出可移动范围时，把小球限制在圆周上
        if (dx * dx + dy * dy - maxOffset * maxOffset > 0.0F) {
            // ball is the same PointF just stored in the view, so set moves the drawn pointer in
            // place.
            PointF ball = view.pointerOffset;
            double limit = maxOffset;
            // The pointer keeps its direction from the center and moves to distance maxOffset: an
            // offset of (120, 0) with maxOffset 80 becomes (80, 0).
            double angle = Math.atan2(ball.y - view.baseOffset.y, ball.x - view.baseOffset.x);
            if (angle < 0.0) {
                angle += 2 * Math.PI;
            }
            ball.set((float) (view.baseOffset.x + Math.cos(angle) * limit),
                    (float) (view.baseOffset.y + limit * Math.sin(angle)));
        }
        view.invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
