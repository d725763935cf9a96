/*
 * Starts the camera preview once a capture session is configured. It stores the session on the
 * activity, sets the autofocus and auto-exposure modes on the shared request builder, and runs a
 * repeating request on the activity's background handler. Closing the session quits the background
 * thread, and configuration failure is ignored.
 */
package app.measure;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import app.result.ProtractorCameraActivity;

public class PreviewSessionCallback extends CameraCaptureSession.StateCallback {
  public final ProtractorCameraActivity activity;

  public final CaptureRequest.Builder requestBuilder;

  public PreviewSessionCallback(ProtractorCameraActivity activity, CaptureRequest.Builder builder) {
    this.activity = activity;
    this.requestBuilder = builder;
  }

  public void onClosed(@NonNull CameraCaptureSession session) {
    super.onClosed(session);
    if (this.activity.backgroundThread != null)
      this.activity.backgroundThread.quitSafely();
  }

  public void onConfigureFailed(CameraCaptureSession session) {
  }

  public void onConfigured(CameraCaptureSession session) {
    // If the activity's camera device was cleared before configuration finished, the session is
    // neither stored nor started.
    if (this.activity.cameraDevice != null) {
      this.activity.captureSession = session;
      this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, Integer.valueOf(4));
      this.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, Integer.valueOf(2));
      try {
        this.activity.captureSession.setRepeatingRequest(this.requestBuilder.build(), null, this.activity.backgroundHandler);
      } catch (CameraAccessException e) {
        e.printStackTrace();
      }
    }
  }
}
