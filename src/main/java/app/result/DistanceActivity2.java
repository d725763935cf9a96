/*
 * Measures distance and height over a live camera preview using the orientation sensor's pitch.
 * Each sensor event updates the angle text and, while phase is 0, recomputes horizontalDistance
 * from personHeight. The measure button alternates mode: the first tap records an angle and a
 * distance and freezes horizontalDistance. The second tap computes a height from the current
 * pitch, packs the results into a Bundle and opens DistanceDataActivity. The camera and the sensor
 * listener are acquired in onResume and released in onPause.
 */
package app.result;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import org.brilaria.template.tools.R;

import app.measure.DeviceCheck;
import app.measure.FinishClickListener;
import app.measure.OpenDialogClickListener;
import app.measure.CameraPreview;
import app.measure.AppUtils;
import app.measure.DistanceClickListener;

import app.main.module.codec.StringDecoder;

public class DistanceActivity2 extends AppCompatActivity implements SensorEventListener {

    /**
     * Request code passed to requestPermissions for the three permissions asked for in onCreate.
     */
    private static final int REQUEST_CALL_CAMERA = 5;
    /**
     * Replaced from preferences in onCreate and loadHeight, falling back to 150.
     */
    public int personHeight = 150;
    public Camera camera = null;
    public TextView distanceView;
    public TextView angleDisplay;
    public PressFadeImageView measureButton;
    public FrameLayout cameraContainer;
    public TextView actionText;
    public TextView infoText;
    public ImageView closeImage;
    public float distance;
    public Sensor orientationSensor = null;
    public SensorManager sensorManager = null;
    /**
     * -1 before onCreate; 0 lets onSensorChanged recompute horizontalDistance, and 1 keeps the
     * value captured at the first tap.
     */
    public int phase = -1;
    public float currentAngle;
    public double rawPitch;
    /**
     * 0 waits for the first measure tap and 1 for the second; refreshLabel shows the prompt for
     * each.
     */
    public int mode;
    /**
     * currentAngleText follows the sensor; the other two are snapshots taken at the first and
     * second tap.
     */
    public String currentAngleText, firstAngleText, secondAngleText;
    public String heightText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public String distanceText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public TextView heightView;

