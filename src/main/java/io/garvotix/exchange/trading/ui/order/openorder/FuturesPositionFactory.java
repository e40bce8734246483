/*
 * Builds a FuturesPositionFragment and its arguments Bundle. isRalvoVoTab is always stored, while
 * hideButton and traderId are stored only when non-null, so a fragment built with nulls finds
 * those keys absent rather than set. The int constructor only delegates to the private one.
 */
package io.garvotix.exchange.trading.ui.order.openorder;

import android.os.Bundle;

public final class FuturesPositionFactory {
    public FuturesPositionFactory(int i) {
        this();
    }

    public static FuturesPositionFragment newInstance(boolean isRalvoVoTab, Boolean hideButton, String trader) {
        FuturesPositionFragment fragment = new FuturesPositionFragment();
        Bundle args = new Bundle();
        args.putBoolean("isRalvoVoTab", isRalvoVoTab);
        // Unboxing happens only after the null check, so a null hideButton cannot throw here.
        if (hideButton != null) {
            args.putBoolean("hideButton", hideButton);
        }
        if (trader != null) {
            args.putString("traderId", trader);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private FuturesPositionFactory() {}
}
