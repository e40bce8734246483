package app.balance.callback;

/**
 * Marks the click handlers of the platform-token transfer screen; each carries the screen and the
 * kind of click it handles.
 */
public interface ViewClickListener {
}
