package dialog.listeners;

/**
 * Called when the user presses a dialog's confirm button.
 */
public interface ButtonClickCallback {

    void onButtonClick();
}
