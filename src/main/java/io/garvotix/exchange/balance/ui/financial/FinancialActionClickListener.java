/*
 * Handles taps on the action buttons of a FinancialAccountDetailActivity by reading that
 * activity's asset state at click time and then opening a conversion screen, a redeem or
 * undelegate dialog, a fund transfer, or a product detail screen. The integer action fixed at
 * construction decides which of these runs. Every branch first checks the activity's assetEntity
 * and does nothing while it is null, so a tap has no effect until the activity has loaded it. The
 * listener holds no state beyond its two final fields, and it reads assetEntity, myAsset, isMargin
 * and zalvaraExtra on each click, so later changes made by the activity are picked up.
 */
package io.garvotix.exchange.balance.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert;
import io.garvotix.exchange.dashboard.entity.QuickTradeType;
import io.garvotix.exchange.home.ui.defi.DialogDefiRedeem;
import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.staking.fragment.UnDelegateDialogFragment;

import java.util.List;

public final class FinancialActionClickListener implements View.OnClickListener {

    /**
     * The activity is both the data source and the Context used to start screens and show dialogs.
     */
    public final FinancialAccountDetailActivity activity;
    public final int action;

    public FinancialActionClickListener(FinancialAccountDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0, 1 and 2 each have a fixed branch. Any other value opens the zalvara detail.
        switch (this.action) {
            // 去兑换
            case 0:
                if (activity.assetEntity != null) {
                    List<FinanceBalanceAssetListEntity.BaseAssetBean> baseAssetList = activity.assetEntity.getBaseAsset();
                    Intent intent = new Intent(activity, ActivityBuySellConvert.class);
                    intent.putExtra("quickTrade", QuickTradeType.EARN);
                    // The first base asset is passed to the conversion screen as its default trade
                    // asset, and the product type is passed as "defType", under the EARN
                    // quick-trade mode.
                    intent.putExtra("defTrade", baseAssetList.get(0).getAsset());
                    intent.putExtra("defType", activity.assetEntity.getProductType());
                    activity.startActivity(intent);
                }
                break;
            // 去转出到钱包
            case 1:
                if (activity.assetEntity != null) {
                    // Staking products open the undelegate dialog, which needs the user's staking
                    // position in myAsset. All other products open the DeFi redeem dialog, which
                    // receives only the asset code.
                    if (StakingType.isStaking(activity.assetEntity.getProductType())) {
                        if (activity.myAsset == null) {
                            // Without a loaded staking position the click is dropped. This return
                            // ends onClick just as the break would.
                            return;
                        }
                        boolean isMargin = activity.isMargin;
                        UnDelegateDialogFragment unDelegateDialogFragment = new UnDelegateDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("stakingMyAssetEntity", activity.myAsset);
                        bundle.putBoolean("isMargin", isMargin);
                        unDelegateDialogFragment.setArguments(bundle);
                        // The tag names the dialog inside the activity's support fragment manager.
                        unDelegateDialogFragment.show(activity.getSupportFragmentManager(), "UnDelegateDialogFragment");
                    } else {
                        String assetCode = activity.assetEntity.getAsset();
                        DialogDefiRedeem defiRedeemDialogFragment = new DialogDefiRedeem();
                        final Bundle bundle = new Bundle();
                        bundle.putString("asset", assetCode);
                        defiRedeemDialogFragment.setArguments(bundle);
                        defiRedeemDialogFragment.show(activity.getSupportFragmentManager(), "DialogDefiRedeem");
                    }
                }
                break;
            // 去转出到 现货 期货
            case 2:
                if (activity.assetEntity != null) {
                    // Futures support is checked before borrowability, so an asset that supports
                    // both is transferred to futures. An asset that supports neither produces no
                    // action.
                    if (activity.assetEntity.isSupportFutures()) {
                        TransferFundActivity.start(activity, activity.assetEntity.getAsset(), TransferType.FINANCIAL_TO_FUTURE);
                    } else if (activity.assetEntity.isBorrowable()) {
                        TransferFundActivity.start(activity, activity.assetEntity.getAsset(), TransferType.FINANCIAL_TO_MARGIN);
                    }
                }
                break;
            // 挖矿
            default:
                if (activity.assetEntity != null) {
                    // The product id and the activity's zalvaraExtra are handed to the detail
                    // screen as they are at click time.
                    ZalvaraDetailActivity.start(activity, activity.assetEntity.getProductId(), activity.zalvaraExtra);
                }
                break;
        }
    }
}
