/*
 * Draws evenly spaced horizontal grid lines across the content area and a value label at each one.
 * computeBuffer fixes the row height and label x positions from the content rectangle, so it must
 * run before drawExtras, which draws the lines, and before renderLimitLines, which draws the
 * labels. Rows sit at multiples of rowHeight from the top, skipping the top and bottom edges, and
 * each pixel row is converted to the value shown in its label. In ALL mode the label appears at
 * both ends and the line is split to leave room for them.
 */
package app.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import app.chart.style.ChartConfig;
import app.ids.ColorResources;
import app.chart3.DrawUtils;
import chart.module.ChartModule;
import chart.render.IndicatorRenderer;
import chart.renderer.ChartRenderer;

import com.wk.chart.enumeration.AxisLabelLocation;

public final class HorizontalGridRenderer extends ChartRenderer {

	public final float[] pointBuffer2 = new float[2];
	public final TextPaint leftLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final TextPaint rightLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final float[] linePoints = new float[8];
	public final Rect labelBounds = new Rect();

	public ChartConfig config;
	public float rowHeight;
	public float leftX;
	public float rightX;
	public float labelOffsetY;

	@Override
	public void computeAxisValues(int startIndex, int endIndex, int visibleCount, float[] entries) {
	}

	@Override
	public void renderAxisLabels(Canvas c) {
	}

	@Override
	public void drawExtras(Canvas c, int startIndex, int endIndex) {
		for (int i = 1; i < config.axisCount; ++i) {
			// For example, top 0, height 300 and axisCount 4 give rowHeight 75 and lines at 75,
			// 150 and 225; an axisCount of 1 or less draws nothing.
			float axisY = contentRect.top + rowHeight * (float) i;
			linePoints[1] = linePoints[3] = axisY;
			pointBuffer2[1] = axisY;
			transformer.invertPoints(pointBuffer2);

			// In ALL mode, points 4-7 hold a second segment, and both segments run between the
			// left and right labels.
			if (config.axisLabelLocation == AxisLabelLocation.ALL) {
				// The left label's width is used on both sides, since both labels show the same
				// text at the same size. For example, left 0, right 400, margin 8 and width 30
				// give segments from 46 to 200 and from 200 to 354.
				float labelWidth = leftLabelPaint.measureText(transformer.formatValue(pointBuffer2[1], transformer.dataSet.scale.getBaseScale()));
				linePoints[5] = linePoints[7] = linePoints[1];
				linePoints[0] = leftX + labelWidth + config.axisLabelLRMargin;
				linePoints[2] = linePoints[4] = contentRect.centerX();
				linePoints[6] = rightX - labelWidth - config.axisLabelLRMargin;
			} else {
				linePoints[0] = contentRect.left;
				linePoints[2] = contentRect.right;
			}
			if (config.gridLineState) {
				// Eight floats draw both segments; four draw only the first.
				c.drawLines(linePoints, 0, config.axisLabelLocation == AxisLabelLocation.ALL ? 8 : 4, gridPaint);
			}
		}
	}

	@Override
	public void init(IndicatorRenderer transformer, ChartModule module) {
		super.init(transformer, module);
		config = transformer.config;

		leftLabelPaint.setTypeface(null);
		leftLabelPaint.setTextSize(config.labelSize);
		leftLabelPaint.setColor(config.labelColor);

		rightLabelPaint.setTypeface(null);
		rightLabelPaint.setTextSize(config.labelSize);
		rightLabelPaint.setColor(config.labelColor);
		rightLabelPaint.setTextAlign(Paint.Align.RIGHT);

		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(config.lineWidth);
		gridPaint.setColor(config.context.getResources().getColor(ColorResources.kline_module_bg_color));

		DrawUtils.getTextBounds(leftLabelPaint, labelBounds);
		// Half the text height, used to centre ALL-mode labels on their row line.
		labelOffsetY = (float) labelBounds.height() / 2F;
	}

	@Override
	public void computeBuffer() {
		// Dividing by axisCount gives that many equal rows, and leftX and rightX are the label
		// anchors set in by the side margin.
		rowHeight = contentRect.height() / (float) config.axisCount;
		leftX = contentRect.left + config.axisLabelLRMargin;
		rightX = contentRect.right - config.axisLabelLRMargin;
	}

	@Override
	public void renderLimitLines(Canvas c, float[] entries) {
		for (int i = 1; i < config.axisCount; ++i) {
			float axisY = contentRect.top + rowHeight * (float) i;
			linePoints[1] = linePoints[3] = axisY;
			pointBuffer2[1] = axisY;
			transformer.invertPoints(pointBuffer2);

			String axisLabel = transformer.formatValue(pointBuffer2[1], transformer.dataSet.scale.getBaseScale());
			if (config.axisLabelLocation == AxisLabelLocation.ALL) {
				linePoints[5] = linePoints[7] = linePoints[1];
				linePoints[0] = contentRect.left;
				linePoints[2] = leftX - config.axisLabelLRMargin;
				linePoints[4] = rightX + config.axisLabelLRMargin;
				linePoints[6] = contentRect.right;

				c.drawText(axisLabel, leftX,
						linePoints[5] + labelOffsetY, leftLabelPaint);
				c.drawText(axisLabel, rightX,
						linePoints[5] + labelOffsetY, rightLabelPaint);
			} else {
				linePoints[0] = contentRect.left;
				linePoints[2] = contentRect.right;

				if (config.axisLabelLocation == AxisLabelLocation.LEFT) {
					// Single-side labels are offset from their row line by the text bounds plus
					// the top/bottom margin, instead of being centred on it as in ALL mode.
					c.drawText(axisLabel, leftX, linePoints[1] - labelBounds.top + config.axisLabelTBMargin, leftLabelPaint);
				} else {
					c.drawText(axisLabel, rightX, linePoints[1] - labelBounds.top + config.axisLabelTBMargin, rightLabelPaint);
				}
			}
		}
	}
}
