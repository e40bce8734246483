package keyboard;

import android.view.KeyEvent;

import keyevent.KeyEventResponder;

/**
 * One responder of the keyboard manager: it sees every key event and tells the callback
 * whether it handled it.
 */
public interface AssetListTracker {

    void handleEvent(KeyEvent event, KeyEventResponder callback);
}
