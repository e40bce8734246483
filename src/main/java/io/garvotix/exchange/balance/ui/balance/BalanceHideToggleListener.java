package io.garvotix.exchange.balance.ui.balance;

import android.widget.CompoundButton;

import app.auth.session.UserSession;
import io.garvotix.exchange.core.AppConfig;

/**
 * Check boxes of the wallet pages. kind 0 (wallet top): the totals are shown in USDT when checked
 * and in BTC otherwise, a choice kept per user; kind 2 (margin list) and any other kind (spot
 * list): small balances are hidden while checked.
 */
public final class BalanceHideToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public BalanceHideToggleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                BalanceFragment fragment = (BalanceFragment) target;
                AppConfig config = AppConfig.getInstance();
                String value = isChecked ? "currency_usdt" : "currency_btc";
                String key = "asset_currency" + (UserSession.instance.getUser() == null ? "" : UserSession.instance.getUser().getUID());
                config.configStore.encode(key, value);
                config.assetCurrency = value;
                fragment.refreshUserBalance();
                break;
            }
            case 2:
                ((LeverageAssetsListFragment) target).filterAssets(isChecked);
                break;
            default:
                ((SpotAssetsListFragment) target).filterAssets(isChecked);
                break;
        }
    }
}
