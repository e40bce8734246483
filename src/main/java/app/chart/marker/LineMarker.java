/*
 * Draws the label for the vertical crosshair line. init sets up paints, a fixed box height and,
 * for TOP or BOTTOM alignment, the vertical slots of pointCoords. layoutMarker centres a box on x,
 * clamped within the bounds, and sets its top below the default indicator's area. It also writes
 * the box's vertical extent into the caller's array. drawMarker draws a rounded box with
 * textArray[0] centred in it.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.wk.chart.enumeration.GridMarkerAlign;

import app.ids.ColorResources;
import chart.render.IndicatorRenderer;

public final class LineMarker extends ChartMarker {

	public final RectF markerRect = new RectF(0, 0, 0, 0);

	public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public final Rect textBounds = new Rect();

	public float horizontalOffset;

	public float markerHeight;

	public float halfStrokeWidth;

	@Override
	public final void init(IndicatorRenderer chartConfig) {
		super.init(chartConfig);

		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(style.context.getResources().getColor(ColorResources.chart_line_markview_text));
		textPaint.setTextSize(style.markerTextSize);

		fillPaint.setStyle(style.markerStyle);
		fillPaint.setStrokeWidth(style.markerBorderWidth);
		fillPaint.setColor(style.context.getResources().getColor(ColorResources.chart_line_select));

		// A sample string's height fixes markerHeight; later layouts overwrite textBounds with the
		// actual text.
		textPaint.getTextBounds("9.Y", 0, 3, textBounds);

		halfStrokeWidth = style.markerBorderWidth / 2f;
		horizontalOffset = (style.markerBorderLRPadding + style.markerBorderWidth) / 2f;
		// Text height plus twice the top/bottom padding and border: 12px text with padding 4 and
		// border 1 gives 22.
		markerHeight = textBounds.height() + (style.markerBorderTBPadding + style.markerBorderWidth) * 2;

		// Under any other alignment pointCoords keeps the zeros it was allocated with.
		switch (style.gridMarkerAlign) {
		case TOP:
			pointCoords[0] = 0;
			pointCoords[1] = markerHeight;
			pointCoords[2] = 0;
			pointCoords[3] = 0;
			break;

		case BOTTOM:
			pointCoords[0] = 0;
			pointCoords[1] = 0;
			pointCoords[2] = 0;
			pointCoords[3] = markerHeight;
			break;
		}
	}

	@Override
	public final void drawMarker(Canvas canvas, String[] textArray) {
		canvas.drawRoundRect(markerRect, style.markerBorderRadius, style.markerBorderRadius, fillPaint);
		canvas.drawText(textArray[0], markerRect.left + markerRect.width() / 2, markerRect.top + (markerRect.height() + textBounds.height()) / 2f,
				textPaint);
	}

	@Override
	public final void layoutMarker(RectF bounds, float x, float y, String[] textArray, float[] pointCoords) {
		// When x falls outside the bounds, nothing is updated and markerRect keeps its previous
		// placement, which drawMarker then draws again.
		if (bounds.left > x || x > bounds.right) {
			return;
		}

		textPaint.getTextBounds(textArray[0], 0, textArray[0].length(), textBounds);

		// Example: text 40px wide with an offset of 3 gives a 43px box, centred by starting 21.5px
		// left of x.
		float markerWidth = textBounds.width() + horizontalOffset;

		float markerX = x - markerWidth / 2f;
		// Clamps the box so it stays within the bounds' left and right edges, inset by half the
		// stroke.
		if (markerX <= bounds.left) {
			markerX = bounds.left + halfStrokeWidth;
		}
		if (markerX >= bounds.right - markerWidth) {
			markerX = bounds.right - markerWidth - halfStrokeWidth;
		}

		markerRect.left = markerX;

		GridMarkerAlign align = style.gridMarkerAlign;
		// Picks a top for each alignment; the assignment below replaces it.
		if (align == GridMarkerAlign.TOP_INSIDE) {
			markerRect.top = chartConfig.mainIndicator.bounds.top + halfStrokeWidth;
		} else if (align == GridMarkerAlign.TOP) {
			markerRect.top = chartConfig.mainIndicator.bounds.top - markerHeight - style.borderWidth;
		} else if (align == GridMarkerAlign.BOTTOM_INSIDE) {
			markerRect.top = chartConfig.lastIndicator.bounds.bottom - markerHeight - halfStrokeWidth;
		} else if (align == GridMarkerAlign.BOTTOM) {
			markerRect.top = chartConfig.lastIndicator.bounds.bottom + style.borderWidth;
		} else if (y < bounds.top + bounds.height() / 2f) {
			markerRect.top = bounds.bottom - markerHeight - halfStrokeWidth;
		} else {
			markerRect.top = bounds.top + halfStrokeWidth;
		}

		markerRect.right = markerRect.left + markerWidth;

		// The top is finally placed just below the default indicator's area
		markerRect.top = chartConfig.defaultIndicator.bounds.bottom + style.axisLabelTBMargin;
		markerRect.bottom = markerRect.top + markerHeight;

		// Vertical extent including half the stroke; slots 0 and 2 of the passed array are left
		// untouched.
		pointCoords[1] = markerRect.top - halfStrokeWidth;
		pointCoords[3] = markerRect.bottom + halfStrokeWidth;
	}
}
