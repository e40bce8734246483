/*
 * Routes taps on the asset detail screen to one action chosen by the integer code given at
 * construction. The actions are a share sheet, closing the screen, quick trades, deposit,
 * withdraw, earn, an explanation dialog or a fund transfer. Every branch reads the asset or
 * product from the detail activity at click time, not when the listener is built, so it acts on
 * whatever the screen holds when tapped.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.View

import com.ascendex.exchange.R

import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.entity.QuickTradeType

/**
 * One instance serves one button; the same class is built once per button with a different
 * actionType.
 */
class AssetDetailClickListener(
    private val detail: ActivityMyAssetDetail,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // actionType selects which button of the detail screen this listener serves
        when (actionType) {
            // Code 2 puts the current asset into the share sheet as its serializable "asset"
            // argument, and fragment arguments are kept when the dialog is recreated.
            2 -> {
                val assets = detail.getAsset()
                val bundle = Bundle()
                val dialog = FmMyAssetShareBottomDialog()
                bundle.putSerializable("asset", assets)
                dialog.arguments = bundle
                dialog.show(detail.supportFragmentManager, "FmMyAssetShare")
            }
            1 -> detail.finish()
            4 -> detail.startQuickTrade(QuickTradeType.SWAP, detail.getAsset())
            0 -> detail.startQuickTrade(QuickTradeType.BUY, detail.getAsset())
            6 -> {
                DepositCoinActivity.start(detail, detail.getAsset().assetCode)
            }
            // Code 5 does nothing when the product has no types; otherwise only the first entry's
            // asset code and product type are passed, with an empty string in between.
            5 -> {
                val productTypeList = detail.product.productTypeList
                if (!productTypeList.isNullOrEmpty()) {
                    ActivityBuySellConvert.launch(
                        detail,
                        QuickTradeType.EARN,
                        detail.product.productTypeList[0].assetCode,
                        "",
                        detail.product.productTypeList[0].productType
                    )
                }
            }
            7 -> {
                WithdrawActivity.start(detail,
                    detail.getAsset().assetCode, detail.getAsset().assetName)
            }
            // Code 3 explains the total asset figure using the title and text string resources,
            // shown on the activity's own fragment manager.
            3 -> {
                AboutExposureFragment.newInstance(
                    detail.getString(R.string.app_dashboard_portfolio_total_asset_title),
                    detail.getString(R.string.app_dashboard_portfolio_total_asset_explain)
                ).show(detail.supportFragmentManager, "AboutExposureFragment")
            }
            else -> {
                // Any code not matched above, such as 8 or -1, opens a cash-to-margin transfer for
                // the current asset.
                TransferFundActivity.start(
                    detail,
                    detail.getAsset().assetCode,
                    TransferType.CASH_TO_MARGIN
                )
            }
        }
    }
}
