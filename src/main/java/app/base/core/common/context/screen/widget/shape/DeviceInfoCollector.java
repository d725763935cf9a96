/*
 * Helps a custom view draw itself with rounded corners or as a circle, with an optional border.
 * init reads the RoundAttrs attributes and creates the path, bounds, region and paint. setSize
 * must run after that, and again whenever the size changes, because it stores the size and
 * rebuilds the shared path and clip region through updatePath. draw then uses that path to paint
 * the border and to erase everything outside the shape from the canvas. refreshStrokeColor maps
 * the view's current states to a border color from the stroke color list.
 */
package app.base.core.common.context.screen.widget.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.weldeza.stepcount.tools.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoCollector {

    public Path path;
    public RectF bounds; // Cached width & height
    public Region clipRegion;
    public Paint paint;

    /**
     * Corner radii as x/y pairs in the order top-left, top-right, bottom-right, bottom-left, the
     * layout Path.addRoundRect expects.
     */
    public float[] radii = new float[8];
    /**
     * When true the outline is the largest circle that fits the padded area, and radii is ignored.
     */
    public boolean circle = false;
    public boolean checked;
    public int strokeColor;
    public int strokeWidth;
    /**
     * Null when the attribute is absent; refreshStrokeColor then leaves the view's color
     * untouched.
     */
    public ColorStateList strokeColorList;
    /**
     * Fallback used when no state spec in strokeColorList matches the view's states.
     */
    public int defaultStrokeColor;
    public boolean clipBackground;

    public Listener listener;
    public interface Listener{
        void onChanged(View host, boolean needClip);
    }

    /**
     * Must run before any other method, since it creates the objects they all use.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAttrs);

        circle = a.getBoolean(R.styleable.RoundAttrs_circle, false);
        strokeColorList = a.getColorStateList(R.styleable.RoundAttrs_strokeColor);
        if (strokeColorList!= null) {
            strokeColor = strokeColorList.getDefaultColor();
            defaultStrokeColor = strokeColorList.getDefaultColor();
        } else {
            // Without a color list the border is white.
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundAttrs_strokeWidth, 0);
        clipBackground = a.getBoolean(R.styleable.RoundAttrs_clipBackground, false);

        // 圆角尺寸的读取
        int radius = a.getDimensionPixelSize(R.styleable.RoundAttrs_radius, 0);
        // Each corner uses its own attribute if set, else the shared radius; e.g. radius 8dp with
        // only radiusTopLeft set to 0 gives a square top-left corner and three 8dp corners,
        // converted to pixels.
        int defTopLeftRadius = a.getDimensionPixelSize(R.styleable.RoundAttrs_radiusTopLeft, radius);
        int defTopRightRadius = a.getDimensionPixelSize(R.styleable.RoundAttrs_radiusTopRight, radius);
        int defBottomLeftRadius = a.getDimensionPixelSize(R.styleable.RoundAttrs_radiusBottomLeft, radius);
        int defBottomRightRadius = a.getDimensionPixelSize(R.styleable.RoundAttrs_radiusBottomRight, radius);

        // Recycled only after the last read; the TypedArray must not be used afterwards.
        a.recycle();

        // Each corner gets the same x and y radius, so every corner is a circular arc.
        radii[0] = radii[1] = defTopLeftRadius;
        radii[2] = radii[3] = defTopRightRadius;
        radii[4] = radii[5] = defBottomRightRadius;
        radii[6] = radii[7] = defBottomLeftRadius;

        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            // The width is doubled because the stroke is centered on the outline and its outer
            // half is cleared by the fill step below; this first pass erases the band so a
            // translucent border color does not blend with content underneath.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth*2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // Stroke width is still doubled from the erase pass; only the inner strokeWidth pixels
            // survive the final clip.
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Up to API 27 the shape is kept by drawing the filled path with DST_IN; later versions
        // instead erase the outside area built below.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path p1 = new Path();
            // The whole view rectangle minus the shape is the area outside it; e.g. a 100x100 view
            // with a circle of radius 50 leaves only the four corners to erase.
            p1.addRect(0, 0, (int)bounds.width(), (int)bounds.height(), Path.Direction.CW);
            p1.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(p1, paint);
        }
    }

    /**
     * Does nothing unless the view implements AdEventRecorder and strokeColorList has
     * state-dependent colors; it builds the view's state set by hand and passes the resolved color
     * to the view.
     */
    public void refreshStrokeColor(View view) {
        if(view instanceof AdEventRecorder) {
            List<Integer> stateList = new ArrayList<>();
            // Checkable views always report checkable, and report checked only while isChecked
            // returns true.
            if (view instanceof Checkable) {
                stateList.add(android.R.attr.state_checkable);
                if (((Checkable) view).isChecked()) {
                    stateList.add(android.R.attr.state_checked);
                }
            }
            if (view.isEnabled()) {
                stateList.add(android.R.attr.state_enabled);
            }
            if (view.isFocused()) {
                stateList.add(android.R.attr.state_focused);
            }
            if (view.isPressed()) {
                stateList.add(android.R.attr.state_pressed);
            }
            if (view.isHovered()){
                stateList.add(android.R.attr.state_hovered);
            } 
            if(view.isSelected()) {
                stateList.add(android.R.attr.state_selected);
            }
            if (view.isActivated()) {
                stateList.add(android.R.attr.state_activated);
            }
            if (view.hasWindowFocus()) {
                stateList.add(android.R.attr.state_window_focused);
            }

            if(strokeColorList!=null && strokeColorList.isStateful()) {
                int [] stateset=new int[stateList.size()];
                for (int i=0;i<stateList.size();i++) {
                    stateset[i]=stateList.get(i);
                }
                // The first matching entry wins, else defaultStrokeColor; e.g. a list with a
                // pressed color and a default yields the pressed color only while isPressed is
                // true.
                int color=strokeColorList.getColorForState(stateset, defaultStrokeColor);
                ((AdEventRecorder) view).setStrokeColor(color);
            }
        }

    }

    /**
     * Takes the full view size; the padding is subtracted later in updatePath.
     */
    public void setSize(View view, int width, int height) {
        this.bounds.set(0, 0, width, height);
        updatePath(view);
    }

    /**
     * Rebuilds path from bounds and the view's current padding, so it must run again after the
     * padding changes; the shape is inset by the padding on every side.
     */
    public void updatePath(View view) {
        int w=(int)bounds.width();
        int h=(int)bounds.height();
        RectF rect = new RectF();
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = w - view.getPaddingRight();
        rect.bottom = h - view.getPaddingBottom();

        path.reset();

        if (circle) {
            // Radius is half the shorter padded side; e.g. a padded area of 200x120 gives radius
            // 60.
            float radius = rect.width() >= rect.height() ? rect.height() / 2 : rect.width() / 2;
            // The circle is centered on the whole view, not on the padded rectangle, and w/2 is
            // integer division, so a width of 101 centers at 50 rather than 50.5.
            PointF center=new PointF(w/2, h/2);
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.O_MR1) {
            path.addCircle(center.x, center.y, radius, Path.Direction.CW);
            path.moveTo(0, 0);
            path.moveTo(w,h);
            } else {
                float top=center.y-radius;
                path.moveTo(rect.left, top);
                path.addCircle(center.x, top+radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // clipRegion is the path limited to the padded rectangle, with its edges truncated to
        // whole pixels.
        Region region=new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
        clipRegion.setPath(path, region);
    }
}
