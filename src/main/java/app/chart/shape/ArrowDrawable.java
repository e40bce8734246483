/*
 * Draws a filled downward arrow: a shaft from the top edge ending in a head as wide as the bounds,
 * with its tip at bottom centre. The path is built in local coordinates and rebuilt only when the
 * bounds' size changes. It is drawn translated to the bounds' origin with the inherited paint.
 */
package app.chart.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.drawable.PaintDrawable2;

public final class ArrowDrawable extends PaintDrawable2 {
	public int cachedWidth = 0;
	public int cachedHeight = 0;

	public final Path arrowPath = new Path();

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();

		int width = bounds.width();
		int height = bounds.height();

		if (cachedWidth != width || cachedHeight != height) {
			// Integer division sets the stroke thickness: a width of 225 gives 30, so the shaft is
			// 30 wide (indent 15 each side); 0.70710677 is cos 45° for the head's slanted edges.
			int mainSize = width * 30 / 225;
			float indent = mainSize / 2f;

			arrowPath.reset();
			arrowPath.moveTo(width / 2f, height);
			arrowPath.lineTo(0, height / 2f);
			arrowPath.lineTo(mainSize * 0.70710677f, height / 2f - mainSize * 0.70710677f);
			arrowPath.lineTo(width / 2f - indent, height - mainSize / 0.70710677f - indent);
			arrowPath.lineTo(width / 2f - indent, 0);
			arrowPath.lineTo(width / 2f + indent, 0);
			arrowPath.lineTo(width / 2f + indent, height - mainSize / 0.70710677f - indent);
			arrowPath.lineTo(width - mainSize * 0.70710677f, height / 2f - mainSize * 0.70710677f);
			arrowPath.lineTo(width, height / 2f);
			arrowPath.close();

			cachedWidth = width;
			cachedHeight = height;
		}

		// Save and restore keep the translation from leaking into later drawing on the same
		// canvas.
		int saveCount = canvas.save();
		canvas.translate(bounds.left, bounds.top);
		canvas.drawPath(arrowPath, paint);
		canvas.restoreToCount(saveCount);
	}
}
