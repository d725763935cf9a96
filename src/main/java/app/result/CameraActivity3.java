/*
 * Shows a back-camera preview in a TextureView and displays a tilt-derived angle on an indicator
 * view and a text label. The camera opens from onResume only when pendingOpen is set: openCamera
 * starts a background handler thread, picks a back-facing camera and opens it with stateCallback.
 * onOpened then sizes the preview texture, builds a preview request and creates a session over the
 * preview surface and the JPEG ImageReader surface, which CameraSessionCallback receives. The
 * shared TiltSensor singleton is restarted in onResume, stopped in onPause and torn down in
 * onDestroy, while perform turns its azimuthDegrees into the on-screen angle.
 */
package app.result;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.brilaria.template.tools.R;

import app.ui.toast.ToastHelper;
import apk.channel.reader.DeviceInfoCollector;
import app.measure.AppUtils;
import app.measure.PreviewSurfaceListener;
import app.measure.CameraSessionCallback;
import app.measure.BaseActivity;
import app.measure.VoidAction;
import app.measure.TiltSensor;
import app.main.module.codec.StringDecoder;

public class CameraActivity3 extends BaseActivity implements VoidAction {

    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public String cameraId;
    public TextureView textureView;
    public ImageReader imageReader;
    public Handler mainHandler;
    public Handler cameraHandler;
    /**
     * Wraps the TextureView's SurfaceTexture once onOpened has set its buffer size; it is both the
     * preview request's target and one of the session's two outputs.
     */
    public Surface previewSurface;

    /**
     * When true, onResume calls openCamera; it is set through setPendingOpen.
     */
    public boolean pendingOpen;
    public TextView degreeText;
    public AngleIndicatorView compassView;
    public CameraManager cameraManager;
    /**
     * Created anew on each openCamera call; its looper backs cameraHandler, which receives capture
     * session callbacks.
     */
    public HandlerThread cameraThread;
    public TitleBar titleBar;

    /**
     * Receives device state on mainHandler, the handler that openCamera passes to
     * CameraManager.openCamera.
     */
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Stored so onPause, onDestroy and the image listener can close the device.
            cameraDevice = camera;
            try {
                CaptureRequest.Builder builder = null;
                if (cameraDevice != null) {
                    builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                }
                // A null camera id, characteristics, configuration map, size array or chosen size
                // each end setup quietly, leaving the device open with no session.
                SurfaceTexture texture = textureView.getSurfaceTexture();
                if (cameraId == null) return;

                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                if (characteristics == null) return;

                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) return;

                Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
                if (outputSizes == null) return;

                List<Size> sizeList = Arrays.asList(outputSizes);
                // chooseSize gets the display width and height and the supported SurfaceTexture
                // sizes, and its result becomes the preview buffer size.
                Size largest = AppUtils.chooseSize(true, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, sizeList);

                if (largest == null) return;

                // The buffer size is set before the Surface is created so the preview stream uses
                // the chosen size.
                texture.setDefaultBufferSize(largest.getWidth(), largest.getHeight());
                previewSurface = new Surface(texture);

                if (builder == null) return;
                builder.addTarget(previewSurface);

