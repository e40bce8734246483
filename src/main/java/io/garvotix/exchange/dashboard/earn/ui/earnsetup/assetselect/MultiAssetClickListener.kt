/*
 * Handles taps on the multi-asset earn setup screen: each instance carries one action code, and
 * onClick dispatches on it. It reads and writes the fragment's state directly (the two input views
 * xEdEarnInputKava and xEdEarnInputUsdx, the stored amounts and scales, selectedProduct,
 * opportunityEntity and the view model's LiveData), so that state must be filled before a tap, and
 * several branches return quietly when a product, list or balance is missing. The toggle actions
 * switch both inputs between USD and asset display and refill them, and the max actions fill an
 * input with the available balance capped by the product's deposit limit. Confirm checks the min
 * and max limit warnings first, then either opens trading or the earn preview, while deposit and
 * confirm send logged-out users to login.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import android.view.View
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginLauncher
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.alert.DialogMinMaxError
import io.garvotix.exchange.dashboard.buysell.alert.MinMaxErrorDialogFactory
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPreviewActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPreviewLauncher
import io.garvotix.exchange.dashboard.myassets.AboutExposureFactory
import io.garvotix.exchange.main.MainNavigator
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.utils.DecimalUtil
import app.auth.session.UserSession
import java.math.BigDecimal

/**
 * One listener is created per button, and action picks the behaviour in onClick; fragment is held
 * directly, so every branch sees its current fields at tap time.
 */
