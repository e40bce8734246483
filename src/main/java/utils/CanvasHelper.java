package utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Starts an off-screen layer on a canvas.
 */
public interface CanvasHelper {

    /**
     * Everything drawn until the matching restore goes to a layer that is composited with paint
     * (its alpha, for example). Returns the save count to restore to.
     */
    int saveLayer(Canvas canvas, RectF bounds, Paint paint);
}
