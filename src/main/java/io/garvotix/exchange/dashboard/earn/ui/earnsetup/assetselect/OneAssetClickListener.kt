/*
 * Handles every click on the single-asset earn setup screen. An integer actionId, fixed when the
 * listener is built, picks the branch, and each branch reads and writes the owning
 * OneAssetFragment's state and binding directly. Action 1 checks login, then the min and max
 * warnings the input is already showing, and only then builds a bundle for one of two preview
 * activities, chosen by the button's current label. Actions 2 and 3 rewrite the amount field,
 * using the asset price to convert between asset units and a two-decimal cash value. The other
 * actions open login, deposit, info dialogs or a launcher.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.alert.DialogMinMaxError
import io.garvotix.exchange.dashboard.earn.ui.dialog.AboutTiredSettingFragment
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPreviewActivity
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.Utils
import app.auth.session.UserSession

/**
 * Each instance serves one button. Any actionId outside 0 to 7 falls through to the
 * reward-explanation dialog at the end.
 */
class OneAssetClickListener(
    val fragment: OneAssetFragment,
    val actionId: Int
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the result depends only on actionId and on the fragment's
     * state at the moment of the click.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // Actions 0 and 6 do the same thing.
                fragment.showYieldGeneratorInfo()
            }
            1 -> {
                // A logged-out user is sent to SSO login and nothing else happens for this click.
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.start(fragment.requireActivity())
                } else {
                    // The min and max states are read from what the input and the max-order layout
                    // currently show, not recomputed here. Each check shows its error dialog and
                    // returns before any navigation starts.
                    if (fragment.binding.xEdEarnInput.isMinDepositVisible()) {
                        DialogMinMaxError.create(fragment.binding.xEdEarnInput.getMinMaxContent())
                            .show(fragment.childFragmentManager, "qew_min_deposit")
                        return
                    }
                    if (fragment.binding.layoutMaxOrderAmount.isVisible) {
                        DialogMinMaxError.create(
                            fragment.binding.xEdEarnInput.buildMaxError(fragment.binding.tvMaxOrderAmount.text.toString()))
                            .show(fragment.childFragmentManager, "qew_max_deposit")
                        return
                    }

                    // Finds the account earn product whose asset matches the selected product's
                    // asset, ignoring case. Its earning goes into both preview bundles and falls
                    // back to "0" when there is no match or no balance has been loaded.
                    val earnAssets = fragment.accountBalance?.earnProducts?.firstOrNull {
                        fragment.selectedProduct?.asset.equals(it.asset, true)
                    }
                    //跳转到下一页
                    var  amount1 = fragment.binding.xEdEarnInput.getEditTentContent()
                    // The button's text chooses the path. With the buy-and-earn label the checkout
                    // preview opens; any other label opens the plain earn preview. The branch
                    // therefore follows whatever label the fragment set last.
                    if(fragment.binding.btnEarnNow.text.toString() == fragment.getString(R.string.app_dashboard_earn_buy_and_earn)){
                        if (fragment.selectedProduct != null) {
                            // opportunityEntity is asserted non-null, so a selected product
                            // without a loaded opportunity throws here.
                            val currentAssetEntity = fragment.opportunityEntity!!
                            val inputData = EarnCheckoutPreviewActivity.InputData(
                                opportunityEntity = currentAssetEntity,
                                opportunityProduct = fragment.selectedProduct!!,
                                amount = fragment.assetAmount,
                                amountVlaue = fragment.usdtAmount,
                                earning = earnAssets?.earning ?: "0"
                            )
                            // The crypto asset is matched by asset code, ignoring case. It may be
                            // null, either from an empty list or no match, and is still put into
                            // the intent.
                            val cryptoAssetList =
                                fragment.buySellConvertViewModel.cryptoAssetListLazy.value.value
                            //获取cryptoAsset
                            val cryptoAsset: CryptoAsset? = cryptoAssetList?.find {
                                it.assetCode.equals(fragment.opportunityEntity?.opportunityAsset?.asset, true)
                            }
                            val context = fragment.requireActivity()
                            val intent = Intent(context, EarnCheckoutPreviewActivity::class.java)
                            intent.putExtra("inputData", inputData)
                            intent.putExtra("cryptoAsset", cryptoAsset)
                            context.startActivity(intent)
                        }
                    }else{
                        // Without a selected product this click does nothing.
                        val currentEntity = fragment.selectedProduct ?: return
                        val assetEntity = fragment.opportunityEntity
                        val price = assetEntity?.opportunityAsset?.price
                        // In cash mode the typed value is cash. It is put through the rate,
                        // divided by the asset price and kept to decimalPlaces to give asset
                        // units. For example, 100 at a price of 20 with a rate of 1 gives 5.
                        val amount = if(fragment.isCashMode){
                             DecimalUtil.div(BuySellFormat.multiplyByRate(BigDecimalUtils.bigDecimal(amount1)),price, fragment.decimalPlaces)
                        }else{
                            amount1
                        }
                        // In asset mode the roles swap. amount keeps the typed units and amount1
                        // becomes their cash value, price times units divided by the rate, at two
                        // decimals. For example, 3 units at a price of 20 with a rate of 1 gives
                        // 60.00. After this block amount always holds asset units and amount1
                        // always holds cash.
                        if(!fragment.isCashMode){
                            amount1 = BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(amount1, price))
                        }

                        val assetNameAsd = fragment.opportunityEntity?.opportunityAsset?.asset
                        val opportunity = fragment.opportunityEntity
                        val currentProduct = fragment.selectedProduct

                        val product = fragment.earnViewModel.getEligibleAssetsBalanceListLiveData().value?.data

                        // Only the ASD-S product has a funding choice. It reports Margin when the
                        // cash radio button is unchecked; every other product reports Cash.
                        var marginCash = "Cash"
                        if(currentEntity.asset.equals("ASD-S", true)){
                            marginCash = if(!fragment.binding.rbCash.isChecked) "Margin" else "Cash"
                        }
                        // The arguments are positional, so their order must match the InputData
                        // constructor. The literal "earn" is passed as is.
                        val inputData = EarnPreviewActivity.InputData(
                            assetNameAsd, opportunity, currentProduct, product, amount, amount1, marginCash, "earn", earnAssets?.earning ?: "0"
                        )
                        EarnPreviewActivity.start(fragment.requireActivity(), inputData)

                    }
                }
            }
            2 -> {
                // Focus is cleared and the keyboard hidden before the field's content is replaced.
                // The USD display flag is the inverse of isCashMode as read at click time.
                fragment.binding.xEdEarnInput.clearFocus()
                Utils.hideKeyBoard(fragment.binding.xEdEarnInput.getEditText())
                val isUsd = !fragment.isCashMode
                fragment.binding.xEdEarnInput.setUsdShow(isUsd)
                // While the balance is hidden, only the display flag changes and the field keeps
                // its content.
                if (!fragment.binding.xEdEarnInput.isBalanceHidden()) {
                    //检查当前钱包余额
                    val availableMargin = fragment.accountBalance?.availableCash ?: "0"
                    val availableCash = fragment.accountBalance?.availableMargin ?: "0"

                    if (fragment.isCashMode) {
                        val opportunityEntity = fragment.opportunityEntity
                        if(opportunityEntity != null){

                            // The field is refilled from the fragment's stored usdtAmount, and
                            // from assetAmount in the other mode. The stored value is restored
                            // rather than converting the current text.
                            fragment.binding.xEdEarnInput.setEditContent(fragment.usdtAmount)

                            // ASD fills two separate labels, cash and margin, each shown as
                            // amount, asset code and an approximate dollar value. Other assets
                            // show a single balance inside the input. For example, a balance of 10
                            // at a price of 2 with a rate of 1 reads as 10, the asset code, then ≈
                            // $20.00.
                            if(opportunityEntity.opportunityAsset.asset.equals("ASD", true)){
                                val opportunityEntityAsd = fragment.opportunityEntity!!
                                val assetNameAsd = opportunityEntityAsd.opportunityAsset.asset
                                val showCurrency = "\$${BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(fragment.opportunityEntity!!.opportunityAsset.price, availableMargin))}"
                                val format =
                                    "$availableMargin${" "}${assetNameAsd}${" ≈ "}${showCurrency}"
                                fragment.binding.tvCashAvailable.text = format

                                val assetNameAsdCash = fragment.opportunityEntity!!.opportunityAsset.asset
                                val availableCashShowCurrency = "\$${BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(fragment.opportunityEntity!!.opportunityAsset.price, availableCash))}"
                                val format2 =
                                    "$availableCash${" "}${assetNameAsdCash}${" ≈ "}${availableCashShowCurrency}"
                                fragment.binding.tvMarginAvailable.text = format2
                            }else{
                                val balance = opportunityEntity.opportunityAsset.balance
                                val assetNameAsd = opportunityEntity.opportunityAsset.asset
                                val showCurrency = "\$${BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(opportunityEntity.opportunityAsset.price, opportunityEntity.opportunityAsset.balance))}"
                                val format =
                                    "$balance${" "}${assetNameAsd}${" ≈ "}${showCurrency}"
                                fragment.binding.xEdEarnInput.setBalanceContent(format)
                            }
                        }
                    } else {
                        val opportunityEntity = fragment.opportunityEntity
                        if(opportunityEntity != null){

                            fragment.binding.xEdEarnInput.setEditContent(fragment.assetAmount)

                            // Asset mode builds the same labels without the dollar estimate.
                            if(opportunityEntity.opportunityAsset.asset.equals("ASD", true)){
                                val opportunityEntityAsd = fragment.opportunityEntity!!
                                val format =
                                    "$availableMargin${" "}${opportunityEntityAsd.opportunityAsset.asset}"
                                fragment.binding.tvCashAvailable.text = format

                                val opportunityEntityAsdCash = fragment.opportunityEntity!!
                                val format2 =
                                    "$availableCash${" "}${opportunityEntityAsdCash.opportunityAsset.asset}"
                                fragment.binding.tvMarginAvailable.text = format2
                            }else{
                                val showText =
                                    "${opportunityEntity.opportunityAsset.balance}${" "}${opportunityEntity.opportunityAsset.asset}"
                                fragment.binding.xEdEarnInput.setBalanceContent(showText)
                            }
                        }
                    }

                }
            }
            3 -> {
                // Fills the field with the largest allowed amount. Nothing happens while no
                // opportunity is loaded.
                val currentAssetEntity = fragment.opportunityEntity
                if (currentAssetEntity != null) {
                    var balance1 = "0"
                    // For ASD the spendable balance depends on the cash radio button. Other assets
                    // use the opportunity's own balance.
                    if(currentAssetEntity.opportunityAsset.asset.equals("ASD", true)){
                        balance1 = if(fragment.binding.rbCash.isChecked){
                            fragment.accountBalance?.availableCash ?: "0"
                        }else{
                            fragment.accountBalance?.availableMargin ?: "0"
                        }
                    }else{
                         balance1 = currentAssetEntity.opportunityAsset.balance
                    }

                    // With no selected product or no max deposit, Double.MAX_VALUE stands in, so
                    // the minimum below is simply the balance. For example, a balance of 12.5 with
                    // a max of 10 gives 10.
                    val earnAsset =
                        fragment.selectedProduct?.maxDepositAmt ?: Double.MAX_VALUE.toString()

                    val minOf = BigDecimalUtils.bigDecimal(balance1).min(
                        BigDecimalUtils.bigDecimal(earnAsset)
                    ).stripTrailingZeros().toPlainString()
                    // In cash mode the chosen minimum is turned into price times units over the
                    // rate, at two decimals. For example, 10 units at a price of 3 with a rate of
                    // 1 gives 30.00.
                    if (fragment.isCashMode) {
                        val newContent = BuySellFormat.divideByRateTwoDp(
                            DecimalUtil.mulForBigDecimal(currentAssetEntity.opportunityAsset.price, minOf))
                        fragment.binding.xEdEarnInput.setEditContent(newContent)
                    } else {
                        // In asset mode the minimum is formatted to the fragment's decimalPlaces.
                        val newContent = DecimalUtil.beautifulDouble(minOf, fragment.decimalPlaces)
                        fragment.binding.xEdEarnInput.setEditContent(newContent)
                    }
                }
            }
            4 -> {
                val opportunityEntity = fragment.opportunityEntity
                if (opportunityEntity != null) {
                    // The launcher receives the current opportunity. It is skipped when none is
                    // loaded.
                    fragment.yieldGeneratorLauncher.launch(opportunityEntity)
                }
            }
            5 -> {
                // Deposit needs login first. The deposit screen opens for the opportunity's asset
                // code.
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.start(fragment.requireActivity())
                } else {
                    val currentAssetEntity = fragment.opportunityEntity
                    if (currentAssetEntity != null) {
                        DepositCoinActivity.start(
                            fragment.requireActivity(), currentAssetEntity.opportunityAsset.asset
                        )
                    }
                }
            }
            6 -> {
                fragment.showYieldGeneratorInfo()
            }
            7 -> {
                var amount1 = fragment.binding.xEdEarnInput.getEditTentContent()
                // Uses the same units-to-cash conversion as the preview path, so the dialog always
                // receives a cash value.
                if (!fragment.isCashMode) {
                    //需要把数量转成金额
                    val price = fragment.opportunityEntity?.opportunityAsset?.price
                    amount1 = BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(amount1, price))
                }
                fragment.opportunityEntity?.also {
                    val earnAssets = fragment.accountBalance?.earnProducts?.firstOrNull { product ->
                        fragment.selectedProduct?.asset.equals(product.asset, true)
                    }
                    val assetsType = it.opportunityAsset.asset
                    // The tier dialog always opens with showCurrentBalance and isCompound set to
                    // true.
                    val dialog = AboutTiredSettingFragment.newInstance(assetsType, AboutTiredSettingFragment.InputData(
                        product = fragment.selectedProduct,
                        earning = earnAssets?.earning ?: "0",
                        priceInUsdt = it.opportunityAsset.price,
                        amountValue = amount1,
                        showCurrentBalance = true,
                        isCompound = true))
                    // This uses the same tag as the dialog in the branch below.
                    dialog.show(fragment.childFragmentManager, "AboutExposureFragment")
                }
            }
            else -> {
                // The default explanation is the not-enough text. It is replaced only when the
                // user is logged out and the min-deposit warning is visible, so logged-in users
                // always see the default.
                var description: String =
                    fragment.getString(R.string.app_dashboard_earn_reward_explain_not_enough)
                //未登录
                if (!UserSession.instance.isLoggedIn()) {
                    if (fragment.binding.xEdEarnInput.isMinDepositVisible()) {
                        description = fragment.getString(R.string.app_dashboard_earn_reward_explain_one_choose_enough)
                    }
                }
                AboutExposureFragment.newInstance(fragment.getString(R.string.app_stacking_reward), description)
                    .show(fragment.childFragmentManager, "AboutExposureFragment")
            }
        }
    }
}