class MultiAssetClickListener(
    val fragment: MultiAssetFragment,
    val action: Int
) : View.OnClickListener {
    /**
     * Action codes matched in onClick; ACTION_SHOW_INFO and ACTION_ALPHA run the same call, and
     * any code not listed here falls to the else branch, which shows the asset ratio explanation.
     */
    companion object {
        const val ACTION_SHOW_INFO: Int = 0
        const val ACTION_CONFIRM: Int = 1
        const val ACTION_USD_TOGGLE_FIRST: Int = 2
        const val ACTION_USD_TOGGLE_SECOND: Int = 3
        const val ACTION_MAX_FIRST: Int = 4
        const val ACTION_MAX_SECOND: Int = 5
        const val ACTION_APY_INFO: Int = 6
        const val ACTION_DEPOSIT: Int = 7
        const val ACTION_ALPHA: Int = 8
        const val ACTION_ALPHA_2: Int = 9
    }

    override fun onClick(view: View) {
        when (action) {
            ACTION_SHOW_INFO -> fragment.showYieldGeneratorInfo()
            ACTION_USD_TOGGLE_FIRST -> {
                // Focus is cleared before the fields are rewritten, so the new contents are set on
                // inputs that no longer hold focus.
                fragment.clearInputFocus()
                // The first input is set to the opposite of the current mode, and the second input
                // is then set from isUsdInputMode() as read after that change.
                val targetUsd = !fragment.isUsdInputMode()
                (fragment.binding.xEdEarnInputKava.setUsdShow(targetUsd))
                (fragment.binding.xEdEarnInputUsdx.setUsdShow(fragment.isUsdInputMode()))
                val contentFirst = fragment.binding.xEdEarnInputKava.getEditText().text
                // With an empty first input, only the display mode flips and neither field's text
                // or balance line is rewritten.
                if (contentFirst.isNullOrEmpty()) return
                val product = fragment.selectedProduct ?: return
                val opportunities =
                    fragment.earnViewModel.opportunityListLiveData.value?.data
                val opportunity =
                    opportunities?.firstOrNull { it.opportunityAsset.asset.equals(product.baseAssets[1].asset, true) }
                // In USD mode, both fields get the stored USD amounts (inputAmount and
                // secondaryAmount), and each balance line passes the balance, asset and "≈ $"
                // marker plus balance times price formatted by divideByRateTwoDp.
                if (fragment.isUsdInputMode()) {
                    fragment.binding.xEdEarnInputKava.setEditContent(fragment.inputAmount)
                    val balanceText = androidx.room.AppHelpers.joinFive(
                        fragment.opportunityEntity?.opportunityAsset?.balance,
                        " ",
                        fragment.opportunityEntity?.opportunityAsset?.asset,
                        " ≈ $",
                        BuySellFormat.divideByRateTwoDp(
                            DecimalUtil.mulForBigDecimal(
                                fragment.opportunityEntity?.opportunityAsset?.price,
                                fragment.opportunityEntity?.opportunityAsset?.balance
                            )
                        )
                    )
                    (fragment.binding.xEdEarnInputKava.setBalanceContent(balanceText))
                    val amountFirst =
                        fragment.secondaryAmount
                    (fragment.binding.xEdEarnInputUsdx.setEditContent(amountFirst))
                    val balanceTextSecond =
                        androidx.room.AppHelpers.joinFive(
                            opportunity?.opportunityAsset?.balance,
                            " ",
                            opportunity?.opportunityAsset?.asset,
                            " ≈ $",
                            BuySellFormat.divideByRateTwoDp(
                                DecimalUtil.mulForBigDecimal(
                                    opportunity?.opportunityAsset?.price,
                                    opportunity?.opportunityAsset?.balance
                                )
                            )
                        )
                    (fragment.binding.xEdEarnInputUsdx.setBalanceContent(balanceTextSecond))
                } else {
                    (fragment.binding.xEdEarnInputKava.setEditContent(fragment.assetAmount))
                    (fragment.binding.xEdEarnInputKava.setBalanceContent("${fragment.opportunityEntity?.opportunityAsset?.balance} ${fragment.opportunityEntity?.opportunityAsset?.asset}"))
                    val amountPrimary =
                        DecimalUtil.beautifulDouble(fragment.usdxAmount, fragment.usdxScale)
                    (fragment.binding.xEdEarnInputUsdx.setEditContent(amountPrimary))
                    (fragment.binding.xEdEarnInputUsdx.setBalanceContent("${opportunity?.opportunityAsset?.balance} ${opportunity?.opportunityAsset?.asset}"))
                }
            }

            ACTION_USD_TOGGLE_SECOND -> {
                fragment.clearInputFocus()
                val targetUsd = !fragment.isUsdInputMode()
                (fragment.binding.xEdEarnInputKava.setUsdShow(targetUsd))
                (fragment.binding.xEdEarnInputUsdx.setUsdShow(fragment.isUsdInputMode()))
                val contentSecond = fragment.binding.xEdEarnInputUsdx.getEditText().text
                // Mirrors the first toggle but is gated on the second input's text, and unlike the
                // first toggle it also stops when the opportunity list is null.
                if (contentSecond.isNullOrEmpty()) return
                val product = fragment.selectedProduct ?: return
                val opportunities =
                    fragment.earnViewModel.opportunityListLiveData.value?.data
                        ?: return
                val selectedOpportunity =
                    opportunities.firstOrNull { it.opportunityAsset.asset.equals(product.baseAssets[1].asset, true) }
                // Same refill as the first toggle, with the second field written first; in asset
                // mode usdxAmount is set as stored, without beautifulDouble.
                if (fragment.isUsdInputMode()) {
                    (fragment.binding.xEdEarnInputUsdx.setEditContent(fragment.secondaryAmount))
                    val balanceText = androidx.room.AppHelpers.joinFive(
                        selectedOpportunity?.opportunityAsset?.balance,
                        " ",
                        selectedOpportunity?.opportunityAsset?.asset,
                        " ≈ $",
                        BuySellFormat.divideByRateTwoDp(
                            DecimalUtil.mulForBigDecimal(
                                selectedOpportunity?.opportunityAsset?.price,
                                selectedOpportunity?.opportunityAsset?.balance
                            )
                        )
                    )
                    (fragment.binding.xEdEarnInputUsdx.setBalanceContent(balanceText))
                    (fragment.binding.xEdEarnInputKava.setEditContent(fragment.inputAmount))
                    val baseBalanceText = androidx.room.AppHelpers.joinFive(
                        fragment.opportunityEntity?.opportunityAsset?.balance,
                        " ",
                        fragment.opportunityEntity?.opportunityAsset?.asset,
                        " ≈ $",
                        BuySellFormat.divideByRateTwoDp(
                            DecimalUtil.mulForBigDecimal(
                                fragment.opportunityEntity?.opportunityAsset?.price,
                                fragment.opportunityEntity?.opportunityAsset?.balance
                            )
                        )
                    )
                    (fragment.binding.xEdEarnInputKava.setBalanceContent(baseBalanceText))
                } else {
                    (fragment.binding.xEdEarnInputUsdx.setEditContent(fragment.usdxAmount))
                    (fragment.binding.xEdEarnInputUsdx.setBalanceContent("${selectedOpportunity?.opportunityAsset?.balance} ${selectedOpportunity?.opportunityAsset?.asset}"))
                    (fragment.binding.xEdEarnInputKava.setEditContent(fragment.assetAmount))
                    (fragment.binding.xEdEarnInputKava.setBalanceContent("${fragment.opportunityEntity?.opportunityAsset?.balance} ${fragment.opportunityEntity?.opportunityAsset?.asset}"))
                }
            }

            ACTION_MAX_FIRST -> {
                val product = fragment.selectedProduct ?: return
                // Balances come from the earn account LiveData; a null value or a missing entry
                // for the asset leaves the input unchanged.
                val balances =
                    fragment.earnViewModel.earnAccountBalanceLiveData.value?.data
                // Index 0 is read only when baseAssets is non-empty, so an empty list does not
                // throw here.
                val baseAssetName = if (product.baseAssets.isNotEmpty()) product.baseAssets[0].asset else ""
                val balance =
                    balances?.firstOrNull { it.baseAsset.equals(baseAssetName, true) }
                if (balance != null) {
                    // The cap is the smaller of the available balance and maxDepositAmt. A null or
                    // empty cap becomes Double.MAX_VALUE as a string, which acts as no limit.
                    // stripTrailingZeros plus toPlainString keeps plain digits: available "12.500"
                    // with cap "10" gives "10" rather than "1E+1", and available "3.500" gives
                    // "3.5".
                    val max = BigDecimal(balance.available).min(
                        BigDecimal(
                            product.maxDepositAmt?.takeIf { it.isNotEmpty() } ?: Double.MAX_VALUE.toString()
                        )
                    ).stripTrailingZeros().toPlainString()
                    // In USD mode the capped amount is multiplied by priceInUSDT and formatted by
                    // divideByRateTwoDp; otherwise it is shown with the asset's own scale.
                    val maxText: String =
                        if (fragment.isUsdInputMode()) {
                            BuySellFormat.divideByRateTwoDp(
                                DecimalUtil.mulForBigDecimal(
                                    max,
                                    balance.priceInUSDT
                                )
                            )
                        } else {
                            DecimalUtil.beautifulDouble(max, fragment.assetScale)
                        }
                    (fragment.binding.xEdEarnInputKava.setEditContent(maxText))
                }
            }

            ACTION_MAX_SECOND -> {
                val product = fragment.selectedProduct ?: return
                val balances =
                    fragment.earnViewModel.earnAccountBalanceLiveData.value?.data
                // Indexes the second base asset directly, so the product must carry at least two
                // base assets.
                val secondAssetName = product.baseAssets[1].asset
                val balance = balances?.firstOrNull {
                    it.baseAsset.equals(
                        secondAssetName,
                        true
                    )
                }
                // With no maxDepositAmt, Long.MAX_VALUE stands as the cap, so min keeps the
                // available balance; otherwise maxDepositAmt and poolBalance.conversionRate are
                // passed through mulForBigDecimal to get the cap for this asset.
                val limitAmount = if (product.maxDepositAmt.isNullOrEmpty()) {
                    BigDecimal.valueOf(Long.MAX_VALUE)
                } else {
                    DecimalUtil.mulForBigDecimal(product.maxDepositAmt, fragment.poolBalance?.conversionRate)
                }
                // A missing balance counts as "0", so the field is filled with "0" rather than
                // left alone as in ACTION_MAX_FIRST; with no cap, available "0.50" becomes "0.5"
                // after stripTrailingZeros.
                val max = BigDecimal(balance?.available ?: "0").min(limitAmount).stripTrailingZeros().toPlainString()
                val maxText: String =
                    if (fragment.isUsdInputMode()) {
                        BuySellFormat.divideByRateTwoDp(
                            DecimalUtil.mulForBigDecimal(
                                max,
                                balance?.priceInUSDT
                            )
                        )
                    } else {
                        // The second field's asset-mode text uses usdxScale, while
                        // ACTION_MAX_FIRST uses assetScale.
                        DecimalUtil.beautifulDouble(max, fragment.usdxScale)
                    }
                (fragment.binding.xEdEarnInputUsdx.setEditContent(maxText))
            }

            ACTION_APY_INFO -> {
                // A null opportunity makes the tap do nothing.
                val currentOpportunity = fragment.opportunityEntity
                if (currentOpportunity != null) {
                    fragment.yieldGeneratorLauncher.launch(currentOpportunity)
                }
            }

            ACTION_DEPOSIT -> {
                // Logged-out users go to login and the deposit screen is not opened in the same
                // tap.
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginLauncher.openLogin(fragment.requireActivity())
                    return
                }
                if (fragment.opportunityEntity != null) {
                    // Opens the deposit screen for the opportunity's asset; nothing happens when
                    // opportunityEntity is null.
                    DepositCoinActivity.start(
                        fragment.requireActivity(),
                        fragment.opportunityEntity!!.opportunityAsset.asset
                    )
                }
            }

            ACTION_ALPHA -> fragment.showYieldGeneratorInfo()
            ACTION_ALPHA_2 -> {
                // The explanation defaults to the not-enough text, and the other text is used only
                // for a logged-out user whose selected product has multiple base assets while the
                // first input shows its min-deposit warning.
                var customError: String =
                    fragment.getString(R.string.app_dashboard_earn_reward_explain_not_enough)
                if (UserSession.instance.isLoggedIn()) {
                    // do nothing
                } else if (!(fragment.selectedProduct != null
                            && fragment.selectedProduct?.isMultipleBaseAssets == true
                            && fragment.binding.xEdEarnInputKava.isMinDepositVisible())
                ) {
                    // do nothing
                } else {
                    customError = fragment.getString(R.string.app_dashboard_earn_reward_explain_kava)
                }
                // Shows the staking reward dialog with the chosen explanation, under the same tag
                // as the else branch.
                AboutExposureFactory.newInstance(
                    fragment.getString(R.string.app_stacking_reward),
                    customError
                )
                    .show(fragment.childFragmentManager, "AboutExposureFragment")
            }

            ACTION_CONFIRM -> {
                // Login is checked before any limit check, so logged-out users never see the limit
                // dialogs.
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginLauncher.openLogin(fragment.requireActivity())
                    return
                }

                // 检查：输入金额低于最小限额
                if (fragment.binding.xEdEarnInputKava.isMinDepositVisible()) {
                    // The dialog shows the min/max text the first input view already holds, and
                    // the return stops the purchase or preview.
                    val minMaxError = fragment.binding.xEdEarnInputKava.getMinMaxContent()
                    MinMaxErrorDialogFactory.create(minMaxError)
                        .show(fragment.childFragmentManager, "qew_min_deposit")
                    return
                }

                // 检查：金额超出最大限额
                if (fragment.binding.layoutMaxOrderAmount.visibility == View.VISIBLE) {
                    // The text shown in tvMaxOrderAmount is passed to buildMaxError to form the
                    // dialog message; only the first input's view builds it.
                    val inputText = fragment.binding.tvMaxOrderAmount.text.toString()
                    val maxContent = fragment.binding.xEdEarnInputKava.buildMaxError(inputText)
                    MinMaxErrorDialogFactory.create(maxContent)
                        .show(fragment.childFragmentManager, "qew_max_deposit")
                    return
                }

                // 跳转到预览或购买页面
                val balanceList =
                    fragment.earnViewModel.earnAccountBalanceLiveData.value?.data
                // The balance entry is found by matching the opportunity's asset to baseAsset
                // ignoring case, and its earnProducts entry by matching the selected product's
                // asset; either miss makes the earning value passed to the preview fall back to
                // "0".
                val baseBalance =
                    balanceList?.firstOrNull { fragment.opportunityEntity?.opportunityAsset?.asset.equals(it.baseAsset, true) }
                val availableProduct =
                    baseBalance?.earnProducts?.firstOrNull { fragment.selectedProduct?.asset.equals(it.asset, true) }
                // The branch follows the label currently shown on btnEarnNow: only text equal to
                // the buy-and-earn string opens trading, and any other label leads to the preview
                // path.
                if (fragment.binding.btnEarnNow.text.toString() == fragment.getString(R.string.app_dashboard_earn_buy_and_earn)) {
                    // The !! throws when opportunityEntity or its asset is null, so this path
                    // needs an opportunity to be loaded.
                    val assetCode = fragment.opportunityEntity?.opportunityAsset?.asset!!
                    // Fall back from USDT to BTC, ETH and finally ASD/USDT
                    var symbol = "$assetCode/USDT"
                    // Each candidate pair is looked up in the product cache in order, and
                    // getInstance is called before every lookup; for example, with asset "X", when
                    // "X/USDT" is absent and "X/BTC" is present, the trade screen opens on
                    // "X/BTC".
                    ConfigCacheRegistry.getInstance()
                    if (!ConfigCacheRegistry.getProductCache().containsSymbol(symbol)) {
                        symbol = "$assetCode/BTC"
                        ConfigCacheRegistry.getInstance()
                        if (!ConfigCacheRegistry.getProductCache().containsSymbol(symbol)) {
                            symbol = "$assetCode/ETH"
                            ConfigCacheRegistry.getInstance()
                            if (!ConfigCacheRegistry.getProductCache().containsSymbol(symbol)) {
                                symbol = "ASD/USDT"
                            }
                        }
                    }
                    // The trade screen is opened for a cash-market buy of the chosen symbol, and
                    // the return skips the preview.
                    val params: CoinNameBean = CoinNameBean(
                        symbol,
                        TradingType.BUY,
                        ExchangeType.CASH
                    )
                    MainNavigator.openTradeWithCoin(fragment.requireActivity(), params)
                    return
                } else if (fragment.selectedProduct != null) {
                    // The preview gets the opportunity, the selected product, the eligible asset
                    // balances, both the asset and USD amounts, the fixed labels "Cash" and
                    // "earn", and the matched product's earning value.
                    val inputData = EarnPreviewActivity.InputData(
                        fragment.opportunityEntity?.opportunityAsset?.asset,
                        fragment.opportunityEntity,
                        fragment.selectedProduct,
                        fragment.earnViewModel.getEligibleAssetsBalanceListLiveData().value?.data,
                        fragment.assetAmount,
                        fragment.inputAmount,
                        "Cash",
                        "earn",
                        availableProduct?.earning ?: "0"
                    )
                    // The preview opens only when a product is selected; with none selected,
                    // confirm does nothing after the checks pass.
                    EarnPreviewLauncher.start(
                        fragment.requireActivity(),
                        inputData
                    )
                }
            }

            else -> {
                // Any action code outside the listed constants shows the asset ratio explanation
                // dialog.
                AboutExposureFactory.newInstance(
                    fragment.getString(R.string.app_dashboard_earn_asset_ratio),
                    fragment.getString(R.string.app_dashboard_earn_asset_ratio_explain)
                )
                    .show(fragment.childFragmentManager, "AboutExposureFragment")
            }
        }
    }
}
