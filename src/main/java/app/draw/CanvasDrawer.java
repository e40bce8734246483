package app.draw;

import android.graphics.Canvas;

/**
 * canvas drawer
 */
public interface CanvasDrawer {

    /**
     * on draw
     *
     * @param canvas canvas
     */
    void draw(Canvas canvas);

}
