/*
 * Measures how far away and how tall an object is from the phone's tilt, with a live camera
 * preview as the viewfinder. onCreate binds the views, reads the stored camera height and sets up
 * the orientation sensor. onResume then reopens the camera and starts sensor updates, and onPause
 * undoes both. Each sensor event stores the latest tilt in angle, and two taps of the action
 * button turn that angle and the camera height into a distance and then a height. After the second
 * tap the formatted results go in an Intent to DistanceDataActivity.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weldeza.stepcount.home.R;

import java.util.Locale;

import app.core.lib.base.activity.AdEventRecorder;
import app.main.module.codec.StringDecoder;
import stepcount.home.ui.AbstractInputDialog;
import stepcount.home.ui.ButtonDialog;
import stepcount.home.ui.CameraPreview;
import stepcount.home.ui.PrefsHelper;

public class DistanceActivity extends AdEventRecorder implements SensorEventListener {
    public FrameLayout cameraContainer;
    public TextView resultView;
    /**
     * Static, so this view reference and cameraHeight are shared across instances;
     * reloadCameraHeight writes to whichever view initView bound last.
     */
    public static TextView cameraHeightText;
    public TextView hintText;
    public TextView angleText;
    public TextView infoButton;
    public ImageView backButton;
    public PressFadeImageView actionButton;

    /**
     * Camera height used by both formulas; 150 is also the default when nothing is stored. It is
     * reread from preferences on every resume and after the input dialog saves.
     */
    public static int cameraHeight = 150;

    /**
     * Measurement step: 0 waits for the tap that gives the distance, 1 for the tap that gives the
     * height; each tap flips it.
     */
    public int mode;
    /**
     * Absolute pitch in degrees from the latest sensor event, so it is never negative.
     */
    public float angle;
    public Camera camera = null;
    public Sensor sensor = null;
    /**
     * Result of the first tap, kept until the second tap uses it.
     */
    public float distance;
    public String resultText;
    public String distanceText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public String angleValue;
    public String horizontalResult = StringDecoder.decode(new byte[]{}, new byte[]{});
    public String verticalResult ;
    public String lastAngleText;

    /**
     * Count of sensor events, used only to throttle the angle text.
     */
    public int num = 0;
    public SensorManager sensorManager = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance);

        // Order matters: initView must bind the views before loadCameraHeight writes
        // cameraHeightText and initEvent attaches listeners. loadCameraHeight also creates
        // sensorManager, which onResume and onPause both use.
        checkPermission();
        initView();
        loadCameraHeight();
        initEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing and nulling the camera here means addCameraPreview opens a fresh instance on
        // the next resume.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        reloadCameraHeight();

        // Clearing first keeps repeated resumes from stacking previews; without the permission the
        // container stays empty and only the sensor runs.
        cameraContainer.removeAllViews();
        if (ContextCompat.checkSelfPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            addCameraPreview();
        }

        // Pairs with unregisterListener in onPause, so no sensor events arrive while paused.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Updated on every event, so a tap always uses the newest reading even when the on-screen
        // text lags.
        this.angle = Math.abs(event.values[1]);

        // Only every fifth event refreshes angleValue and the label, e.g. events 0, 5, 10, so both
        // can trail angle by up to four events. Before the first event angleValue is null, and a
        // tap then stores null into lastAngleText or verticalResult.
        if (num % 5 == 0){
            angleValue = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}),angle);
            angleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}),angle));
        }
        num++;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void checkPermission() {
        String[] permissions = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };
        // Asks for the whole permission set, with request code 5, only when the one checked
        // permission is denied; -1 equals PackageManager.PERMISSION_DENIED.
        if (ContextCompat
                .checkSelfPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            // 申请权限
            ActivityCompat.requestPermissions(this, permissions, 5);
        }
    }

    /**
     * Reuses an open camera or opens a new one; a new preview view is added each time because
     * onResume clears the container first.
     */
    public final void addCameraPreview() {
        //打开相机，并实例化CameraPreview对象
        if (camera == null) {
            camera = openCamera();
        }
        CameraPreview cameraPreview = new CameraPreview(this, camera);
        cameraContainer.addView(cameraPreview);
    }

    public void loadCameraHeight() {
        // Reads the stored height, defaulting to 150, and shows it with a suffix.
        cameraHeight = (int) PrefsHelper.get(DistanceActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
        cameraHeightText.setText(cameraHeight + StringDecoder.decode(new byte[]{}, new byte[]{}));
        sensorManager = (SensorManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 初始化方向传感器
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        // The first-open flag is only switched to false here; nothing else in this class reads it.
        boolean isFirstOpen = (boolean) PrefsHelper.get(DistanceActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (isFirstOpen == true) {
            PrefsHelper.put(DistanceActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
    }

    public void initEvent(){
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap: distance is cameraHeight times the tangent of the tilt, e.g. height
                // 150 and angle 60 give 150 × 1.732 ≈ 259.8, which is divided by 100 to 2.598
                // before formatting. The absolute value keeps it positive past 90 degrees.
                // resultText starts fresh here, and the angle text of this tap is kept as
                // lastAngleText.
                if (mode == 0) {
                    mode = 1;
                    updateHint();
                    distance = (float) (cameraHeight * Math.tan(angle * Math.PI / 180));
                    distance = distance < 0 ? -distance : distance;
                    resultText = StringDecoder.decode(new byte[]{}, new byte[]{}) + String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), distance / 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultView.setText(resultText);
                    lastAngleText = angleValue;
                    distanceText = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), distance / 100) + StringDecoder.decode(new byte[]{}, new byte[]{});

                }

                else if (mode == 1) {
                    mode = 0;
                    updateHint();
                    // Second tap: the stored distance times the tangent of the tilt above
                    // horizontal (angle minus 90), plus the camera height, e.g. distance 259.8 and
                    // angle 120 give 259.8 × tan 30 ≈ 150, plus 150 is 300, divided by 100 is 3.0.
                    float height = (float) (distance * Math.tan((angle - 90) * Math.PI / 180));
                    height = height < 0 ? -height : height;
                    height = (height + cameraHeight) / 100;

                    horizontalResult = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), (float) height) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Appends to the first tap's text instead of replacing it, so both results
                    // show together.
                    resultText += StringDecoder.decode(new byte[]{}, new byte[]{}) + String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), (float) (height)) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultView.setText(resultText);
                    verticalResult = angleValue;

                    // Five formatted strings travel to DistanceDataActivity in one Bundle stored
                    // as an Intent extra; these keys must match the ones that activity reads.
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + cameraHeight);
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), horizontalResult);
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), verticalResult);
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), lastAngleText);
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), distanceText);
                    Intent intent = new Intent(DistanceActivity.this, DistanceDataActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
                    startActivity(intent);
                }
            }
        });

        // Sets the hint for mode 0 before any tap.
        updateHint();

        cameraHeightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's onSaved callback rereads the stored height so the next measurement
                // uses it.
                new AbstractInputDialog(DistanceActivity.this) {
                    @Override
                    public void onSaved() {
                        reloadCameraHeight();
                    }
                }.show();
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ButtonDialog(DistanceActivity.this).show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initView() {
        TextView title = findViewById(R.id.camera_height);
        resultView = findViewById(R.id.result);
        angleText = findViewById(R.id.angle);
        actionButton = findViewById(R.id.action_button);
        cameraContainer = findViewById(R.id.camera_container);
        hintText = findViewById(R.id.hint);
        cameraHeightText = findViewById(R.id.camera_height);
        infoButton = findViewById(R.id.info);
        backButton = findViewById(R.id.back);
    }

    public final void updateHint() {
        if (mode == 0) {
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (mode == 1) {
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when Camera.open throws, e.g. when the camera is in use; Camera.open opens the
     * first back-facing camera.
     */
    public final Camera openCamera() {
        Camera camera;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            return null;
        }
        // Orientation and focus settings are best effort: a failure here is ignored and the opened
        // camera is still returned.
        try {
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(StringDecoder.decode(new byte[]{}, new byte[]{}));
            camera.setParameters(parameters);
        } catch (Exception e) {
            //ignore
        }
        return camera;
    }

    /**
     * Repeats the start of loadCameraHeight without recreating the sensor manager, so it can run
     * on every resume and after each dialog save.
     */
    public void reloadCameraHeight() {
        cameraHeight = (int) PrefsHelper.get(DistanceActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
        cameraHeightText.setText(cameraHeight + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