    public int sampleCount;
    public double horizontalDistance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layoutDistance);
        phase = 0;
        String[] str = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})};
        // Only one permission is checked, but all three in str are requested when it is denied.
        if (ContextCompat.checkSelfPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, str, REQUEST_CALL_CAMERA);
        }
        heightView = findViewById(R.id.idHeightView);
        distanceView = findViewById(R.id.idDistanceView);
        angleDisplay = findViewById(R.id.idAngleDisplay);
        measureButton = findViewById(R.id.idMeasureButton);
        cameraContainer = findViewById(R.id.idCameraContainer);
        actionText = findViewById(R.id.idActionText);
        infoText = findViewById(R.id.idInfo);
        closeImage = findViewById(R.id.idCloseImage);
        personHeight = (Integer) AppUtils.getPref(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
        heightView.setText(personHeight + StringDecoder.decode(new byte[]{}, new byte[]{}));
        sensorManager = (SensorManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // One-time flag: when the stored value is true, it is written back as false.
        if ((Boolean) AppUtils.getPref(this, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            AppUtils.putPref(this, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        // Each view's handler is a separate listener class constructed with this activity.
        measureButton.setOnClickListener(new DistanceClickListener(this));
        refreshLabel();
        heightView.setOnClickListener(new DeviceCheck(this));
        infoText.setOnClickListener(new OpenDialogClickListener(this));
        closeImage.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing frees the camera while the activity is paused; clearing the field makes
        // onResume open it again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHeight();
        // Drops the previous preview so that repeated resumes do not stack preview views.
        cameraContainer.removeAllViews();
        if (ContextCompat.checkSelfPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            if (camera == null) {
                try {
                    // If opening throws, the outer catch leaves camera null; if only the parameter
                    // setup fails, the opened camera is kept.
                    camera = Camera.open();
                    try {
                        camera.setDisplayOrientation(90);
                        Camera.Parameters params = camera.getParameters();
                        params.setFocusMode(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        camera.setParameters(params);
                    } catch (Exception e) {
                        // 参数设置失败时仍使用已打开的相机
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CameraPreview preview = new CameraPreview(this, camera);
            cameraContainer.addView(preview);
        }
        // Registered on every resume and removed in onPause, so events arrive only while the
        // activity is in front.
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[1] is pitch in degrees; its absolute value feeds the angle text and the first-tap
        // distance.
        currentAngle = Math.abs(event.values[1]);
        // The text refreshes on every fifth event: the 1st, 6th, 11th and so on.
        if (sampleCount % 5 == 0) {
            currentAngleText = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), currentAngle);
            angleDisplay.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), currentAngle));
        }
        sampleCount++;
        rawPitch = event.values[1];
        if (phase == 0) {
            // Equals (personHeight - 12) times tan(|pitch|): with a height of 150, a pitch of 45
            // gives 138 and a pitch of 60 gives about 239.
            horizontalDistance = (personHeight - 12) / Math.tan(Math.toRadians(90 - Math.abs(rawPitch)));
        }
    }

    public void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Uses the same default of 150 as onCreate and reruns on each resume, so a changed height is
     * picked up.
     */
    public void loadHeight() {
        personHeight = (Integer) AppUtils.getPref(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
        heightView.setText(personHeight + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onMeasureClicked(View view) {
        if (mode == 0) {
            mode = 1;
            refreshLabel();
            // Uses the last absolute pitch: a height of 150 and 30 degrees give about 86.6, which
            // is divided by 100 and passed to the format as 0.866.
            distance = (float) (personHeight * Math.tan(currentAngle * Math.PI / 180.0));
            // tan is negative for angles between 90 and 180 degrees, so the sign is dropped.
            if (distance < 0) {
                distance = -distance;
            }
            String distanceLabel = StringDecoder.decode(new byte[]{}, new byte[]{}) + String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), distance / 100.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});
            distanceView.setText(distanceLabel);
            firstAngleText = currentAngleText;
            // Stores horizontalDistance truncated, so 238.9 becomes 238.
            heightText = (int) horizontalDistance + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Freezes horizontalDistance until the second tap.
            phase = 1;
        } else if (mode == 1) {
            mode = 0;
            refreshLabel();
            StringBuilder sb = new StringBuilder();
            double pitch = Math.abs(rawPitch);
            double result = 0;
            // For a pitch up to 90 the result is personHeight - 12 - horizontalDistance /
            // tan(pitch). From above 90 to 180 it is horizontalDistance * tan(pitch - 90) +
            // personHeight - 12, and above 180 it stays 0. With a height of 150 and a
            // horizontalDistance of 138, a pitch of 45 gives 0 and a pitch of 135 gives 276.
            if ((pitch < 0) || (pitch > 90)) {
                if ((90 <= pitch) && (pitch <= 180)) {
                    result = horizontalDistance * Math.tan(Math.toRadians(pitch - 90)) + personHeight - 12.0;
                } else {
                    if (pitch == 90) {
                        result = personHeight - 12;
                    }
                }
            } else {
                result = personHeight - 12 - horizontalDistance / Math.tan(Math.toRadians(pitch));
            }
            // The result is truncated toward zero before a decoded suffix is appended.
            sb.append(String.valueOf((int) result));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            distanceText = sb.toString();
            secondAngleText = currentAngleText;
            // Five strings go into one Bundle, which is attached to the intent as a single extra.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), personHeight + "");
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), distanceText);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), secondAngleText);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), firstAngleText);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), heightText);
            Intent intent = new Intent(this, DistanceDataActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
            startActivity(intent);
            // Returns to live horizontalDistance updates for the next measurement.
            phase = 0;
        }
    }

    public final void refreshLabel() {
        // Any other mode leaves the label unchanged.
        switch (mode) {
            case 0:
                actionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 1:
                actionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
    }
}
