package io.garvotix.exchange.dashboard.buysell;

import app.input.AfterTextChangeListener;

/**
 * Follows the typing in one of BuyCryptoFragment's two amount fields: position 0 is the crypto
 * amount, which recomputes the fiat amount to pay, and any other position is the fiat amount,
 * which recomputes the crypto amount. Each update runs only while its own field has focus.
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
        if (position == 0) {
            fragment.updateWithAmount(editable);
        } else {
            fragment.updateBuyAmount(editable);
        }
    }
}
