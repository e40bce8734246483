/*
 * Draws the price label box on a kline chart's vertical axis. init takes paints and metrics from
 * the config, layoutMarker sizes and places markerRect inside the given bounds and writes its
 * horizontal extent into the caller's array, and drawMarker fills the box and centres the second
 * text entry in it. When a buy trade exists, the quick order is shown and trading is not disabled,
 * drawMarker also adds a box on the left with a circled plus sign. drawMarker records the total
 * drawn width in the static ChartConfig.maxWidth and reads markerRect, so layoutMarker must run
 * first.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.wk.chart.enumeration.AxisMarkerAlign;

import app.chart.style.ChartConfig;
import app.datetime.DensityUtils;
import app.ids.ColorResources;
import chart.render.IndicatorRenderer;

public final class KlineMarker extends ChartMarker {

	public static final int CORNER_RADIUS = DensityUtils.dp2px(1.0F);

	/**
	 * Width of the quick-order box drawn left of the marker; ARROW_OFFSET is the gap between the
	 * two boxes.
	 */
	public static final int ARROW_WIDTH = DensityUtils.dp2px(20.0F);

	public static final int ARROW_OFFSET = DensityUtils.dp2px(2.0F);

	public final RectF markerRect = new RectF(0, 0, 0, 0);

	public final RectF quickOrderRect = new RectF(0, 0, 0, 0);

	public final Rect textBounds = new Rect();

	public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public float halfStrokeWidth;

	public float verticalOffset;

	/**
	 * Width of "0" at the marker text size, used in layoutMarker as the width of every character,
	 * so box widths assume digit-width characters.
	 */
	public float charWidth = 0;

	public float markerHeight;

	//是否禁止交易
	public boolean disabled = false;

	//是否显示快捷下单箭头
	public boolean showQuickOrder = false;

	//是否已经有成交
	public boolean hasTrade = false;

	//是买还是卖，true 代表买
	public boolean isBuy = false;

	public String text = "";

	@Override
	public final void init(IndicatorRenderer chartConfig) {
		super.init(chartConfig);

		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(style.context.getColor(ColorResources.kline_marker_text));
		textPaint.setTextSize(style.markerTextSize);

		shapePaint.setStyle(style.markerStyle);
		shapePaint.setStrokeWidth(style.markerBorderWidth);
		shapePaint.setColor( style.context.getColor(ColorResources.kline_marker_text_bg));

		// Holds the height of "0" until the first layoutMarker call overwrites it with the real
		// text's bounds.
		textPaint.getTextBounds("0", 0, 1, textBounds);

		charWidth = textPaint.measureText("0");

		halfStrokeWidth = style.markerBorderWidth / 2f;
		// Added to the character widths in layoutMarker as the box's padding and border.
		verticalOffset = (style.markerBorderWidth + style.markerBorderLRPadding) / 2f;
		// Fixed 20dp height, independent of the text size.
		markerHeight = DensityUtils.dp2px(20);
	}

	@Override
	public final void drawMarker(Canvas canvas, String[] textArray) {
		Path markerPath = new Path();
		Path quickOrderPath = new Path();

		// Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left; rounding
		// only the outer corners lets the quick-order box and the marker read as one joined shape.
		float[] leftFloats = { CORNER_RADIUS, CORNER_RADIUS, 0, 0, 0, 0, CORNER_RADIUS, CORNER_RADIUS };
		float[] rightFloats = { 0, 0, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, 0, 0 };
		float[] allRounds = { CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS };

		quickOrderRect.top = markerRect.top;
		quickOrderRect.bottom = markerRect.bottom;
		// The quick-order box appears only for a buy side with a trade, the quick order shown and
		// trading not disabled.
		boolean b = hasTrade && showQuickOrder && isBuy && !disabled;

		if (b) {
			markerPath.addRoundRect(markerRect, rightFloats, Path.Direction.CW);
			quickOrderRect.left = markerRect.left - ARROW_WIDTH - ARROW_OFFSET;
			quickOrderRect.right = markerRect.left - ARROW_OFFSET;
			quickOrderPath.addRoundRect(quickOrderRect, leftFloats, Path.Direction.CW);
			// Width spans from the quick-order box's left edge to the marker's right edge, plus
			// 2dp.
			ChartConfig.maxWidth = markerRect.right - quickOrderRect.left + DensityUtils.dp2px(2);
		} else {
			markerPath.addRoundRect(markerRect, allRounds, Path.Direction.CW);
			ChartConfig.maxWidth = markerRect.right - markerRect.left + DensityUtils.dp2px(2);
		}

		canvas.drawPath(markerPath, shapePaint);
		text = textArray[1];
		// Baseline at top + (box height + text height) / 2 roughly centres the glyphs; a 20px box
		// with 10px text puts the baseline 15px below the top.
		canvas.drawText(text, markerRect.left + markerRect.width() / 2, markerRect.top + (markerRect.height() + textBounds.height()) / 2f, textPaint);

		if (b) {
			canvas.drawPath(quickOrderPath, shapePaint);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(style.context.getColor(ColorResources.kline_quick_order_flag));
			paint.setStrokeWidth(DensityUtils.dp2px(0.8f));
			paint.setStyle(Paint.Style.STROKE);
			float centerX = quickOrderRect.centerX();
			float centerY = quickOrderRect.centerY();
			// Circle of radius 7dp; the two lines below form a plus whose arms reach half that
			// radius from the centre.
			float r = DensityUtils.dp2px(7);
			canvas.drawCircle(centerX, centerY, r, paint);
			Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			linePaint.setColor(style.context.getColor(ColorResources.kline_quick_order_flag));
			linePaint.setStrokeWidth(DensityUtils.dp2px(0.8f));
			canvas.drawLine(centerX - r / 2, centerY, centerX + r / 2, centerY, linePaint);
			canvas.drawLine(centerX, centerY - r / 2, centerX, centerY + r / 2, linePaint);
		}
	}

	@Override
	public final void layoutMarker(RectF bounds, float x, float y, String[] textArray, float[] pointCoords) {
		int length = textArray[1].length();
		// Refreshes textBounds for drawMarker's baseline; the width still comes from charWidth.
		textPaint.getTextBounds(textArray[1], 0, length, textBounds);

		//横坐标位置
		float markerWidth = charWidth * length + verticalOffset;

		// 垂直居中
		float markerY = y - markerHeight / 2f;
		// Clamps the box so it stays within the bounds' top and bottom, inset by half the stroke.
		if (markerY < bounds.top) {
			markerY = bounds.top + halfStrokeWidth;
		}
		if (markerY > bounds.bottom - markerHeight) {
			markerY = bounds.bottom - markerHeight - halfStrokeWidth;
		}

		if (style.axisMarkerAlign == AxisMarkerAlign.LEFT_INSIDE) {
			// 驻留在左边垂直轴内部
			markerRect.left = bounds.left + halfStrokeWidth;
		} else if (style.axisMarkerAlign == AxisMarkerAlign.RIGHT_INSIDE) {
			// 驻留在右边垂直轴内部
			markerRect.left = bounds.right - markerWidth - halfStrokeWidth;
		} else if (x > bounds.left + bounds.width() / 2) {
			markerRect.left = bounds.right - markerWidth - halfStrokeWidth;
		} else {
			markerRect.left = bounds.left + halfStrokeWidth;
		}

		markerRect.top = markerY;
		markerRect.right = markerRect.left + markerWidth;
		markerRect.bottom = markerRect.top + markerHeight;

		// Writes only slots 0 and 2 of the passed array, widened by half the stroke; slots 1 and 3
		// are left as they are.
		pointCoords[0] = markerRect.left - halfStrokeWidth;
		pointCoords[2] = markerRect.right + halfStrokeWidth;
	}
}
