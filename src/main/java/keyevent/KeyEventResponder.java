package keyevent;

/**
 * Told whether a key event was handled, so that an unhandled one can go on to the view system.
 */
public interface KeyEventResponder {

    void deliver(boolean handled);
}
