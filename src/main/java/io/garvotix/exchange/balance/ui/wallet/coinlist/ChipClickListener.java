/*
 * Puts a history chip's text into CoinListActivity's search box and moves the cursor to the end of
 * it, working through the activity's binding.
 */
package io.garvotix.exchange.balance.ui.wallet.coinlist;

import android.view.View;

/**
 * A search history chip: tapping it searches for its text again.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final CoinListActivity activity;
    public final String text;

    public ChipClickListener(CoinListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        activity.binding.searchEditText.getEditText().setText(text);
        // The selection index equals the text length, so for "BTC" the cursor lands at 3, after
        // the last character.
        activity.binding.searchEditText.setSelection(text.length());
    }
}