                // The session also needs imageReader; when openCamera runs on the main thread,
                // this callback, posted to mainHandler, cannot run before openCamera assigns
                // imageReader at its end.
                cameraDevice.createCaptureSession(
                        Arrays.asList(previewSurface, imageReader.getSurface()),
                        new CameraSessionCallback(CameraActivity3.this, builder),
                        cameraHandler);

            } catch (Exception e) {
                // setup failures are ignored
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Closing and nulling the field makes the later close calls in onPause and onDestroy
            // skip the device.
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        }

        @Override
        public void onError(CameraDevice camera, int i) {
        }
    };

    // Sets whether onResume should open the camera
    public static boolean setPendingOpen(CameraActivity3 activity, boolean value) {
        // Returns the value it stored, so a caller can use the call inside an expression.
        activity.pendingOpen = value;
        return value;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instance != null) {
            TiltSensor tiltSensor = TiltSensor.getInstance(instance);
            // Unregistering first keeps repeated resumes from registering the listener twice; rate
            // 0 is SensorManager.SENSOR_DELAY_FASTEST.
            tiltSensor.sensorManager.unregisterListener(tiltSensor);
            tiltSensor.sensorManager.registerListener(tiltSensor, tiltSensor.sensor, 0);
            // Smoothed axes are zeroed so filtering restarts fresh, and the update task is posted
            // after 50 ms.
            tiltSensor.smoothX = 0.0;
            tiltSensor.smoothY = 0.0;
            tiltSensor.smoothZ = 0.0;
            tiltSensor.stopped = false;
            tiltSensor.handler.postDelayed(tiltSensor.updateTask, 50L);
        }
        if (pendingOpen) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        if (instance != null) {
            TiltSensor tiltSensor = TiltSensor.getInstance(instance);
            SensorManager manager = tiltSensor.sensorManager;
            if (manager != null) {
                manager.unregisterListener(tiltSensor);
            }
            tiltSensor.stopped = true;
        }
        // The device and session are closed before super.onPause, but the cameraDevice field is
        // not nulled here, so a later close call can still reach the closed device.
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        if (captureSession != null) {
            captureSession.close();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the sensor's context, the static instance and the listener list, which drops the
        // registration made in initData, then unregisters it.
        if (instance != null) {
            TiltSensor tiltSensor = TiltSensor.getInstance(instance);
            tiltSensor.context = null;
            TiltSensor.instance = null;
            tiltSensor.stopped = true;
            tiltSensor.listeners.clear();
            SensorManager manager = tiltSensor.sensorManager;
            if (manager != null) {
                manager.unregisterListener(tiltSensor);
            }
        }
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        if (captureSession != null) {
            captureSession.close();
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layoutCameraAngle;
    }

    @Override
    public void initView() {
        compassView = findViewById(R.id.idAngleView);
        degreeText = findViewById(R.id.idDegreeText);
        textureView = findViewById(R.id.idTextureView);
        titleBar = findViewById(R.id.idTitleBar);

        PreviewSurfaceListener listener = new PreviewSurfaceListener(this);
        textureView.setSurfaceTextureListener(listener);

        // The title bar's left icon finishes the activity.
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        if (instance == null) return;
        // Adds this activity, through its VoidAction method perform, to TiltSensor's listeners.
        TiltSensor.getInstance(instance).listeners.add(this);
        // Stores false under a decoded key.
        AppUtils.putKv(StringDecoder.decode(new byte[]{},new byte[]{}),false);
    }

    @Override
    public void initEvent() {

    }

    public final void openCamera() {
        cameraThread = new HandlerThread(StringDecoder.decode(new byte[]{},new byte[]{}));
        cameraThread.start();

        cameraHandler = new Handler(cameraThread.getLooper());
        // mainHandler delivers both device state callbacks and image-available events.
        mainHandler = new Handler(getMainLooper());

        try {
            cameraManager = (CameraManager) getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            String[] cameraIds = cameraManager.getCameraIdList();
            // With no cameras a toast is shown and the method returns before imageReader is
            // created.
            if (cameraIds == null || cameraIds.length == 0) {
                ToastHelper.show(DeviceInfoCollector.getContext(),StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                return;
            }

            // The loop never breaks, so with several back-facing cameras the last one in list
            // order wins; with none, cameraId keeps its previous value.
            for (int i = 0; i < cameraIds.length; i++) {
                String id = cameraIds[i];
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                }
            }

            // The camera opens only when the decoded permission is granted; otherwise nothing
            // opens and no permission is requested here.
            if (ContextCompat.checkSelfPermission(this, StringDecoder.decode(new byte[]{},new byte[]{})) ==
                    PackageManager.PERMISSION_GRANTED) {
                cameraManager.openCamera(cameraId, stateCallback, mainHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        // A 1080x1920 JPEG reader that holds at most one image at a time.
        imageReader = ImageReader.newInstance(1080, 1920, ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // When a capture arrives, the device is closed and the preview hidden before the
                // image is read.
                if (cameraDevice != null) {
                    cameraDevice.close();
                }
                if (textureView != null) {
                    textureView.setVisibility(View.GONE);
                }
                Image image = reader.acquireNextImage();
                Image.Plane[] planes = image.getPlanes();
                // A JPEG image has one plane holding the compressed bytes, which are copied into
                // data.
                ByteBuffer buffer = planes[0].getBuffer();
                byte[] data = new byte[buffer.remaining()];
                buffer.get(data);
            }
        }, mainHandler);
    }

    @Override
    public void perform() {
        if (instance == null) return;
        TiltSensor sensor = TiltSensor.getInstance(instance);
        // The cast truncates toward zero, so 45.9 becomes 45 and -0.5 becomes 0.
        int degree = (int) sensor.azimuthDegrees;
        // Between -90 and 90, positive values such as 30 go to the indicator as 30, while -30 goes
        // as 330 and is shown as 30; 0 takes the else branch and goes as 360.
        if (-90 < degree && degree < 90) {
            if (degree > 0) {
                compassView.setDegree(degree);
                degreeText.setText(StringDecoder.decode(new byte[]{},new byte[]{}) + degree + StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                compassView.setDegree(degree + 360);
                degreeText.setText(StringDecoder.decode(new byte[]{},new byte[]{}) + Math.abs(degree) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } else if (270 < degree && degree < 450) {
            if (degree <= 360) {
                compassView.setDegree(degree);
                degreeText.setText(StringDecoder.decode(new byte[]{},new byte[]{}) + (360 - degree) + StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                compassView.setDegree(degree - 360);
                degreeText.setText(StringDecoder.decode(new byte[]{},new byte[]{}) + (degree - 360) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } else {
            // Values such as 100 or 200 change only the label and leave the indicator at its last
            // degree.
            degreeText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
