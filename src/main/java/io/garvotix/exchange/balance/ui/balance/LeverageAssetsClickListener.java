/*
 * Handles user input on the margin asset list. A change in the search text re-runs the fragment's
 * filter with the current hideCoinCheckBox state. A tap on the short name of the USD row opens an
 * explanatory dialog, and a tap on a row opens a detail screen. Rows whose stakingType is staking,
 * DeFi or term deposit go to the financial account detail screen, and all others go to the borrow
 * details screen.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import market.dialog.factory.AboutUsdDialogFactory;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.borrow.BorrowDetailsActivity;
import io.garvotix.exchange.balance.ui.financial.FinancialAccountDetailActivity;
import io.garvotix.exchange.balance.ui.financial.StakingType;
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment;
import searching.SearchListener;

public final class LeverageAssetsClickListener implements OnItemClickListener, OnItemChildClickListener, SearchListener {
    public final LeverageAssetsListFragment fragment;

    public LeverageAssetsClickListener(LeverageAssetsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSearchChanged(String changedKey) {
        // The new key is ignored here; only the checkbox state is passed to filterAssets.
        fragment.filterAssets(fragment.hideCoinCheckBox.isChecked());
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final NewCoinAsset asset = (NewCoinAsset)adapter.getData().get(position);
        // Only the tv_short_name child of a row whose assetCode is exactly "USD" reacts, and
        // TextUtils.equals also accepts a null code without throwing.
        if (view.getId() == R.id.tv_short_name && TextUtils.equals(asset.assetCode, "USD")) {
            String tip = fragment.getString(R.string.app_balance_usd_token);
            AboutUSDDialogFragment dialog =
                AboutUsdDialogFactory.newInstance(tip);
            dialog.show(fragment.getChildFragmentManager(), "AboutUSDDialogFragment");
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        try {
            // The row is looked up in fragment.assets rather than in the adapter passed in, so
            // both lists must keep the same order.
            NewCoinAsset asset = (NewCoinAsset) fragment.assets.get(position);
            String assetName = asset.getAssetCode();
            if (StakingType.isStaking(asset.stakingType) || StakingType.isDeFi(asset.stakingType) || StakingType.isTermDeposit(asset.stakingType)) {
                Context context = fragment.getContext();
                Intent i = new Intent(context, FinancialAccountDetailActivity.class);
                i.putExtra("assetCode", assetName);
                // An empty productId and isMargin true are sent along with the asset code.
                i.putExtra("productId", "");
                i.putExtra("isMargin", true);
                context.startActivity(i);
            } else {
                Context context = fragment.getContext();
                String type = asset.stakingType;
                String name = assetName;
                context.startActivity(new Intent(context, BorrowDetailsActivity.class)
                        .putExtra("assetName", name)
                        .putExtra("stakingType", type));
            }
        } catch (Exception e) {
            // Any failure, such as an out-of-range position or a null context, is logged and the
            // tap is ignored.
            e.printStackTrace();
        }
    }
}
