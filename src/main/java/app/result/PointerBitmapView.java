/*
 * Draws a base bitmap at the top-left of the view and, when pointerOffset is set, a pointer bitmap
 * translated by that offset on top of it. The constructor decodes both bitmaps from resources, and
 * the base bitmap's size drives measuring.
 */
package app.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import org.brilaria.template.tools.R;

public class PointerBitmapView extends View {

    public Paint paint;

    public Bitmap pointerBitmap;

    public Bitmap baseBitmap;

    public float baseHalfWidth;

    public float pointerHalfWidth;

    /**
     * When null, onDraw paints only the base bitmap.
     */
    public PointF pointerOffset;

    // Offset that centers the pointer bitmap over the base bitmap
    public PointF baseOffset;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, this.paint);
        if (this.pointerOffset != null) {
            // Saving and restoring confines the translate to the pointer, so the canvas state
            // after onDraw is unchanged.
            canvas.save();
            PointF pointF = this.pointerOffset;
            canvas.translate(pointF.x, pointF.y);
            canvas.drawBitmap(this.pointerBitmap, 0.0f, 0.0f, this.paint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        int mode2 = MeasureSpec.getMode(i2);
        int size2 = MeasureSpec.getSize(i2);
        // Outside EXACTLY mode, including AT_MOST, each side is the base bitmap size plus padding,
        // with no clamp to the offered size.
        int paddingLeft = mode == 1073741824 ? size : getPaddingLeft() + this.baseBitmap.getWidth() + getPaddingRight();
        if (mode2 != 1073741824) {
            size2 = getPaddingBottom() + this.baseBitmap.getHeight() + getPaddingTop();
        }
        setMeasuredDimension(paddingLeft, size2);
    }

    public PointerBitmapView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PointerBitmapView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.baseHalfWidth = 0.0f;
        this.paint = new Paint();
        // Created before initBitmaps, which writes into it.
        this.baseOffset = new PointF();
        initBitmaps(context);
    }

    public final void initBitmaps(Context context) {
        this.baseBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pointerBase);
        this.pointerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pointer);
        // Integer division before the float cast drops the odd half pixel, so a width of 101
        // becomes 50.
        this.baseHalfWidth = (float) (this.baseBitmap.getWidth() / 2);
        float width = (float) (this.pointerBitmap.getWidth() / 2);
        this.pointerHalfWidth = width;
        // Both coordinates use the width halves; a 200 px base and a 40 px pointer give (80, 80).
        this.baseOffset.set(this.baseHalfWidth - width, this.baseHalfWidth - width);
    }
}
