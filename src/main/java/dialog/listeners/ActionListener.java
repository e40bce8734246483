package dialog.listeners;

/**
 * Called when the user presses a dialog's cancel button.
 */
public interface ActionListener {

    void onAction();
}
