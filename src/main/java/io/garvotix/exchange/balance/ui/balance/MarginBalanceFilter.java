/*
 * Keeps assets in an RxJava stream. With marginOnly false every asset passes. With marginOnly true
 * an asset passes only if it has a margin account whose total amount or borrowed balance parses to
 * a nonzero double.
 */
package io.garvotix.exchange.balance.ui.balance;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.utils.DecimalUtil;
import io.reactivex.functions.Predicate;

public final class MarginBalanceFilter implements Predicate {
    public final boolean marginOnly;

    public MarginBalanceFilter(boolean marginOnly) {
        this.marginOnly = marginOnly;
    }

    @Override
    public final boolean test(Object t) {
        NewCoinAsset asset = (NewCoinAsset)t;
        boolean hasSheet = false;
        if (marginOnly) {
            NewCoinAsset.MarginAccount ma = asset.getMarginAccount();
            if (ma != null) {
                String assets = ma.totalAmount;
                String debt = ma.borrowedBalance;
                try {
                    double dAssets = DecimalUtil.getSafeDouble(assets);
                    double dDebt = DecimalUtil.getSafeDouble(debt);
                    // e.g. totalAmount "0" with borrowedBalance "0.5" keeps the asset, while both
                    // "0" drop it.
                    if (dAssets != 0.0 || dDebt != 0.0) {
                        hasSheet = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure keeps the asset rather than hiding it.
                    hasSheet = true;
                }
            }
        } else {
            hasSheet = true;
        }
        return hasSheet;
    }
}
