package keyboard;

import android.view.KeyEvent;

/**
 * The key code and meta state of a key event, kept to replay the event later.
 */
public final class KeyEventInfo {

    public final int keyCode;
    public final int metaState;

    public KeyEventInfo(KeyEvent event) {
        this.keyCode = event.getKeyCode();
        this.metaState = event.getMetaState();
    }
}
