package app.input;

/**
 * Told when an earn asset input gains or loses focus.
 */
public interface OnFocusChangeListener {
    void onFocusChanged(boolean hasFocus);
}
