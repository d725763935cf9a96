/*
 * Opens the protractor camera as soon as the preview TextureView's surface becomes available. Size
 * changes and frame updates are ignored.
 */
package app.measure;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.result.ProtractorCameraActivity;

public class PreviewSurfaceListener2 implements TextureView.SurfaceTextureListener {
  public final ProtractorCameraActivity activity;

  public PreviewSurfaceListener2(ProtractorCameraActivity activity) {
    this.activity = activity;
  }

  /**
   * Marks the camera to be reopened on resume, then opens it on the new surface.
   */
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    ProtractorCameraActivity.setReopenOnResume(this.activity, true);
    this.activity.openCamera();
  }

  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Returning false tells TextureView not to release the surface itself, leaving that to other
    // code.
    return false;
  }

  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }

  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }
}
