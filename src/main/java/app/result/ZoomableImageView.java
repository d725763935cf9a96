/*
 * Shows a drawable through two matrices: baseMatrix fits the whole picture into the view, and
 * zoomMatrix holds the user's pinch and drag on top of that fit. applyMatrix multiplies the two
 * into the image matrix after every change. Each touch goes to both gesture detectors. Scaling
 * keeps the zoom between 1 and MAX_SCALE, dragging moves the picture only while it is zoomed in,
 * and a single tap is handed to ImageTouchDispatcher. Setting a new drawable or changing the
 * view's size calls fitImage, which also drops any zoom.
 */
package app.result;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.touch.ImageTouchDispatcher;
import app.ui.touch.ImageTouchListener;

/**
 * An image view the user can pinch to zoom and drag; a tap on the picture goes to the listener with
 * where it landed on the shown image (see {@link ImageTouchDispatcher}).
 */
public class ZoomableImageView extends AppCompatImageView {
    /**
     * Upper limit of zoomMatrix's scale, measured against the fitted picture, so 4 means four
     * times the fit size.
     */
    public static final float MAX_SCALE = 4.0F;

    public ImageTouchListener listener;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type; any other scale type would
        // ignore both matrices.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentZoom();
                // Clamps the step so current times factor stays within 1 and MAX_SCALE. At zoom 3,
                // a gesture factor of 2 becomes 4/3 and ends at 4. At zoom 1, a factor of 0.5
                // becomes 1, so the picture never shrinks below its fit.
                float factor = Math.max(1.0F / current, Math.min(detector.getScaleFactor(), MAX_SCALE / current));
                // Scaling about the focus point keeps the spot between the fingers in place.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report scrolls and
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit size a drag does nothing.
                if (currentZoom() > 1.0F) {
                    // The distances are the previous position minus the current one, so negating
                    // them moves the picture with the finger.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    ImageTouchDispatcher.dispatch(ZoomableImageView.this, e, listener);
                }
                return true;
            }
        });
    }

    public void setOnPinchImageViewClickListener(ImageTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // Shows the whole picture centred, as fitCenter would, and drops any zoom.
    public void fitImage() {
        Drawable d = getDrawable();
        // Both matrices are reset first, so without a drawable or size they stay at identity.
        zoomMatrix.reset();
        baseMatrix.reset();
        // An unlaid view with zero width, or a drawable without an intrinsic size such as a colour
        // (which reports -1), gets no fit.
        if (d != null && getWidth() > 0 && getHeight() > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * zoomMatrix only ever gets uniform scales and translations, so its X scale is the zoom.
     * Scales of 2 and then 1.5 give 3.
     */
    public float currentZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void applyMatrix() {
        // The base fit comes first and the zoom after it, so the zoom works in view pixels, the
        // same units as the detectors' focus points and scroll distances.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(zoomMatrix);
        setImageMatrix(m);
    }
}
