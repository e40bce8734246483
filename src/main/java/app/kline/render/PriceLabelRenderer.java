/*
 * Labels the top and bottom of the value range and draws boundary lines along the content edges.
 * computeBuffer builds the line segments and label x positions from the content rectangle, and it
 * must run before renderLimitLines because linePoints is null until then. renderLimitLines picks
 * the max and min text by module type, maps each value back to a pixel row and passes it to
 * drawLabelAt, which places it on the left, the right or both sides.
 */
package app.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import java.math.BigDecimal;

import app.chart.style.ChartConfig;
import app.chart3.NumberFormatUtils;
import app.chart3.DrawUtils;
import app.res.ChartColors;
import chart.module.ChartModule;
import chart.render.IndicatorRenderer;
import chart.renderer.ChartRenderer;

public final class PriceLabelRenderer extends ChartRenderer {

	public float[] linePoints;
	public final TextPaint leftLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final TextPaint rightLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Rect labelBounds = new Rect();
	public final float[] labelPoints = new float[4];
	public final float[] tempPoint = new float[2];
	public ChartConfig config;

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

		String maxData;
		String minData = null;

		switch (viewPortHandler.moduleType) {
			case CANDLE:
			case DEPTH:
				// Bounds are rounded half-up to their own scale; for example, 12.3456 at scale 2
				// gives 12.35.
				maxData = new BigDecimal(viewPortHandler.getMaxBound().scaledValue).setScale(viewPortHandler.getMaxBound().scale, BigDecimal.ROUND_HALF_UP).toPlainString();
				minData = new BigDecimal(viewPortHandler.getMinBound().scaledValue).setScale(viewPortHandler.getMinBound().scale, BigDecimal.ROUND_HALF_UP).toPlainString();
				break;
			case VOLUME:
				// Volume shows only a compact maximum, so minData stays null and no minimum label
				// is drawn.
				maxData = NumberFormatUtils.formatCompact(viewPortHandler.getMaxBound().scaledValue, transformer.dataSet.scale.getBaseScale());
				break;
			default:
				// Other module types take entries[3] as the maximum and entries[1] as the minimum.
				maxData = transformer.formatValue(entries[3], transformer.dataSet.scale.getBaseScale());
				minData = transformer.formatValue(entries[1], transformer.dataSet.scale.getBaseScale());
				break;
		}

		if (maxData != null) {
			tempPoint[0] = 0;
			// The text is parsed back to a number so the label sits at the row of the value it
			// shows; x plays no part, so it is set to 0.
			tempPoint[1] = NumberFormatUtils.parseFloatSafe(maxData);
			transformer.mapPoints(tempPoint);
			// The baseline goes half the label height below the row, which roughly centres the
			// text on it.
			float posY = tempPoint[1] + labelBounds.height() / 2F;
			drawLabelAt(c, posY, maxData);
		}
		if (minData != null) {
			tempPoint[0] = 0;
			tempPoint[1] = NumberFormatUtils.parseFloatSafe(minData);
			transformer.mapPoints(tempPoint);
			float posY = tempPoint[1] + labelBounds.height() / 2F;
			drawLabelAt(c, posY, minData);
		}

		if (config.extremumLineState) {
			// Four floats give one line along the top (volume), and eight add a second line along
			// the bottom.
			c.drawLines(linePoints, linePaint);
		}
	}

	/**
	 * Draw the label (maximum/minimum) at the specified Y-coordinate
	 */
	public void drawLabelAt(Canvas c, float posY, String label) {

		// RIGHT uses the right-aligned paint, so the text ends at the right margin; any other
		// location draws nothing.
		switch (config.axisLabelLocation) {
			case LEFT:
				c.drawText(label, labelPoints[0], posY, leftLabelPaint);
				break;
			case RIGHT:
				c.drawText(label, labelPoints[2], posY, rightLabelPaint);
				break;
			case ALL:
				c.drawText(label, labelPoints[0], posY, leftLabelPaint);
				c.drawText(label, labelPoints[2], posY, rightLabelPaint);
				break;
		}
	}

	@Override
	public void init(IndicatorRenderer transformer, ChartModule module) {
		super.init(transformer, module);

		config = transformer.config;

		leftLabelPaint.setTextSize(config.labelSize);
		leftLabelPaint.setColor(config.labelColor);
		leftLabelPaint.setTypeface(null);

		rightLabelPaint.setTextSize(config.labelSize);
		rightLabelPaint.setColor(config.labelColor);
		rightLabelPaint.setTextAlign(Paint.Align.RIGHT);

		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(config.lineWidth);
		linePaint.setColor(config.context.getResources().getColor(ChartColors.grid_line_bg));

		// The bounds come from the left paint but serve both sides, since both paints share the
		// same text size.
		DrawUtils.getTextBounds(leftLabelPaint, labelBounds);
	}

	@Override
	public void computeBuffer() {
		switch (viewPortHandler.moduleType) {
			case VOLUME:
				// A new array is made on each call, sized for one segment or two.
				linePoints = new float[4];
				linePoints[0] = contentRect.left;
				linePoints[1] = linePoints[3] = contentRect.top;
				linePoints[2] = contentRect.right;
				break;
			case CANDLE:
			case DEPTH:
			default:
				linePoints = new float[8];
				linePoints[0] = contentRect.left;
				linePoints[1] = linePoints[3] = contentRect.top;
				linePoints[2] = linePoints[6] = contentRect.right;
				linePoints[4] = contentRect.left;
				linePoints[5] = linePoints[7] = contentRect.bottom;
				break;
		}
		labelPoints[0] = contentRect.left + config.axisLabelLRMargin;
		labelPoints[1] = contentRect.top + labelBounds.height() + config.axisLabelTBMargin + 10;
		labelPoints[2] = contentRect.right - config.axisLabelLRMargin;
		labelPoints[3] = contentRect.bottom - config.axisLabelTBMargin;
	}
}
