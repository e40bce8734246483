package refresh.listeners;

/**
 * Combines both callbacks so that one object can handle layout and refresh.
 */
public interface OnRefreshLayoutListener extends OnLayoutListener, OnRefreshListener {
}
