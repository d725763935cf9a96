/*
 * Image view that clips its drawing to a rounded rectangle matching its current size. Corner radii
 * come from XML attributes or setters. A non-zero uniform radius takes precedence; otherwise the
 * four per-corner radii held in radii are used. onSizeChanged keeps rect in step with the view
 * bounds, and onDraw rebuilds the clip path from rect and the radii on every draw.
 */
package app.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.weldeza.stepcount.common_ui.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoundedImageView extends AppCompatImageView {

    public float radius;

    public float leftTopRadius;

    public float rightTopRadius;

    public float leftBottomRadius;

    public float rightBottomRadius;

    /**
     * Empty until the first size change, after which it spans from (0,0) to the view's width and
     * height.
     */
    public RectF rect;

    public final Path path;

    // Corner radii in the order expected by Path.addRoundRect: x/y pairs for each corner
    public final float[] radii;

    static {
        new AdEventRecorder(null);
    }

    public static final class AdEventRecorder {
        public AdEventRecorder() {
        }

        public AdEventRecorder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RoundedImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public RoundedImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        new LinkedHashMap();
        this.path = new Path();
        this.rect = new RectF();
        this.radii = new float[8];
        initAttributes(attributeSet);
    }

    /**
     * Every attribute defaults to 0; with radius 0 the per-corner values are used, so a layout can
     * set only some corners and leave the rest square.
     */
    public final void initAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.attrsRoundedImageView);
        this.radius = obtainStyledAttributes.getDimension(R.styleable.attrsRoundedImageView_attrRadius, 0.0f);
        this.leftTopRadius = obtainStyledAttributes.getDimension(R.styleable.attrsRoundedImageView_attrLeftTopRadius, 0.0f);
        this.rightTopRadius = obtainStyledAttributes.getDimension(R.styleable.attrsRoundedImageView_attrRightTopRadius, 0.0f);
        this.leftBottomRadius = obtainStyledAttributes.getDimension(R.styleable.attrsRoundedImageView_attrLeftBottomRadius, 0.0f);
        this.rightBottomRadius = obtainStyledAttributes.getDimension(R.styleable.attrsRoundedImageView_attrRightBottomRadius, 0.0f);
        float[] fArr = this.radii;
        // Index pairs are top-left 0-1, top-right 2-3, bottom-right 4-5 and bottom-left 6-7, each
        // pair holding the same x and y radius so the corners are circular arcs.
        fArr[1] = this.leftTopRadius;
        fArr[0] = this.leftTopRadius;
        fArr[3] = this.rightTopRadius;
        fArr[2] = this.rightTopRadius;
        fArr[4] = this.rightBottomRadius;
        fArr[5] = this.rightBottomRadius;
        fArr[7] = this.leftBottomRadius;
        fArr[6] = this.leftBottomRadius;
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no drawable, neither the clip nor super.onDraw runs, so nothing is drawn.
        if (getDrawable() != null) {
            this.path.reset();
            // Exactly 0 selects the per-corner array; any other value, for example 12, rounds all
            // four corners by 12 regardless of the array.
            if (this.radius == 0.0f) {
                this.path.addRoundRect(this.rect, this.radii, Path.Direction.CW);
            } else {
                Path path = this.path;
                RectF rectF = this.rect;
                float f = this.radius;
                path.addRoundRect(rectF, f, f, Path.Direction.CW);
            }
            canvas.clipPath(this.path);
            super.onDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.rect = new RectF(0.0f, 0.0f, (float) i, (float) i2);
    }

    /**
     * Corner setters update only the stored value and the array, without invalidate, so the shape
     * changes at the next redraw; setRadius behaves the same way.
     */
    public final void setLeftBottomRadius(float f) {
        this.leftBottomRadius = f;
        float[] fArr = this.radii;
        fArr[7] = f;
        fArr[6] = f;
    }

    public final void setLeftTopRadius(float f) {
        this.leftTopRadius = f;
        float[] fArr = this.radii;
        fArr[0] = f;
        fArr[1] = f;
    }

    public final void setRadius(float f) {
        this.radius = f;
    }

    public final void setRightBottomRadius(float f) {
        this.rightBottomRadius = f;
        float[] fArr = this.radii;
        fArr[4] = f;
        fArr[5] = f;
    }

    public final void setRightTopRadius(float f) {
        this.rightTopRadius = f;
        float[] fArr = this.radii;
        fArr[2] = f;
        fArr[3] = f;
    }

    public RoundedImageView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask drops the attribute set and bit 4 replaces the style with 0; the
        // two-argument constructor passes 4, keeping its attributes with style 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

}
