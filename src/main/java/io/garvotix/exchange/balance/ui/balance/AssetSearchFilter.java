/*
 * Filters coin assets in an RxJava stream by search text: an asset passes when the query is empty
 * or null, or when its search code contains the query, with both lowered under the root locale so
 * case does not matter.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.text.TextUtils;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.reactivex.functions.Predicate;

public final class AssetSearchFilter implements Predicate {
    public final int mode;
    public final String query;

    public AssetSearchFilter(String query, int mode) {
        this.mode = mode;
        this.query = query;
    }

    @Override
    public final boolean test(Object t) {
        // Both branches run the same match, so mode does not change the result; e.g. query "Bt"
        // keeps an asset whose search code is "WBTC".
        switch (mode) {
        case 0:
            {
                final NewCoinAsset asset = (NewCoinAsset)t;
                return !TextUtils.isEmpty(query)
                    ? asset.getSearchAssetCode().toLowerCase(java.util.Locale.ROOT).contains(query.toLowerCase(java.util.Locale.ROOT))
                    : true;
            }
        default:
            {
                final NewCoinAsset asset = (NewCoinAsset)t;
                return !TextUtils.isEmpty(query)
                    ? asset.getSearchAssetCode().toLowerCase(java.util.Locale.ROOT).contains(query.toLowerCase(java.util.Locale.ROOT))
                    : true;
            }
        }
    }
}
