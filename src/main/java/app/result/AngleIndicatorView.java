/*
 * Draws a pair of solid axes crossing at a configurable origin, plus a dashed line through that
 * origin rotated by a settable angle. The constructor reads the origin and color from XML
 * attributes, then builds both paints from that color, so the attribute read must come first.
 * onMeasure derives the content size from the measure spec minus padding. onDraw uses that content
 * size both to end the axes and to size the square bitmap the dashed line is drawn into. setColor
 * and setDegree change shared state and request a redraw.
 */
package app.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.brilaria.template.tools.R;

import app.main.module.codec.StringDecoder;

public class AngleIndicatorView extends View {

    /**
     * Origin in pixels from the view's left and top edges, read from attributes; onDraw translates
     * the canvas here so the axes and the dashed line cross at this point.
     */
    public int originX;

    public int originY;

    /**
     * Width available inside the padding, recomputed by every onMeasure; onDraw ends the
     * horizontal axis and sizes the rotation bitmap from it.
     */
    public int contentWidth;

    public int contentHeight;

    public Paint dashPaint;

    public Paint axisPaint;

    public float degree;

    /**
     * readAttributes replaces this initial value with the attribute or its default before
     * initPaints copies it into both paints.
     */
    public int color = -16776961;

    public final void readAttributes(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.attrsAngleIndicatorView, i, i2);
        int defaultColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.originX = obtainStyledAttributes.getDimensionPixelSize(R.styleable.attrsAngleIndicatorView_attrOriginX, 0);
        this.originY = obtainStyledAttributes.getDimensionPixelSize(R.styleable.attrsAngleIndicatorView_attrOriginY, 0);
        int color = obtainStyledAttributes.getColor(R.styleable.attrsAngleIndicatorView_attrColor, defaultColor);
        this.color = color;
        obtainStyledAttributes.recycle();
    }

    public final void initPaints() {
        Paint paint = new Paint();
        this.dashPaint = paint;
        paint.setAntiAlias(true);
        Paint paint2 = this.dashPaint;
        Paint.Style style = Paint.Style.STROKE;
        paint2.setStyle(style);
        this.dashPaint.setStrokeWidth(5.0f);
        // Dashes of 45 px followed by gaps of 20 px, starting at phase 0.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{45.0f, 20.0f}, 0.0f));
        Paint paint3 = new Paint();
        this.axisPaint = paint3;
        paint3.setAntiAlias(true);
        this.axisPaint.setStyle(style);
        this.axisPaint.setStrokeWidth(5.0f);
        this.dashPaint.setColor(this.color);
        this.axisPaint.setColor(this.color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate((float) this.originX, (float) this.originY);
        // After the translate, x = -originX is the view's left edge, so the axis spans from there
        // to contentWidth past the origin; the vertical axis below works the same way from the top
        // edge.
        canvas.drawLine((float) (-this.originX), 0.0f, (float) this.contentWidth, 0.0f, this.axisPaint);
        canvas.drawLine(0.0f, (float) (-this.originY), 0.0f, (float) this.contentHeight, this.axisPaint);
        int i = this.contentWidth;
        int i2 = this.contentHeight;
        // The diagonal of the content area, truncated to int, keeps the rotated line long enough
        // at any angle; for 300 x 400 this gives 500.
        int sqrt = (int) Math.sqrt((double) ((i * i) + (i2 * i2)));
        Bitmap createBitmap = Bitmap.createBitmap(sqrt, sqrt, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(createBitmap);
        // Rotating around the bitmap's center makes the dash pivot on its midpoint; with a size of
        // 500 the line runs from -250 to 250 before rotation, and positive degrees turn it
        // clockwise on screen.
        canvas2.translate((float) (sqrt / 2), (float) (sqrt / 2));
        canvas2.rotate(this.degree);
        canvas2.drawLine((float) (-sqrt / 2), 0.0f, (float) (sqrt / 2), 0.0f, this.dashPaint);
        // Offsetting by half the bitmap size puts the bitmap's center, and so the dash's midpoint,
        // on the translated origin.
        canvas.drawBitmap(createBitmap, (float) (-sqrt / 2), (float) (-sqrt / 2), null);
    }

    @Override
    public void onMeasure(int i, int i2) {
        int i3;
        int i4;
        int mode = View.MeasureSpec.getMode(i);
        int size = View.MeasureSpec.getSize(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size2 = View.MeasureSpec.getSize(i2);
        // EXACTLY takes the spec size as is. Otherwise content plus padding is requested and,
        // under AT_MOST, clamped to the offered size.
        if (mode == 1073741824) {
            i3 = size;
        } else {
            i3 = getPaddingLeft() + this.contentWidth + getPaddingRight();
            if (mode == Integer.MIN_VALUE) {
                i3 = Math.min(i3, size);
            }
        }
        if (mode2 != 1073741824) {
            i4 = getPaddingTop() + this.contentHeight + getPaddingBottom();
            if (mode2 == Integer.MIN_VALUE) {
                i4 = Math.min(i4, size2);
            }
        } else {
            i4 = size2;
        }
        setMeasuredDimension(i3, i4);
        // Content size follows from the final measured size; for example, an exact width of 500
        // with 10 px of padding per side leaves 480.
        this.contentWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
        this.contentHeight = (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom();
    }

    /**
     * Needs the paints from initPaints, which the constructor creates.
     */
    public void setColor(int i) {
        this.color = i;
        this.dashPaint.setColor(i);
        this.axisPaint.setColor(i);
        invalidate();
    }

    public void setDegree(float f) {
        this.degree = f;
        invalidate();
    }

    public AngleIndicatorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readAttributes(context, attributeSet, i, 0);
        initPaints();
    }

    public AngleIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
