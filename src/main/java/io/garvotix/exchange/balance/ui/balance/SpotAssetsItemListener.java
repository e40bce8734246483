/*
 * Handles taps and search changes in the spot asset list. A row tap opens the K-line screen when
 * the asset's USDT pair is an ETF product and the transaction history otherwise. A tap on the USD
 * asset code opens an explanatory dialog, and a search change filters the list again.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.cache.ConfigCacheRegistry;
import market.dialog.factory.AboutUsdDialogFactory;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import searching.SearchListener;

public final class SpotAssetsItemListener implements OnItemClickListener, OnItemChildClickListener, SearchListener {
    public final SpotAssetsListFragment fragment;

    public SpotAssetsItemListener(SpotAssetsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        // The item comes from the adapter passed to the callback.
        NewCoinAsset item = (NewCoinAsset) adapter.getData().get(position);
        // The pair is the asset code followed by "/USDT", so "BTC" gives "BTC/USDT".
        String pair = androidx.room.AppHelpers.appendTwo(new StringBuilder(), item.assetCode, "/USDT");
        ConfigCacheRegistry.getInstance();
        Product product = ConfigCacheRegistry.getProductCache().getProduct(pair);
        // A pair that is not in the product cache, or is not an ETF, falls through to the
        // transaction history for the asset and its staking type.
        if(product != null && product.isEtf()) {
            KLineNewActivity.start(fragment.getBaseActivity(), pair, ExchangeType.CASH);
            return;
        }

        TransactionHistoryActivity.start(fragment.getBaseActivity(), item.getAssetCode(), item.getStakingType());
    }

    @Override
    public final void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        NewCoinAsset item = (NewCoinAsset) adapter.getData().get(position);

        // Rows with no asset code ignore child taps.
        if (item == null || TextUtils.isEmpty(item.assetCode)) {
            return;
        }

        final String asset = item.assetCode;
        // Only the asset code view of the USD row opens the dialog; other child taps do nothing.
        if(view.getId() == R.id.tv_asset_code && TextUtils.equals(asset, "USD")) {
            String title = fragment.getString(R.string.app_balance_usd_token);
            AboutUsdDialogFactory.newInstance(title)
                    .show(fragment.getChildFragmentManager(), "AboutUSDDialogFragment");
        }
    }

    @Override
    public final void onSearchChanged(String text) {
        // The search text itself is not used here; filterAssets is given only the hide-coin
        // checkbox state.
        fragment.filterAssets(fragment.hideCoinCheckBox.isChecked());
    }
}
