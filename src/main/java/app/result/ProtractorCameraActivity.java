/*
 * Runs a camera preview on a TextureView and lets the user toggle between taking one still capture
 * and resuming the live preview. openCamera starts a background HandlerThread, picks a back-facing
 * camera and opens it if permission is granted. The device arrives in stateCallback.onOpened,
 * which sizes the preview surface and creates a session that PreviewSessionCallback receives along
 * with the preview request builder. The capture button then alternates on the capturing flag
 * between a still capture and a fresh openCamera call. onPause and onDestroy close the device and
 * session, and onResume reopens the camera only when reopenOnResume is set.
 */
package app.result;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.brilaria.template.tools.R;

import app.ui.toast.ToastHelper;
import app.channel.reader.DeviceInfoCollector;

import app.measure.BaseActivity;
import app.measure.LoadingDialog2;
import app.measure.KvHolder;
import app.measure.AppUtils;
import app.measure.PreviewSurfaceListener2;
import app.measure.PreviewSessionCallback;

import app.main.module.codec.StringDecoder;

public class ProtractorCameraActivity extends BaseActivity implements View.OnClickListener {
    public CameraManager cameraManager; //摄像头管理器
    public String cameraId;
    public ImageReader imageReader;
    public Surface previewSurface;
    public CameraCaptureSession captureSession;
    public Handler mainHandler;
    public TextureView.SurfaceTextureListener surfaceTextureListener;
    public CameraDevice cameraDevice; //获取CameraDevice

    public TextureView textureView;
    public TextView captureButton;
    public TitleBar titleBar;
    /**
     * False while the live preview is showing, true after a still capture was sent; onClick uses
     * it to choose between capturing and reopening.
     */
    public boolean capturing;

    /**
     * Looper of backgroundThread; the capture session's callbacks and the still capture request
     * run on it rather than on the UI thread.
     */
    public Handler backgroundHandler;//子线程Handler
    public HandlerThread backgroundThread;


    /**
     * Starts false, so onResume does not reopen the camera until setReopenOnResume turns this on.
     */
    public boolean reopenOnResume;

    /**
     * Maps display rotation to the JPEG orientation in degrees, e.g. a display at ROTATION_90
     * yields 0 and one at ROTATION_0 yields 90.
     */
    public static SparseIntArray ORIENTATIONS = new SparseIntArray();
    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    // 设置返回页面时是否重新打开摄像头
    public static boolean setReopenOnResume(ProtractorCameraActivity activity, boolean reopen) {
        // Returns the value it stored, so a caller can chain on the result.
        activity.reopenOnResume = reopen;
        return reopen;
    }


