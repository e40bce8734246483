/*
 * Shows a summary of the checked earn assets: their weighted APY, total value, names, yield
 * generator and reward asset, and routes five header controls to AllAssetsClickListener by index.
 * The asset list arrives through onAssetsLoaded, which stores it in the shared EarnViewModel's
 * eligible-assets LiveData and then renders it. The LiveData observer set up in onViewCreated also
 * renders whenever the stored result is successful and non-empty. handleAllEligibleAssets does the
 * rendering, computing the sums off the main thread and writing the views back on it, while the
 * base class toggles the submit button through setSubmitEnabled.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.databinding.FmEarnAllAssetsLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import app.loadstate.LoadResult

class AllAssetsFragment : BaseSelectAssetsFragment() {
    companion object {}

    lateinit var binding: FmEarnAllAssetsLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmEarnAllAssetsLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super must run first because it assigns earnViewModel, which the observer below reads.
        super.onViewCreated(view, savedInstanceState)
        // the index selects which click action the listener runs
        binding.ivApyTip.setOnClickListener(AllAssetsClickListener(this, 0))
        binding.tvEligibleAssets.setOnClickListener(AllAssetsClickListener(this, 1))
        binding.tvEarnReward.setOnClickListener(AllAssetsClickListener(this, 2))
        binding.tvEarnYieldGenerator.setOnClickListener(AllAssetsClickListener(this, 3))
        binding.btnEarnNow.setOnClickListener(AllAssetsClickListener(this, 4))

        earnViewModel.earnEligibleAssetsBalanceListLiveData.observe(
            viewLifecycleOwner,
            { result ->
                if (result.isSuccess) {
                    val data = result.data
                    if (!data.isNullOrEmpty()) {
                        handleAllEligibleAssets(data)
                    }
                }
            })
    }

    override fun onAssetsLoaded(data: List<EligibleAssetsAvgParams>) {
        // Stores the full list, checked or not; an active observer registered in onViewCreated is
        // notified of this value as well.
        earnViewModel.earnEligibleAssetsBalanceListLiveData.value =
            LoadResult(data.toMutableList())
        handleAllEligibleAssets(data.filter { it.product.isChecked })
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.btnEarnNow.isEnabled = enabled
    }

    fun handleAllEligibleAssets(data: List<EligibleAssetsAvgParams>) {

        val checkList = data.filter { it.product.isChecked }
        var totalAvailable = "0"
        // The sums run on the computation scheduler, and totalAvailable is written inside map,
        // which runs before the subscriber, so the main-thread block reads the new total rather
        // than the "0" default.
        Observable.just(checkList)
            .observeOn(Schedulers.computation())
            .map {
                totalAvailable = BuySellFormat.divideByRateTwoDp(
                    BigDecimal(EarnRewardCalculator.totalUsdtValue(checkList))
                )
                EarnRewardCalculator.weightedApy(it, true)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.tvAvgEstApyValue.text = DecimalUtil.formatPercentValue(it)
                binding.tvEligibleAssetsValue.text = DecimalUtil.formatValue(totalAvailable, 2)
            }

        // More than two checked assets show two names and a count of the rest, e.g. BTC, ETH,
        // USDT, SOL give "BTC,ETH...2+".
        if (checkList.size > 2) {
            binding.tvEligibleAssets.text =
                checkList[0].product.baseAsset + "," + checkList[1].product.baseAsset + "..." + (checkList.size - 2) + "+"
        } else {
            // With zero, one or two assets, each name is followed by a comma before the builder
            // loses its last comma; zero assets give an empty builder.
            val nameBuilder = StringBuilder()
            for (item in checkList) {
                nameBuilder.append(item.product.baseAsset).append(",")
            }
            binding.tvEligibleAssets.text = nameBuilder.removeSuffix(",")
        }

        // With no checked assets neither the yield-generator nor the reward text is changed, and
        // the reward asset is written only when exactly one asset is checked.
        if (checkList.size > 1) {
            binding.tvYieldGeneratorValue.text = getString(R.string.app_dashboard_earn_multiple)
        } else if (checkList.size == 1) {
            binding.tvYieldGeneratorValue.text = checkList[0].product.productType
            if (checkList[0].product.rewardAssets.isNotEmpty()) {
                binding.tvRewardValue.text = checkList[0].product.rewardAssets[0].asset
            }
        }
        // Tests the list as passed, not checkList, so an unchecked product with tiered settings
        // still shows the tip when the full list is handed in.
        binding.ivApyTip.visibility = if (data.any { !it.product.tieredSettings.isNullOrEmpty() }) View.VISIBLE else View.GONE

    }

}
