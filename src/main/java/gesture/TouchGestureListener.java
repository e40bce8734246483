package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import io.garvotix.exchange.kline.ui.widget.DepthMapView;

/**
 * Gestures on the depth chart (kind 2): a long press shows the tooltip of the touched point at
 * once, without waiting for the finger to move.
 */
public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final DepthMapView view;
    public final int kind;

    public TouchGestureListener(DepthMapView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.isLongPress = true;
        view.touchX = (int) e.getX();
        view.invalidate();
    }
}
