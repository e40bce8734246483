/*
 * Sends a tap on one of two spot-list header buttons to the conversion screen or to the deposit
 * coin picker, chosen by the kind fixed when the listener is built.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;

/**
 * Header buttons of the spot list: kind 0 converts small balances, any other kind picks a coin
 * to deposit.
 */
public final class SpotHeaderClickListener implements View.OnClickListener {
    public final SpotAssetsListFragment fragment;
    public final int kind;

    public SpotHeaderClickListener(SpotAssetsListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws if the fragment is no longer attached when the tap arrives.
        Activity activity = fragment.requireActivity();
        if (kind == 0) {
            activity.startActivity(new Intent(activity, DalnoZaActivity.class));
        } else {
            CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_DEPOSIT, null);
        }
    }
}
