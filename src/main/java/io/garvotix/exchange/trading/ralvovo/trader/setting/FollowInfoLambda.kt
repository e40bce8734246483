/*
 * Fills the follow settings form from loaded follow info, then passes the same data to
 * applyFollowInfo. An error calls applyFollowInfo with null, so it runs on failure too. Loading
 * results do nothing.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import io.garvotix.exchange.trading.ralvovo.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import app.loadstate.LoadResult

internal class FollowInfoLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<LoadResult<FollowerFollowInfoEntity?>, Unit> {
    override operator fun invoke(result: LoadResult<FollowerFollowInfoEntity?>) {
        if (result.isSuccess) {
            val entity = result.data
            entity?.let {
                with(activity) {
                    // A zero or unparseable limit leaves the input empty rather than showing 0.
                    // Any other value is passed through stripZeros.
                    if (DecimalUtil.getSafeDouble(it.followLimit) == 0.0) {
                        binding.followLimitInput.setText("")
                    } else {
                        binding.followLimitInput.setText(BigDecimalUtils.stripZeros(it.followLimit))
                    }
                    if (DecimalUtil.getSafeDouble(it.followRate) == 0.0) {
                        binding.followRateInput.setText("")
                    } else {
                        binding.followRateInput.setText(BigDecimalUtils.stripZeros(it.followRate))
                    }
                    // The label uses the raw followRate and falls back to "--" only when it is
                    // null or empty. So "0" shows as "0" here even though the rate input above was
                    // cleared.
                    val rateValue = if (it.followRate.isNullOrEmpty()) {
                        "--"
                    } else {
                        it.followRate
                    }
                    binding.followRateText.text = buildFollowRateText(rateValue)
                    // Only an entryMoment of exactly 1 checks the switch. Any other value unchecks
                    // it.
                    binding.entryMomentSwitch.isChecked = it.entryMoment == 1
                    // Select the tab matching the follow type, the first tab otherwise
                    if (it.followType.equals("notional", true)) {
                        // The match ignores case, so "Notional" selects tab 1 and "PERCENTAGE"
                        // selects tab 2.
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                    } else if(it.followType.equals("percentage", true)){
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(2))
                    } else {
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
                    }
                }
            }
            // This runs on every success, even when data is null and none of the form fields above
            // were touched.
            activity.applyFollowInfo(result.data)
        } else if (result.isError()) {
            activity.applyFollowInfo(null)
        }
    }
}
