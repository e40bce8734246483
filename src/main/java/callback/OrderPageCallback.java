package callback;

/**
 * Marks the open-order page that a trading view model reports to: the websocket handler turns
 * it back into the page's click listener to learn which page and tab are shown.
 */
public interface OrderPageCallback {
}
