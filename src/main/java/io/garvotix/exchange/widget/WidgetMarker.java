package io.garvotix.exchange.widget;

/**
 * Listener of the follow-order leverage control: the leverage mode picker was tapped with the
 * current mode, or a view inside the control was clicked or its leverage text edited.
 */
public interface WidgetMarker {
    void onSelectedClick(int selectIndex);

    /**
     * A click (string "") or a text edit inside the control, told apart by the view id. Listeners
     * that only pick the mode leave it as is.
     */
    default void invoke(int id, String string) {
    }
}
