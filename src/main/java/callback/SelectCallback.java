package callback;

import app.popup2.DisplayNameProvider;
import app.popup2.SelectionListener;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogMarginInfo;
import io.garvotix.exchange.trading.ui.futures.dialog.MarginItem;

/**
 * The margin mode menu of DialogMarginInfo (kind 1): the picked mode becomes the selection, its
 * figures are shown and the menu's label follows it.
 */
public final class SelectCallback implements SelectionListener {

    public final DialogMarginInfo dialog;
    public final int kind;

    public SelectCallback(DialogMarginInfo dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onSelect(DisplayNameProvider item) {
        MarginItem marginItem = (MarginItem) item;
        dialog.selItem = marginItem;
        dialog.updateMarginInfo(marginItem);
        dialog.getBinding().tvCrossIsolated.setText(marginItem.getDisplayName(dialog.requireContext()));
    }
}
