/*
 * Handles taps on the earn screen by branching on the action code fixed at construction, so each
 * instance serves one view. Codes 1 to 3 open an explanation dialog, 4 and 0 start launchers owned
 * by the fragment, 5 and 6 rewrite the deposit amount field, and every other code opens the
 * buy/sell convert screen. It reads and writes the fragment's state directly: product, quoteInUsd,
 * binding and the launchers. Actions 4 to 6 do nothing while product is null.
 */
package io.garvotix.exchange.dashboard.earn

import android.text.TextUtils
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.earn.choose.SelectEarnContracts
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

// Shared click listener of the earn screen; the action value picks which view was clicked.
class EarnClickListener(val earnFragment: FragmentAscendexEarn, val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> {
                // Codes 1 and 2 show the same total-asset title and explanation, under the same
                // dialog tag.
                AboutExposureFragment.newInstance(earnFragment.getString(R.string.app_dashboard_portfolio_total_asset_title), earnFragment.getString(R.string.app_dashboard_portfolio_total_asset_explain))
                    .show(earnFragment.childFragmentManager,"AboutExposureFragment")
            }
            2 -> {
                AboutExposureFragment.newInstance(earnFragment.getString(R.string.app_dashboard_portfolio_total_asset_title), earnFragment.getString(R.string.app_dashboard_portfolio_total_asset_explain))
                    .show(earnFragment.childFragmentManager,"AboutExposureFragment")
            }
            3 -> {
                AboutExposureFragment.newInstance(earnFragment.getString(R.string.app_dashboard_earn_yield_generator), earnFragment.getString(R.string.app_dashboard_earn_yield_generator_explain))
                    .show(earnFragment.childFragmentManager,"AboutExposureFragment")
            }
            4 -> {
                // productTypeList must be non-null here, since the !! throws otherwise; the
                // current label text is passed along as the selected type.
                earnFragment.product?.let { product ->
                    val inputData = ChooseStakingActivity.ChooseStakingContracts.InputData(product.productTypeList!!, earnFragment.binding.productTypeText.text.toString())
                    earnFragment.stakingLauncher.launch(inputData)
                }
            }
            5 -> {
                earnFragment.product?.let { product ->
                    earnFragment.binding.xEdDepositAmount.apply {
                        // Fills in the whole available amount, in the currently quoted unit,
                        // truncating rather than rounding so the figure never exceeds the balance.
                        // For example, available 1.23456 in asset mode gives "1.2345".
                        editText = if (earnFragment.quoteInUsd) {
                            DecimalUtil.mulForBigDecimal(product.availableAmount.toString(), product.priceInUSD.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                        } else {
                            DecimalUtil.getSafeBigDecimal(product.availableAmount.toString()).setScale(4, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                        }
                        // Moves the cursor to the end of the newly filled text, skipped when the
                        // field is empty.
                        if (!TextUtils.isEmpty(edContent)) {
                            edittext.setSelection(edContent?.length!!)
                        }
                    }
                }
            }
            6 -> {
                earnFragment.product?.let { product ->
                    earnFragment.quoteInUsd = !earnFragment.quoteInUsd
                    earnFragment.binding.xEdDepositAmount.setUsdHide(!earnFragment.quoteInUsd)
                    earnFragment.binding.xEdDepositAmount.setDepositImageLogo(earnFragment.quoteInUsd, product.logoUrl)
                    earnFragment.binding.xEdDepositAmount.setSubHelpText(product.baseAsset[0].asset, product.availableAmount, product.priceInUSD, earnFragment.quoteInUsd)
                    val currentAmount = earnFragment.binding.xEdDepositAmount.edittext.text.toString()
                    if (earnFragment.quoteInUsd) {
                        earnFragment.binding.xEdDepositAmount.title = String.format(earnFragment.getString(R.string.app_dashboard_earn_deposit_amount), "USD")
                        val priceInUsd = BigDecimal.valueOf(product.priceInUSD)
                        if (TextUtils.isEmpty(currentAmount) || priceInUsd.toDouble() == 0.0) {
                            return
                        }
                        // Asset to USD: amount times price, truncated to 2 decimals. For example,
                        // "2.5" at price 3.2 gives 8.00, shown as "8". Text that doesn't parse as
                        // a number leaves the field unchanged.
                        val usdCount = (currentAmount.toBigDecimalOrNull() ?: return).multiply(priceInUsd)
                        earnFragment.binding.xEdDepositAmount.editText = usdCount.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                    } else {
                        earnFragment.binding.xEdDepositAmount.title = String.format(earnFragment.getString(R.string.app_dashboard_earn_deposit_amount), product.baseAsset[0].asset)
                        val priceInUsd = BigDecimal.valueOf(product.priceInUSD)
                        if (TextUtils.isEmpty(currentAmount) || priceInUsd.toDouble() == 0.0) {
                            return
                        }
                        // USD to asset: amount divided by price to 8 decimals, half-up. For
                        // example, "8" at price 3.2 gives 2.50000000, shown as "2.5".
                        val usdCount = (currentAmount.toBigDecimalOrNull() ?: return).divide(priceInUsd, 8, RoundingMode.HALF_UP)
                        earnFragment.binding.xEdDepositAmount.editText = usdCount.stripTrailingZeros().toPlainString()
                    }
                }
            }
            0 -> {
                // Opens contract selection with an empty string as its input.
                earnFragment.contractLauncher.launch(
                    SelectEarnContracts.InputData("")
                )
            }
            else -> {
                earnFragment.product?.let { product ->
                    product.productTypeList.takeIf { it?.size ?: 0 > 1 }?.let {
                        it.sortWith(ProductTypeComparator2())
                    }
                }
                // Still runs when product is null, passing a null asset code.
                ActivityBuySellConvert.start(
                    earnFragment.requireActivity(),
                    QuickTradeType.EARN,
                    earnFragment.product?.productTypeList?.get(0)?.assetCode,
                    "",
                    earnFragment.productType
                )
            }
        }
    }
}
