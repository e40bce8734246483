/*
 * Draws a content under the parent's matrix and alpha, and reports its bounds for that transform.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Content that draws itself.
 */
public interface DrawingContent extends ActionClickListener {
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
