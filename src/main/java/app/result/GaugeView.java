/*
 * A custom Android view draws a half-circle gauge with one tick per degree from 1 to 179, a border
 * arc, a needle from the centre, and the needle's angle as large text. Touch down and move events,
 * and one delayed call after construction, turn a view point into a needle of length radius and a
 * whole-degree angle. These are stored in the shared needle and angle fields, and invalidate then
 * makes onDraw repaint. onDraw recomputes width, height, radius and arcTop on each pass, and the
 * touch and needle code reads those values, so their results depend on an earlier draw.
 */
package app.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.brilaria.template.tools.R;

import app.main.module.codec.StringDecoder;

public class GaugeView extends View {

	public int valueColor ,tickTextColor ,arcColor ,tickColor;
	/**
	 * Field initializers run before the constructor body, so this colour is ready as the fallback
	 * for the value and tick-label colours.
	 */
	public  int defaultColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
	/**
	 * Offset from the gauge centre in translated canvas coordinates; it stays null until set, and
	 * onDraw skips it while null.
	 */
	public Point2 needle;

	public int width;
	public int height;
	public float valueTextSize;


	public float tickLength;
	public float textSize;
	public   int angle;

	public   float radius;
	/**
	 * Vertical margin that centres the half-circle, (height - width/2)/2; with width 400 and
	 * height 300 it is 50, so the centre sits at y 250.
	 */
	public float arcTop;
	
