package sortmenu;

import io.garvotix.exchange.widget.sort.SortMenuKind;

/**
 * Receives the filter chosen in the P2P order sort menu: the page size, the kind of menu, and
 * the chosen crypto, order side and order status (null when not chosen).
 */
public interface OnItemChoseListener {

    void onItemChose(long count, SortMenuKind orderType, String cryptoCode, String orderSide, String orderStatus);
}
