package keyboard;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

import keyevent.KeyEventResponder;

/**
 * Keeps the keys that are held down, by key code, with the time each went down. The Flutter side
 * reads the map as the keyboard state. Events are never consumed here.
 */
public final class KeyEventHandler implements AssetListTracker {

    public final Map<Long, Long> pressedKeys = new HashMap<>();

    @Override
    public void handleEvent(KeyEvent event, KeyEventResponder callback) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP) {
            handleKey(action == KeyEvent.ACTION_DOWN, event.getKeyCode(), event.getMetaState(), event.getEventTime());
        }
        callback.deliver(false);
    }

    /**
     * Records a key going down or up; a repeated down keeps the first time.
     */
    public void handleKey(boolean isDown, int keyCode, int metaState, long eventTime) {
        Long key = (long) keyCode;
        if (isDown) {
            if (!pressedKeys.containsKey(key)) {
                pressedKeys.put(key, eventTime);
            }
        } else {
            pressedKeys.remove(key);
        }
    }
}