	public GaugeView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
		
	}

	
	public GaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initDimensions(context);

		TypedArray a= context.obtainStyledAttributes(attrs, R.styleable.GaugeView);
		valueColor = a.getColor(R.styleable.GaugeView_valueColor, defaultColor);
		tickTextColor = a.getColor(R.styleable.GaugeView_tickTextColor, defaultColor);
		arcColor = a.getColor(R.styleable.GaugeView_arcColor, Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
		tickColor = a.getColor(R.styleable.GaugeView_tickColor, Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
		a.recycle();

		// initial needle position, set once the view has been laid out
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The point is measured against the centre from the last onDraw, so it needs
				// width, height and arcTop already set.
				updateNeedle(new Point2(189f, 448f) );
			}
		}, 100L);
		
	}

	@Override	
	public void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		radius = width / 2f;

		
		Paint bgPaint = new Paint();
		bgPaint.setColor(Color.TRANSPARENT);
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setStrokeWidth(15f);

		arcTop = (height - (width / 2f)) / 2f;


		RectF rect = new RectF(0, arcTop, width, arcTop + width);
		canvas.drawArc(rect, 180, 180, true, bgPaint);

		
		canvas.save();
		// Tick points are negated after this translation, so angles 1 to 179 land above the
		// origin, with low angles on the left and 90 at the top.
		canvas.translate(width / 2, height - arcTop);

		Paint tickPaint= new Paint();
		tickPaint.setAntiAlias(true);
		tickPaint.setColor(tickColor);
		tickPaint.setStrokeWidth(2);
		
		Paint tickTextPaint = new Paint();
		tickTextPaint.setAntiAlias(true);
		tickTextPaint.setTextSize(textSize);
		tickTextPaint.setColor(tickTextColor);


		// one tick per degree; longer ticks every 5 degrees, labelled every 10
		for (int i = 1; i < 180; i++) {
			Point2 p = polarPoint(radius, i);
			float x = p.x;
			float y = p.y;
			
			// Plain ticks are half of tickLength; multiples of 10 get full length and a label, and
			// other multiples of 5 get three quarters, so 30 is long and labelled and 35 is
			// medium.
			float radiusStart = radius - tickLength/2;
			if (i % 5 == 0) {
				if ((i & 1) == 0) {
					String text = String.valueOf(i);

					// Labels sit inside the ticks by one tick length plus 1.25 text heights.
					float radiusText = radius - tickLength - (textSize * 5f/4f);
					float angleRad = Math.abs(90-i);

					float width = tickTextPaint.measureText(text);
					// Splits the measured text width along the tangent, so the label path spans
					// its width centred on p1; at 90 cx2 is 0 and the path is horizontal.
					float cx2 = Math.abs((float) (Math.sin(angleRad/180d*Math.PI) * width));
					float cy2 = Math.abs((float) (Math.cos(angleRad/180d*Math.PI) * width));

					Point2 p1 = polarPoint(radiusText, i);

					// label is drawn along a short path tilted with the tick
					float x1, y1, x2, y2;
					// The tilt flips at 90 so labels on both halves follow the curve.
					if (i < 90) {
						x1 = p1.x -cy2/2;
						y1 = p1.y +cx2/2;
						x2 = p1.x +cy2/2;
						y2 = p1.y -cx2/2;
					} else {
						x1 = p1.x -cy2/2;
						y1 = p1.y -cx2/2;
						x2 = p1.x +cy2/2;
						y2 = p1.y +cx2/2;
					}

					Path path = new Path();
					path.moveTo(-x2, -y2);
					path.lineTo(-x1, -y1);

					canvas.drawTextOnPath(text, path, 0, 0, tickTextPaint);
					
					radiusStart = radius - tickLength;
				} else {
					radiusStart = radius - tickLength*3/4;
				}
			}	
			
			
			Point2 pStart = polarPoint(radiusStart, i);
			
			canvas.drawLine(-pStart.x, -pStart.y, -x, -y, tickPaint);
			
		}
		
		Paint borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(arcColor);
		borderPaint.setStrokeWidth(1);
		borderPaint.setStyle(Paint.Style.STROKE);
	
		RectF arcRect = new RectF();
		arcRect.left = (float) -(width / 2f);
		// Since height - 2*arcTop equals width/2, this is a square of side width centred on the
		// origin; with 400 by 300 it spans -200 to 200.
		arcRect.top = (float) (2f * (arcTop) - height);
		arcRect.right = (float) (width / 2f);
		arcRect.bottom = (float) (height - 2f * (arcTop));
		canvas.drawArc(arcRect, 180, 180, true, borderPaint);
		canvas.drawLine(0, 0, 0, -tickLength, tickPaint);
		
		if (needle != null) {
			canvas.drawLine(0, 0, needle.x, needle.y, tickPaint); 	
		}

		
		// The value text is drawn after restoring, so it uses untranslated view coordinates.
		canvas.restore();
		
		String s = String.valueOf(angle);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(valueColor);
		p.setTextSize(valueTextSize);

		float w= p.measureText(s);
		Rect bounds= new Rect();
		p.getTextBounds(s,0,s.length(),bounds);
		canvas.drawText( s+ StringDecoder.decode(new byte[]{}, new byte[]{}), width/2-w/2, height*3/5 +bounds.height() /6, p);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float sx = event.getX();
			float sy = event.getY();

			float ssx = width/2f;
			float ssy = height - arcTop;

			float x = sx - ssx;
			// Touches below the centre line are clamped to y 0, which keeps the needle on the
			// upper half.
			float y = (sy > ssy ? ssy : sy) - ssy;

			double l = Math.sqrt(x * x + y * y);
			// Dividing by the length makes the needle exactly radius long; an offset of (-30, -40)
			// gives (-0.6r, -0.8r).
			needle = new Point2((float)(x/l * radius), (float)(y/l * radius));

			// atan gives -90 to 90; adding 180 for x >= 0 matches the tick numbering. (-30, -40)
			// gives 53, and (30, -40) gives -53 + 180 = 127.
			angle = (int)Math.round((Math.atan(y/x)/Math.PI) * 180d);
			if (x >= 0)	{
				angle += 180;
			}

			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			sx = event.getX();
			sy = event.getY();

			ssx = width/2f;
			ssy = height - arcTop;

			x = sx - ssx;
			y = (sy > ssy ? ssy : sy) - ssy;

			l = Math.sqrt(x * x + y * y);
			needle = new Point2((float)(x/l * radius), (float)(y/l * radius));

			angle = (int)Math.round((Math.atan(y/x)/Math.PI) * 180d);
			if (x >= 0)	{
				angle += 180;
			}

			invalidate();			
			break;

		case MotionEvent.ACTION_UP:

			break;
		}
		// Returning true consumes the gesture, so the move events after the down event keep
		// arriving.
		return true;		
	}
	
	
	/**
	 * Converts degrees to x and y with y positive from 0 to 180; callers negate both to draw
	 * upward, so r 100 at 90 gives about (0, 100).
	 */
	public final Point2 polarPoint(float r, double angle) {
		float x = (float) (r * Math.cos(angle/180d*Math.PI));
		float y = (float) (r * Math.sin(angle/180d*Math.PI));

		return new Point2(x, y);
	}
	
	public final void initDimensions(Context ctx) {
		DisplayMetrics m = new DisplayMetrics();
		WindowManager winman = (WindowManager) ctx.getSystemService(
				StringDecoder.decode(new byte[]{}, new byte[]{})
		);

		
		winman.getDefaultDisplay().getMetrics(m);
		tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, m);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, m);		
		valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, m);
	}
	public final void updateNeedle(Point2 p) {
		float cx = width / 2f;
		float cy = height - arcTop;
		// points below the arc's baseline are clamped onto it
		if (p.y > cy) {
			// The caller's point is changed in place.
			p.y = cy;
		}

		float x = p.x - cx;
		float y = p.y - cy;

		double l = Math.sqrt(x * x + y * y);
		needle = new Point2((float)(x/l * radius), (float)(y/l * radius));

		angle = (int)Math.round((Math.atan(y/x)/Math.PI) * 180d);
		if (x >= 0)	{
			angle += 180;
		}

		invalidate();
	}
	public class Point2{
		public float x,y;

		public Point2(float x, float y) {
			this.x=x;
			this.y=y;
		}
		@Override public String toString() {
			return StringDecoder.decode(new byte[]{}, new byte[]{}) +x+ StringDecoder.decode(new byte[]{}, new byte[]{}) +y+ StringDecoder.decode(new byte[]{}, new byte[]{});
		}
	}
}
