/*
 * ImageView that clips its drawing to a rounded rectangle covering the view bounds, optionally
 * filling that shape with a color before the image is drawn. Radii come from setRadius or
 * setRoundRadius, and setBackgroundColor is overridden to store the color as that fill paint
 * instead of a view background. Clipping can be switched off, in which case the view draws like a
 * plain ImageView.
 */
package com.ss.android.downloadlib.guide.install;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClipImageView extends ImageView {
    public Path clipPath;
    public RectF clipRect;
    /**
     * Eight values in the Path.addRoundRect layout, an x and y radius for each corner; setRadius
     * only accepts arrays of exactly that length.
     */
    public float[] readii;
    public Paint paint;
    public boolean clipEnabled = true;

    public ClipImageView(Context context) {
        super(context);
        initShapes(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShapes(context);

    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShapes(context);
    }

    public void initShapes(Context context) {
        clipPath = new Path();
        clipRect = new RectF();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (clipEnabled) {
            // The path is rebuilt on every draw from the current width and height, so size changes
            // take effect without extra calls.
            clipPath.reset();
            clipRect.set(0, 0, getWidth(), getHeight());
            if (readii != null) {
                clipPath.addRoundRect(clipRect, readii, Path.Direction.CW);
            }
            // Anti-aliasing and bitmap filtering are enabled on the canvas to smooth the clipped
            // edges.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.clipPath(clipPath);
            // The fill is drawn before super.onDraw, so it sits beneath the image inside the same
            // clip.
            if (paint != null) {
                canvas.drawPath(clipPath, paint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The superclass is not called, so the view's own background stays unchanged; each call
        // replaces the paint with a new one.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    public void setClip(boolean enabled) {
        this.clipEnabled = enabled;
    }

    public void setRadius(float[] radii) {
        // Arrays that are null or not of length 8 are ignored and the previous radii stay in
        // effect.
        if (radii == null || radii.length != 8) {
            return;
        }
        readii = radii;
    }

    /**
     * Example: radius 12 becomes eight values of 12, giving circular corners of 12 px; zero or
     * negative radii are ignored.
     */
    public void setRoundRadius(int radius) {
        if (radius > 0) {
            setRadius(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        }
    }
}
