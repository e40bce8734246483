package common;

import android.view.View;

import io.garvotix.exchange.kline.ui.klinebeta.KlineMainDrawPopWindow;

/**
 * A click on a row title of the k-line draw popup acts like a click on the row's own switch;
 * index tells the row: 2 the "show orders" row.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final KlineMainDrawPopWindow popup;
    public final int index;

    public IndexedClickListener(KlineMainDrawPopWindow popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        popup.showOrderText.performClick();
    }
}
