package app.ui.touch;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import app.result.ZoomableImageView;

public final class ImageTouchDispatcher {
    static {
        new ImageTouchDispatcher();
    }

    /**
     * Dispatches the touch on an image.
     *
     * @param touchImage the source view
     * @param event the event
     * @param listener the listener
     */
    public static final void dispatch(final ZoomableImageView touchImage,
            final MotionEvent event,
            final ImageTouchListener listener) {
        final Drawable d = touchImage.getDrawable();

        if (d == null) {
            return;
        }

        final int intrinsicWidth = d.getBounds().width();
        final int intrinsicHeight = d.getBounds().height();

        // Get the image matrix
        final Matrix m = touchImage.getImageMatrix();
        final float[] values = new float[9];
        m.getValues(values);

        // Get image displayed width,height
        final float scaledX = values[Matrix.MSCALE_X];
        final float scaledY = values[Matrix.MSCALE_Y];
        final float imageW = scaledX * intrinsicWidth;
        final float imageH = scaledY * intrinsicHeight;

        // Get image displayed position
        final float imageX = values[Matrix.MTRANS_X];
        final float imageY = values[Matrix.MTRANS_Y];

        // Get the touch position
        final float touchX = event.getX();
        final float touchY = event.getY();

        // Calculate the touch position in the displayed image
        final float diffX = touchX - imageX;
        final float diffY = touchY - imageY;

        // If the touch event is in the image, report to listener
        if ((!(diffX < 0f) && !(diffX > imageW)) && (!(diffY < 0f) && !(diffY > imageH))) {
            listener.onImageTouch(
                    touchImage,
                    new ImageTouchInfo(
                            scaledX,
                            touchX,
                            touchY,
                            diffX,
                            diffY,
                            diffX / scaledX,
                            diffY / scaledY
                    )
            );
        }
    }
}
