/*
 * TextureView listener for CameraActivity3 that starts the camera as soon as the preview surface
 * exists. Size changes and frame updates are ignored.
 */
package app.measure;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.result.CameraActivity3;

public class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

  public final CameraActivity3 camera;

  public PreviewSurfaceListener(CameraActivity3 camera) {
    super();
    this.camera = camera;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // Marks the camera to be opened on resume, then opens it on the new surface.
    CameraActivity3.setPendingOpen(camera, true);
    camera.openCamera();
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Returning false tells TextureView not to release the SurfaceTexture itself when it is
    // destroyed.
    return false;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }
}
