/*
 * A callback for a boolean state change, plus a reset hook.
 */
package app.state;

public interface StateListener {
    void onStateChanged(boolean state);

    void reset();
}