    @Override
    public void onClick(View v) {
        // A null view gives a null id, which fails the check below, so the click is ignored.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == captureButton.getId()) {
            // Even clicks capture a still and odd clicks reopen the preview, as tracked by the
            // capturing flag.
            if (!capturing) {
                // 不在录像中 - 拍摄一张照片
                if ( cameraDevice != null && captureSession != null) {
                    try {
                        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE); //创建捕获请求，设定拍照参数
                        builder.addTarget(previewSurface); //设置预览输出的Surface
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                        int rotation = getWindowManager().getDefaultDisplay().getRotation();
                        builder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));

                        CaptureRequest request = builder.build();
                        // Stops the repeating preview and drops any in-flight requests first, so
                        // the single still request is not queued behind preview frames.
                        captureSession.stopRepeating(); //停止预览
                        captureSession.abortCaptures(); //停止原预览请求
                        captureSession.capture(request,null,backgroundHandler); //重新发送单次请求，完成拍照
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Set even when no device or session existed or the request threw, so the next
                // click always goes to the reopen branch.
                capturing = true;
                captureButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // 重新打开摄像头预览
            	Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Below API 21 nothing changes here and capturing stays true, so every later click
                // lands in this branch again.
                if (Build.VERSION.SDK_INT >= 21) {
                    openCamera();
                    capturing = false;
                    captureButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        if (captureSession != null) {
            captureSession.close();
        }
    }

    @Override
    public void onPause() {
        // Releases the camera before super.onPause so another app can claim it while this screen
        // is hidden.
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        if (captureSession != null) {
            captureSession.close();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopening creates a new background thread, handlers and ImageReader each time through
        // openCamera.
        if (reopenOnResume) {
            openCamera();
        }
    }

    @Override
    public void initView() {
        textureView = findViewById(R.id.texture_view);
        captureButton = findViewById(R.id.capture_button);
        titleBar = findViewById(R.id.title_bar);
        // The listener is given this activity, so it can reach the camera fields and methods
        // declared here.
        surfaceTextureListener = new PreviewSurfaceListener2(this);

        captureButton.setOnClickListener(this);
        textureView.setSurfaceTextureListener(surfaceTextureListener);

        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProtractorHelpDialog(v);
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * Ignores the passed view; it only shows a LoadingDialog2, the same dialog initData shows on
     * first launch.
     */
    public void showProtractorHelpDialog(View view) {
        LoadingDialog2 loadingDialog = new LoadingDialog2(instance);
        loadingDialog.show();
    }


    @Override
    public void initEvent() {

    }

    /**
     * Device callbacks are delivered on mainHandler, the handler openCamera passes to
     * CameraManager.openCamera.
     */
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {

            cameraDevice = camera;
            // Each break below leaves this labelled block early, skipping session creation when
            // characteristics, output sizes or a chosen size are missing; any exception is
            // swallowed.
            startCamera:
            try {
                // 开始预览
                CaptureRequest.Builder builder = camera != null ?
                        camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW) : null; // 创建预览需要的CaptureRequest.builder
                //准备输出Surface，SurfaceTexture(TextureView的部分组成)
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                CameraCharacteristics cameraCharacteristics = cameraId != null ? cameraManager.getCameraCharacteristics(cameraId) : null;
                if (cameraCharacteristics == null) break startCamera;
                StreamConfigurationMap configurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                //配置surface分辨率
                Size[] sizes = configurationMap != null ? configurationMap.getOutputSizes(SurfaceTexture.class) : null;
                if (sizes == null) break startCamera;
                List<Size> choices = Arrays.asList(sizes);
                // The first argument and the screen width and height in pixels are passed to
                // AppUtils.chooseSize along with every size the camera can output to a
                // SurfaceTexture; a null result skips the preview.
                Size size = AppUtils.chooseSize(true,
                        getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels,
                        choices);
                if (size == null) break startCamera;
                int w = size.getWidth();
                int h = size.getHeight();
                // The buffer size must be set before the Surface is built so the camera streams at
                // the chosen resolution instead of the texture's default.
                surfaceTexture.setDefaultBufferSize(w, h);
                // 预览需要的Surface
                previewSurface = new Surface(surfaceTexture);
                // The session is opened with both the preview surface and the ImageReader surface,
                // since a session can only target surfaces it was configured with.
                if (builder != null) {
                    builder.addTarget(previewSurface);
                    // 创建会话
                    cameraDevice.createCaptureSession(
                            Arrays.asList(previewSurface, imageReader.getSurface()),
                            new PreviewSessionCallback(ProtractorCameraActivity.this, builder),
                            backgroundHandler
                    );
                }

            } catch (Exception ex) {

            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Closing and clearing the field makes onClick and the lifecycle methods skip this
            // device afterwards.
            if (cameraDevice != null) {
                // release the camera
                cameraDevice.close();
                cameraDevice = null;
            }
        }

        @Override
        public void onError(CameraDevice camera, int error) {

        }
    };

    /**
     * The backgroundHandler, mainHandler, cameraId and imageReader fields are all set here, and
     * stateCallback relies on them once the device opens.
     */
    public final void openCamera() {
        // A new thread is started on every call, including each reopen from onClick or onResume.
        backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        mainHandler = new Handler(getMainLooper());
        try {
            cameraManager = (CameraManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String[] cameraIds = cameraManager.getCameraIdList();
            // With no cameras a toast is shown and the method returns before imageReader is
            // created.
            if (cameraIds == null || cameraIds.length == 0) {
                // 没有摄像头
                ToastHelper.show(DeviceInfoCollector.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Toast.LENGTH_SHORT);
                return;
            }
            // Every id is checked, so when several cameras face back the last one in the list
            // wins; if none does, cameraId keeps its earlier value.
            for (int i = 0; i < cameraIds.length; i++) {
                String id = cameraIds[i];
                // 选择后置摄像头
                if (cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                    this.cameraId = id;
                }
            }
            // The camera is opened only when a camera id is known and the permission check passes;
            // otherwise nothing opens and no preview starts.
            if (cameraId != null && ContextCompat.checkSelfPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                cameraManager.openCamera(cameraId, stateCallback, mainHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // A JPEG reader of 1080 by 1920 holding at most one image. When openCamera runs on the
        // main thread, onOpened is posted to the same looper, so this field is set before the
        // session uses it.
        imageReader = ImageReader.newInstance(1080, 1920, ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                                                    @Override
                                                    public void onImageAvailable(ImageReader reader) {
                                                        // When an image arrives, the device is closed and
                                                        // the preview hidden before the image's first plane
                                                        // is read.
                                                        if (cameraDevice != null) {
                                                            cameraDevice.close();
                                                        }
                                                        if (textureView != null) {
                                                            textureView.setVisibility(View.GONE);
                                                        }
                                                        Image nextImage = reader.acquireNextImage();
                                                        ByteBuffer buffer = nextImage.getPlanes()[0].getBuffer();
                                                        buffer.get(new byte[buffer.remaining()]);
                                                    }
                                                }
                , mainHandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protractor_camera;
    }

    @Override
    public void initData() {
        // 默认第一次进入页面，都直接提示
        // 记录特定功能首次启动/使用状态/！
        boolean isFirst = KvHolder.kvStore.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // The stored flag defaults to true, so a missing entry counts as a first visit; false is
        // written afterwards so the dialog shows only once.
        if (isFirst) new LoadingDialog2(instance).show();
        AppUtils.putKv(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }
}
