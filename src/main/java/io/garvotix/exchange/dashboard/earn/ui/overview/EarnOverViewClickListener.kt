/*
 * Turns clicks on the earn overview screen into navigation or dialogs, with the action chosen once
 * by the actionIndex passed to the constructor, so each view gets its own instance. Actions 0 and
 * 3 look up the first checked item in the fragment's eligibleAssetsAdapter and treat an item whose
 * base asset matches the localized "all" string as the aggregate entry. Actions 2 and 3 read
 * fragment.periodDays into their dialogs. Every adapter item must be an EligibleAssetsAvgParams,
 * because the cast inside the lookup is unchecked and would throw on any other type.
 */
package io.garvotix.exchange.dashboard.earn.ui.overview

import android.content.Intent
import android.view.View
import com.ascendex.exchange.R
import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.core.flutter.SwitchDispatcher
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.ui.eligibility.DepositAllEligibleAssetsActivity
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.DecimalUtil

class EarnOverViewClickListener(val fragment: EarnOverViewFragment, val actionIndex: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                // The first checked item wins if several are checked; if none is checked the click
                // does nothing.
                val selected = fragment.eligibleAssetsAdapter.data.firstOrNull { (it as EligibleAssetsAvgParams).product.isChecked } as? EligibleAssetsAvgParams
                if (selected == null) {
                    return
                }

                // The comparison ignores case, and the aggregate entry opens the converter with an
                // empty asset instead of a specific one.
                if (selected.product.baseAsset.equals(fragment.getString(R.string.app_small_exchange_all), true)) {
                    ActivityBuySellConvert.launch(fragment.requireActivity(), QuickTradeType.EARN, "")
                } else {
                    // A single product passes both its base asset and its product type, so the
                    // converter opens on that exact product.
                    ActivityBuySellConvert.launch(fragment.requireActivity(), QuickTradeType.EARN, selected.product.baseAsset, selected.product.productType)
                }
            }

            1 -> {
                ActivityBuySellConvert.launch(fragment.requireActivity(), QuickTradeType.EARN, "")
            }

            2 -> {
                // The period in days fills the placeholder in the projection subtitle.
                val subTitle = fragment.getString(R.string.app_dashboard_earn_rewards_projection).format(fragment.periodDays)
                val dialog = SampleDialogFragment.newInstance().apply {
                    title = fragment.getString(R.string.app_earn_rewards_projection)
                    content = subTitle
                    cancelable = false
                    singleButton = true
                    val buttonText = fragment.getString(R.string.app_balance_dialog_lock_know)
                    confirmListener = SwitchDispatcher(4)
                    confirmText = buttonText
                }
                dialog.show(fragment.childFragmentManager, "SampleDialogFragment")
            }

            3 -> {
                val selected = fragment.eligibleAssetsAdapter.data.firstOrNull { (it as EligibleAssetsAvgParams).product.isChecked } as? EligibleAssetsAvgParams ?: return
                if (selected.product.baseAsset.equals(fragment.getString(R.string.app_small_exchange_all), true)) {
                    // The aggregate entry sits at index 0, so the count leaves it out; with 4
                    // items the count is 3 and subList(1, 4) covers indices 1 to 3.
                    val subDataCount = fragment.eligibleAssetsAdapter.data.size - 1
                    // A list holding only the aggregate entry gives a count of 0, which skips the
                    // APY calculation and shows "0%".
                    val avgApy = if (subDataCount > 0) {
                        fragment.eligibleAssetsAdapter.data.subList(1, subDataCount + 1).let {
                            DecimalUtil.formatPercentValue(EarnRewardCalculator.weightedApy(it, true))
                        }
                    } else {
                        "0%"
                    }
                    fragment.showEligibleAssetsDialog(fragment.periodDays, subDataCount, avgApy)
                } else {
                    // A single product reports its maximum APY with an asset count of 1.
                    val maxApyString = DecimalUtil.formatPercentValue(selected.product.getMaxApy())
                    fragment.showEligibleAssetsDialog(fragment.periodDays, 1, maxApyString)
                }
            }
            else -> {
                // Any index outside 0 to 3 falls through to the deposit-all screen.
                fragment.requireActivity().apply {
                    startActivity(Intent(this, DepositAllEligibleAssetsActivity::class.java))
                }
            }
        }
    }
}
