/*
 * SurfaceView that shows a legacy Camera's preview. It registers itself as the callback on its own
 * holder and starts the preview when the surface is created. On each size change it stops the
 * preview, logs the new width and height, and restarts the preview on the same holder.
 */
package app.measure;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

  public Camera camera;

  public SurfaceHolder surfaceHolder;

  public CameraPreview(Context context, Camera camera) {
    super(context);
    this.camera = null;
    this.surfaceHolder = null;
    this.camera = camera;
    surfaceHolder = this.getHolder();
    surfaceHolder.addCallback(this);
    surfaceHolder.setType(3);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    try {
      camera.setPreviewDisplay(surfaceHolder);
      camera.startPreview();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // There is nothing to restart until the holder has a surface.
    if (surfaceHolder.getSurface() == null) {
      return;
    }
    try {
      // Any failure while stopping is only printed, and the rebind and restart below still run.
      camera.stopPreview();
    } catch (Exception e) {
      e.printStackTrace();
    }
    String str1 = "宽：" + width;
    Log.i("CameraPreview", str1);
    String str2 = "高：" + height;
    Log.i("CameraPreview", str2);
    try {
      camera.setPreviewDisplay(surfaceHolder);
      camera.startPreview();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
  }
}
