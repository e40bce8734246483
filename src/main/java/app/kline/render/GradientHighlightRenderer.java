/*
 * Draws a pulsing radial-gradient dot at the last candle's close price and keeps the pulse
 * repeating. init derives the radii, colors and stops from TimeLineConfig, and it must run before
 * rendering. renderLimitLines maps the point to pixels, turns the chart animator's fraction into a
 * radius and draws the circle. When auto twinkle is set, it also posts this object on the handler,
 * so run later sets the animator going again.
 */
package app.kline.render;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;

import app.animation.TweenAnimator;
import app.chart.model.CandleEntry;
import app.chart.model.ChartEntry;
import app.chart.style.TimeLineConfig;
import app.chart2.KLineChart;
import app.chart3.DrawUtils;
import chart.module.ChartModule;
import chart.render.IndicatorRenderer;
import chart.render.TimeRenderer;
import chart.renderer.ChartRenderer;

/**
 * Draw highlight animation on the last candle.
 */
public final class GradientHighlightRenderer extends ChartRenderer implements Runnable {

	public TimeLineConfig config;
	public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final int[] gradientColors = new int[4];
	/** Color position */
	public final float[] gradientStops = new float[4];
	/** pixel coordinates buffer */
	public final float[] pointBuffer3 = new float[2];
	/** The set scope of the gradient */
	public float outerRadius;
	/** Gradient radius */
	public float gradientRadius;
	/** Fraction after which the pulse shrinks again. */
	public float baseRadius;
	/** Time of the last scheduled pulse. */
	public long lastPulseTime = 0L;
	/** Current progress value of the animator, from 0.0 to 1.0. */
	public float animFraction;
	/** The fraction value of the previous frame, used to calculate the fraction increment for the current frame. */
	public float lastFraction;
	public final Handler handler = new Handler();

	@Override
	public void computeAxisValues(int startIndex, int endIndex, int visibleCount, float[] entries) {
	}

	@Override
	public void renderAxisLabels(Canvas c) {
	}

	@Override
	public void drawExtras(Canvas c, int startIndex, int endIndex) {
	}

	@Override
	public void renderLimitLines(Canvas c, float[] entries) {

		TimeRenderer tr = (TimeRenderer) transformer;

		KLineChart lineChart = (KLineChart) tr.dataSet;
		CandleEntry lastEntry = (CandleEntry) lineChart.getEntry(lineChart.getLastIndex());
		float x = lineChart.getLastIndex() + 0.5f;
		pointBuffer3[0] = x;
		pointBuffer3[1] = lastEntry.close.scaledValue;
		tr.mapPoints(pointBuffer3);

		// Once the last candle lies past the right of the content area, pending pulses are dropped
		// and nothing is drawn.
		if (pointBuffer3[0] > contentRect.width()) {
			handler.removeCallbacksAndMessages(null);
			return;
		}

		float animRadius = config.breathingLampRadius;

		// Calculate the animation radius
		ValueAnimator vt = ((KLineChart) tr.dataSet).animator;
		// With no animator the fraction counts as finished, which resets the pulse to zero, its
		// resting radius.
		float newFraction = vt == null ? 1f : vt.getAnimatedFraction();
		if (newFraction > animFraction) {
			animFraction = newFraction == 1.f ? 0.f : newFraction;
			lastFraction = 0.f;
		} else if (newFraction == animFraction) {
			animFraction = newFraction == 1.f ? 0.f : newFraction;
			lastFraction = 0.f;
		} else if (newFraction == 0.f) {
			animFraction = animFraction == 1.f ? 0.f : animFraction;
			lastFraction = 0.f;
		} else {
			// The animator's fraction fell below the pulse but not to zero, so the pulse moves on
			// by the step since the last frame, capped at 1. For example, anim 0.6, last 0 and new
			// 0.2 give 0.8, and a following new 0.3 gives 0.9.
			if (animFraction < 1.f) {
				animFraction = Math.min(animFraction + (newFraction - lastFraction), 1.f);
				lastFraction = newFraction;
			}
		}
		// A triangle wave: with lamp radius 4 (outer 12, span 8), fraction 0.25 or 0.75 gives r
		// 0.5 and radius 8, and 0.5 gives r 1 and radius 12.
		float r = animFraction;
		if (r > this.baseRadius) {
			r = (1f - r) * 2f;
		} else {
			r *= 2f;
		}
		animRadius += this.gradientRadius * r;

		// r never exceeds 1, so the circle never passes outerRadius and the mirrored tiling beyond
		// it is never drawn.
		RadialGradient gradient = new RadialGradient(pointBuffer3[0], pointBuffer3[1],
				outerRadius, gradientColors, gradientStops, Shader.TileMode.MIRROR);
		gradientPaint.setShader(gradient);
		c.drawCircle(pointBuffer3[0], pointBuffer3[1], animRadius, gradientPaint);

		if (tr.hasMainIndicator() && config.breathingLampAutoTwinkleInterval > 0) {
			long currentTime = System.currentTimeMillis();
			// This posts at most once per interval, and the post is delayed by a further interval
			// before run fires.
			if (currentTime - lastPulseTime > config.breathingLampAutoTwinkleInterval) {
				lastPulseTime = currentTime;
				handler.postDelayed(this, config.breathingLampAutoTwinkleInterval);
			}
		}
	}

	@Override
	public void init(IndicatorRenderer transformer, ChartModule module) {
		super.init(transformer, module);

		TimeRenderer tr = (TimeRenderer) transformer;
		config = (TimeLineConfig) tr.config;

		gradientPaint.setStyle(Paint.Style.FILL);

		baseRadius = 0.5f;
		outerRadius = config.breathingLampRadius * 3;
		gradientRadius = outerRadius - config.breathingLampRadius;

		int baseColor = config.breathingLampColor;
		gradientColors[0] = baseColor;
		gradientColors[1] = baseColor;
		gradientColors[2] = DrawUtils.applyAlpha(config.shaderBeginColorAlpha, baseColor);
		gradientColors[3] = DrawUtils.applyAlpha(0.05f, config.breathingLampColor);

		gradientStops[0] = 0;
		// Colors 0 and 1 give a solid core out to the lamp radius, which is one third of outer.
		// Past it the color fades from shaderBeginColorAlpha down to 0.05 alpha at the edge.
		gradientStops[1] = gradientStops[2] = config.breathingLampRadius / outerRadius;
		gradientStops[3] = 1;
	}

	@Override
	public void run() {
		TimeRenderer tr = (TimeRenderer) transformer;
		KLineChart chart = (KLineChart) tr.dataSet;
		// Pending posts are cleared when the chart is missing or not ready. While it animates,
		// loads or is empty, run only skips and keeps them.
		if (chart == null || !chart.ready) {
			handler.removeCallbacksAndMessages(null);
			return;
		}
		TweenAnimator animator = chart.animator;
		if (animator != null) {
			if (animator.isRunning() || chart.loading || chart.size == 0) {
				return;
			}
			ChartEntry entry = chart.getEntry(chart.getLastIndex());
			animator.animateTo(entry, entry, chart.getLastIndex(), false);
		}
	}
}
