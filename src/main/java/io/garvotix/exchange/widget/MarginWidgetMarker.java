package io.garvotix.exchange.widget;

/**
 * Listener of the follow-order margin control (FollowMarginControlView).
 */
public interface MarginWidgetMarker extends OnMarginModelSelectedListener {

    /**
     * A view inside the control was clicked, told apart by the view id; marginType and
     * leverageMode are null for clicks. Listeners that only pick the mode leave it as is.
     */
    default void invoke(int id, String marginType, String leverageMode) {
    }
}
