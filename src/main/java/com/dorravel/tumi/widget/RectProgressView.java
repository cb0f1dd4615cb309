/*
 * Draws a progress indicator as a rounded-rectangle outline that fills clockwise from the top
 * centre. onMeasure derives the straight edge lengths and the total path length, and onSizeChanged
 * sets the inset outline bounds. onDraw turns progress/max into a fraction and compares it with
 * the running path length at each segment boundary. It then calls the per-segment draw methods,
 * passing 1.0 for finished segments and the fraction for the current one. All segments share one
 * lazily built stroke Paint whose colour onDraw sets before drawing, and setMax scales its
 * argument by 1000.
 */
package com.dorravel.tumi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.DensityUtils;

import lib.common.util.Logger;

import com.dorravel.tumi.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RectProgressView extends View {
	/**
	 * Corner radius; diameter must stay twice it, since every corner rectangle and perimeter term
	 * uses diameter, so both change together as setMRadius does.
	 */
	public float radius = DensityUtils.toPixels(15.0F);
	public float diameter = 2 * radius;
	/**
	 * progress and max share the scale set by setMax; progress/max is the drawn fraction, and 1 or
	 * more draws the whole outline.
	 */
	public int progress;
	public int max = 100;
	/**
	 * Straight parts of the horizontal and vertical edges and the whole path length, set in
	 * onMeasure; every segment threshold in onDraw is a fraction of perimeter.
	 */
	public float straightWidth;
	public float straightHeight;
	public float perimeter;

	public final Lazy mPaint = LazyKt.lazy(new PaintFactory());

	public float strokeWidth = DensityUtils.toPixels(5.0F);

	public RectProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Paint getMPaint() {
		return (Paint) mPaint.getValue();
	}

	/**
	 * Recomputes perimeter from the current laid-out size, while straightWidth and straightHeight
	 * keep their values from the last onMeasure.
	 */
	private void setMRadius(float newRadius) {
		radius = newRadius;
		diameter = 2 * newRadius;
		perimeter = (getWidth() - diameter) * 2 + (getHeight() - diameter) * 2 + (float) Math.PI * diameter;
		invalidate();
	}

	public final RectF bounds = new RectF();

	public final RectF topRightRect = new RectF();

	public final RectF bottomRightRect = new RectF();

	public final RectF bottomLeftRect = new RectF();

	public final RectF topLeftRect = new RectF();

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Inset by half the stroke because the stroke is centred on the path, so the outline stays
		// inside the view instead of being clipped at its edges.
		bounds.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
	}

	/**
	 * Draws rightward from the top centre by the path length covered, capped at half the top edge,
	 * so passing 1.0 gives the full half edge.
	 */
	public final void drawTopCenterLine(Canvas canvas, float progress) {
		if (canvas != null) {
			canvas.drawLine(getWidth() / 2f, strokeWidth / 2,
					getWidth() / 2 + Math.min(straightWidth / 2, perimeter * progress),
					strokeWidth / 2, getMPaint()
			);
		}
	}

	public final void drawTopLeftLine(Canvas canvas, float progress) {
		// lengthBefore is the whole path except the left half of the top edge, so overshoot is how
		// far into that last half progress reaches; at 1 or more the line ends at the centre,
		// closing the loop.
		float lengthBefore = straightWidth / 2 + (float) Math.PI * diameter + straightHeight * 2 + straightWidth;
		float overshoot = perimeter * progress - lengthBefore;
		if (canvas != null) {
			canvas.drawLine(radius + strokeWidth / 2, strokeWidth / 2, progress >= 1 ? getWidth() / 2f : radius + overshoot,
					strokeWidth / 2, getMPaint()
			);
		}
	}

	/**
	 * Sweeps from 12 o'clock (-90°) clockwise toward 3 o'clock; if perimeter*progress is
	 * halfTopEdge + circumference/8, arcFraction is 0.125 and the sweep is 45 degrees.
	 */
	public final void drawTopRightArc(Canvas canvas, float progress) {
		float halfTopEdge = straightWidth / 2;
		float circumference = (float) Math.PI * diameter;
		// Fraction of a full circumference, so multiplying by 360 gives degrees. A quarter arc is
		// circumference/4 long, which is why the sweep is capped at 90.
		float arcFraction = (perimeter * progress - halfTopEdge) / circumference;
		topRightRect.set(getWidth() - diameter - strokeWidth / 2, strokeWidth / 2,
				getWidth() - strokeWidth / 2, diameter + strokeWidth / 2
		);
		if (canvas != null) {
			canvas.drawArc(topRightRect, -90f, Math.min(90f, arcFraction * 360f), false, getMPaint());
		}
	}

	/**
	 * Starts below the top-right corner and runs down by the length past that corner, clamped
	 * where the bottom-right corner begins.
	 */
	public final void drawRightLine(Canvas canvas, float progress) {
		float halfTopEdge = straightWidth / 2;
		float circumference = (float) Math.PI * diameter;
		float overshoot = perimeter * progress - halfTopEdge - circumference / 4;
		float stopY = strokeWidth / 2 + radius + overshoot;
		if (canvas != null) {
			canvas.drawLine(getWidth() - strokeWidth / 2f, strokeWidth / 2 + radius, getWidth() - strokeWidth / 2f,
					Math.min(getHeight() - radius - strokeWidth / 2, stopY), getMPaint()
			);
		}
	}

	public final void drawBottomRightArc(Canvas canvas, float progress) {
		float halfTopEdge = straightWidth / 2;
		float circumference = (float) Math.PI * diameter;
		// getHeight() - diameter equals straightHeight once laid out, so this is the length past
		// the right edge; the sweep then starts at 3 o'clock (0°).
		float overshoot = perimeter * progress - halfTopEdge - circumference / 4 - getHeight() + diameter;
		float sweep = overshoot / circumference;
		bottomRightRect.set(getWidth() - diameter - strokeWidth / 2, getHeight() - diameter - strokeWidth / 2,
				getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2
		);
		if (canvas != null) {
			canvas.drawArc(bottomRightRect, 0f, Math.min(90f, sweep * 360), false, getMPaint());
		}
	}

	public final void drawBottomLine(Canvas canvas, float progress) {
		float halfTopEdge = straightWidth / 2;
		float circumference = (float) Math.PI * diameter;
		float stopX = getWidth() - radius - strokeWidth / 2;
		// Length past the bottom-right corner; the line runs leftward and Math.max stops it where
		// the bottom-left corner begins.
		float overshoot = perimeter * progress - halfTopEdge - circumference / 2 - straightHeight;
		if (canvas != null) {
			canvas.drawLine(stopX, getHeight() - strokeWidth / 2, Math.max(radius + strokeWidth / 2, stopX - overshoot),
					getHeight() - strokeWidth / 2, getMPaint()
			);
		}
	}

	public final void drawBottomLeftArc(Canvas canvas, float progress) {
		float halfTopEdge = straightWidth / 2;
		float circumference = (float) Math.PI * diameter;
		float overshoot = perimeter * progress - halfTopEdge - circumference / 2 - straightHeight - straightWidth;
		// Sweep starts at 6 o'clock (90°) and is capped at a quarter turn.
		float sweep = Math.min(90f, overshoot / circumference * 360);
		bottomLeftRect.set(
				strokeWidth / 2, getHeight() - diameter - strokeWidth / 2, diameter + strokeWidth / 2,
				getHeight() - strokeWidth / 2
		);
		if (canvas != null) {
			canvas.drawArc(bottomLeftRect, 90f, sweep, false, getMPaint());
		}
	}

	public final void drawLeftLine(Canvas canvas, float progress) {
		float halfTopEdge = straightWidth / 2;
		float circumference = (float) Math.PI * diameter;
		// Length past the bottom-left corner; the line runs upward and Math.max stops it where the
		// top-left corner begins.
		float overshoot = perimeter * progress - halfTopEdge - circumference * 3 / 4 - straightHeight - straightWidth;
		float stopY = getHeight() - radius;
		if (canvas != null) {
			canvas.drawLine(strokeWidth / 2, stopY, strokeWidth / 2, Math.max(radius + strokeWidth / 2, stopY - overshoot),
					getMPaint()
			);
		}
	}

	public final void drawTopLeftArc(Canvas canvas, float progress) {
		float halfTopEdge = straightWidth / 2;
		float circumference = (float) Math.PI * diameter;
		float overshoot = perimeter * progress - halfTopEdge - circumference * 3 / 4 - straightHeight * 2 - straightWidth;
		topLeftRect.set(strokeWidth / 2, strokeWidth / 2, strokeWidth / 2 + diameter, strokeWidth / 2 + diameter);
		if (canvas != null) {
			// Sweeps from 9 o'clock (180°) back toward 12 o'clock.
			canvas.drawArc(topLeftRect, 180f, Math.min(90f, overshoot / circumference * 360), false, getMPaint());
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves every touch unconsumed, so it passes on to the parent.
		return false;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: measured 200 by 100 px with diameter 30 gives straightWidth 170, straightHeight
		// 70 and perimeter 340 + 140 + about 94.2, about 574.2.
		straightWidth = getMeasuredWidth() - diameter;
		straightHeight = getMeasuredHeight() - diameter;
		perimeter = straightWidth * 2 + straightHeight * 2 + (float) Math.PI * diameter;
	}

	// Progress is drawn clockwise along the rounded rectangle, starting at the top centre;
	// every finished segment is redrawn in full before the current one.
	@Override
	public void onDraw(Canvas canvas) {
		// Float division; integer division would give 0 until progress reached max.
		float progressF = progress / (float) max;
		float a = straightWidth / 2;
		float v = (float) (Math.PI * diameter);
		// When complete, the whole outline is drawn in the progress colour in one call and the
		// segment logic is skipped.
		if (progressF >= 1) {
			if (canvas != null) {
				final float r = radius;
				Paint paint = getMPaint();
				paint.setColor(Logger.getColor(R.color.color_E5365A));
				paint.setStrokeWidth(strokeWidth);
				canvas.drawRoundRect(bounds, r, r, paint);
			}

			return;
		}

		// The track is drawn first in the background colour so the segments paint over it; the
		// shared Paint is then switched to the progress colour, which every draw method relies on.
		if (canvas != null) {
			Paint paint = getMPaint();
			paint.setColor(Logger.getColor(R.color.progress_stroke_color));
			paint.setStrokeWidth(strokeWidth);
			canvas.drawRoundRect(bounds, radius, radius, paint);
		}
		getMPaint().setStrokeWidth(strokeWidth);
		getMPaint().setColor(Logger.getColor(R.color.color_E5365A));
		// Each bound is the running path length up to a segment's end divided by perimeter; with
		// the sizes above, a is 85, so the top-centre segment covers fractions below about 0.148
		// and the top-right corner runs to about (85 + 23.6) / 574.2, about 0.189.
		if (progressF < a / perimeter) {
			drawTopCenterLine(canvas, progressF);

		} else if (progressF < (a + v / 4) / perimeter) {
			drawTopCenterLine(canvas, 1.0f);
			drawTopRightArc(canvas, progressF);

		} else if (progressF < (a + v / 4 + straightHeight) / perimeter) {
			drawTopCenterLine(canvas, 1.0f);
			drawTopRightArc(canvas, 1.0f);
			drawRightLine(canvas, progressF);

		} else if (progressF < (a + v / 2 + straightHeight) / perimeter) {
			drawTopCenterLine(canvas, 1.0f);
			drawTopRightArc(canvas, 1.0f);
			drawRightLine(canvas, 1.0f);
			drawBottomRightArc(canvas, progressF);

		} else if (progressF < (a + v / 2 + straightHeight + straightWidth) / perimeter) {
			drawTopCenterLine(canvas, 1.0f);
			drawTopRightArc(canvas, 1.0f);
			drawRightLine(canvas, 1.0f);
			drawBottomRightArc(canvas, 1.0f);
			drawBottomLine(canvas, progressF);

		} else if (progressF < (a + v * 3 / 4 + straightHeight + straightWidth) / perimeter) {
			drawTopCenterLine(canvas, 1.0f);
			drawTopRightArc(canvas, 1.0f);
			drawRightLine(canvas, 1.0f);
			drawBottomRightArc(canvas, 1.0f);
			drawBottomLine(canvas, 1.0f);
			drawBottomLeftArc(canvas, progressF);

		} else if (progressF < (a + v * 3 / 4 + straightHeight * 2 + straightWidth) / perimeter) {
			drawTopCenterLine(canvas, 1.0f);
			drawTopRightArc(canvas, 1.0f);
			drawRightLine(canvas, 1.0f);
			drawBottomRightArc(canvas, 1.0f);
			drawBottomLine(canvas, 1.0f);
			drawBottomLeftArc(canvas, 1.0f);
			drawLeftLine(canvas, progressF);

		} else if (progressF < (a + v + straightHeight * 2 + straightWidth) / perimeter) {
			drawTopCenterLine(canvas, 1.0f);
			drawTopRightArc(canvas, 1.0f);
			drawRightLine(canvas, 1.0f);
			drawBottomRightArc(canvas, 1.0f);
			drawBottomLine(canvas, 1.0f);
			drawBottomLeftArc(canvas, 1.0f);
			drawLeftLine(canvas, 1.0f);
			drawTopLeftArc(canvas, progressF);

		} else if (progressF < (v + straightHeight * 2 + straightWidth * 2) / perimeter) {
			drawTopCenterLine(canvas, 1.0f);
			drawTopRightArc(canvas, 1.0f);
			drawRightLine(canvas, 1.0f);
			drawBottomRightArc(canvas, 1.0f);
			drawBottomLine(canvas, 1.0f);
			drawBottomLeftArc(canvas, 1.0f);
			drawLeftLine(canvas, 1.0f);
			drawTopLeftArc(canvas, 1.0f);
			drawTopLeftLine(canvas, progressF);
		}
	}

	public int getMax() {
		return max;
	}

	public int getProgress() {
		return progress;
	}

	public void setMax(int newMax) {
		// Scaled by 1000: setMax(60) stores 60000, so setProgress(30000) draws half the outline,
		// and getMax returns the scaled value.
		max = newMax * 1000;
		invalidate();
	}

	public void setProgress(int newProgress) {
		// An unchanged value skips the redraw, and a value above max is ignored rather than
		// clamped, keeping the previous progress.
		if (progress == newProgress) {
			return;
		}

		if (newProgress > max) {
			return;
		}

		progress = newProgress;
		invalidate();
	}

	// Lazily creates the stroke paint used for all progress segments.
	private final class PaintFactory extends Lambda<Paint> implements Function0<Paint> {
		PaintFactory() {
			super(0);
		}

		@Override
		public final Paint invoke() {
			// Stroke style with round caps gives each segment rounded ends; no colour is set here
			// because onDraw sets it before every use.
			Paint paint = new Paint();
			paint.setStrokeWidth(strokeWidth);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			return paint;
		}
	}
}
