/*
 * A SurfaceView that shows a live preview from a Camera passed in by the caller. It starts the
 * preview when the surface is created. Whenever the surface changes, it stops the preview, logs
 * the new width and height, then binds the holder again and restarts.
 */
package stepcount.home.ui;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.main.module.codec.StringDecoder;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera = null;
    public SurfaceHolder surfaceHolder = null;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        this.surfaceHolder = getHolder();
        this.surfaceHolder.addCallback(this);
        // 3 is SURFACE_TYPE_PUSH_BUFFERS, which the legacy camera preview needs on older Android
        // versions; newer versions ignore setType.
        this.surfaceHolder.setType(3);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped before it is bound again. A failed stopPreview, for example when
        // no preview is running yet, is printed and the restart still goes ahead.
        if (this.surfaceHolder.getSurface() != null) {
            try {
                this.camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width);
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
            try {
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.startPreview();
            } catch (Exception ignored) {
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder holder) {
        // Exceptions from setPreviewDisplay or startPreview are swallowed, which leaves the
        // surface blank without any error.
        try {
            this.camera.setPreviewDisplay(this.surfaceHolder);
            this.camera.startPreview();
        } catch (Exception unused) {
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
