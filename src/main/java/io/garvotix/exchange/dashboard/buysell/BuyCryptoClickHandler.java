package io.garvotix.exchange.dashboard.buysell;

import app.input.AfterTextChangeListener;

/**
 * On text change, switches the fragment to this handler's submit type. Events for the type already
 * selected do nothing.
 */
public final class BuyCryptoClickHandler implements AfterTextChangeListener {

    public final int position;
    public final BuyCryptoFragment fragment;

    public BuyCryptoClickHandler(BuyCryptoFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(String editable) {
        int oldPosition = this.fragment.submitTypePosition;
        if (position != oldPosition) {
            this.fragment.submitTypePosition = position;
            // Rows 1 to 5 are reported removed and then inserted, so the adapter rebinds them for
            // the new type.
            fragment.buySellViewAdapter.notifyItemRangeRemoved(1, 5);
            fragment.buySellViewAdapter.notifyItemRangeInserted(1, 5);

            BuyCryptyViewHolder.ViewHolderA viewHolder = (BuyCryptyViewHolder.ViewHolderA) fragment.recyclerview.findViewHolderForAdapterPosition(0);
            fragment.updateClipboard(viewHolder);
            // Passes false only when both the old and new positions are 1 or 2. For example, 1→2
            // gives false and 0→1 gives true.
            fragment.autoSetOutOfStockEmployAmount((oldPosition != 1 && oldPosition != 2) || (position != 1 && position != 2));
            fragment.setAlertStatus();

        }
    }
}
