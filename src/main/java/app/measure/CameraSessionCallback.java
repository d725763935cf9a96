/*
 * Camera2 session callback for CameraActivity3. Once the capture session is configured, it stores
 * the session on the activity and starts a repeating preview request on the activity's camera
 * handler. When the session closes, it stops the activity's camera thread.
 */
package app.measure;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import app.result.CameraActivity3;

public class CameraSessionCallback extends CameraCaptureSession.StateCallback {

  public final CameraActivity3 camera;

  public final CaptureRequest.Builder requestBuilder;

  public CameraSessionCallback(CameraActivity3 camera, CaptureRequest.Builder requestBuilder) {
    super();
    this.camera = camera;
    this.requestBuilder = requestBuilder;
  }

  @Override
  public void onConfigured(CameraCaptureSession session) {
    // The device may have been closed while the session was being configured; in that case the
    // session is neither stored nor used.
    if (camera.cameraDevice == null) {
      return;
    }
    camera.captureSession = session;
    // Continuous-picture autofocus and auto-flash exposure apply to every frame of the repeating
    // request. That request runs with no capture callback.
    requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
    requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
    try {
      if (camera.captureSession == null) {
        return;
      }
      camera.captureSession.setRepeatingRequest(requestBuilder.build(), null, camera.cameraHandler);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onConfigureFailed(CameraCaptureSession session) {
  }

  @Override
  public void onClosed(@NonNull CameraCaptureSession session) {
    super.onClosed(session);
    // quitSafely still lets messages already queued on the thread run.
    if (camera.cameraThread != null) {
      camera.cameraThread.quitSafely();
    }
  }
}
