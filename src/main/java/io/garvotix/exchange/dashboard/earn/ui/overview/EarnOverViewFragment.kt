/*
 * Shows the earn overview. When the eligible-asset result arrives and total earnings are positive,
 * it fills a horizontal asset list headed by a synthetic "All" entry and an "earn up to"
 * projection. Otherwise it shows a teaser with the total value, weighted APY and up to three asset
 * logos. Each projection takes the last dailyTotal of a compound or tiered schedule from
 * EarnRewardCalculator over periodDays. computeTotalInvest must fill totalInvest before the "All"
 * figure is shown. Profit history is handed to a background task on the disk IO executor, and
 * updateRewardHistory converts the history and posts the chart update to the UI thread.
 */
package io.garvotix.exchange.dashboard.earn.ui.overview

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ConfigCacheRegistry
import app.callback2.DelegatingCallback
import chart.ChartSelectListener
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import app.datetime.DateUtils
import app.invite2.RadioCheckDispatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.flutter.SwitchDispatcher
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceProduct
import io.garvotix.exchange.dashboard.earn.entity.EarnHistoryRewardEntity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.entity.Reward
import io.garvotix.exchange.dashboard.earn.entity.TieredSetting
import io.garvotix.exchange.dashboard.earn.ui.EarnFundedFragment
import io.garvotix.exchange.dashboard.earn.ui.adapter.EligibleAssetsAdapter
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils.PrincipalReward
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.FragmentEarnOverviewBinding
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.AppExecutors
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlinx.parcelize.Parcelize
import earn.sort.EarnRewardCalculator
import earn.sort.VoidCallback
import app.auth.session.UserSession
import dispatch.UiActionTask

class EarnOverViewFragment : BaseFragment(), ChartSelectListener,
    VoidCallback {
    /**
     * Assigned in onCreateView. Every later method reads it, including the block posted through
     * runOnUiThread.
     */
    lateinit var binding: FragmentEarnOverviewBinding

    lateinit var earnViewModel: EarnViewModel
    lateinit var eligibleAssetsAdapter: EligibleAssetsAdapter
    val assetList = ArrayList<Any>()
    /**
     * Projection length in days. It sets the length of both reward schedules and the number of
     * projected chart points appended in updateRewardHistory.
     */
    var periodDays = 7
    /**
     * Assigned in onViewCreated to the "All" placeholder. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nowCheckItem: EligibleAssetsAvgParams
    /**
     * Sum over all eligible assets of each schedule's last dailyTotal. computeTotalInvest rebuilds
     * it from zero, and it is shown for the "All" entry.
     */
    var totalInvest: BigDecimal = BigDecimal.ZERO
    /**
     * Sum of the recorded daily rewards in the last history passed to updateRewardHistory. Entries
     * that do not parse count through DecimalUtil.getSafeDouble.
     */
    var dailyRewardTotal = 0.0

    companion object

    /**
     * Sets the "earn up to" button for one asset, or for all assets. A single asset is valued in
     * USDT, run through its reward schedule, and the last day's dailyTotal is shown after
     * divideByRateTwoDp and two-place formatting.
     */
    fun showEarnUpTo(product: EligibleAssetsAvgParams) {
        // The "All" item is matched against the localized label, ignoring case. Its branch reads
        // totalInvest, which stays zero until computeTotalInvest has run.
        if (product.product.baseAsset.equals(getString(R.string.app_small_exchange_all),
                ignoreCase = true)) {
            binding.btnEarnUpTo.text = getString(
                R.string.app_earn_up_to_amount,
                DecimalUtil.formatValue(BuySellFormat.divideByRateTwoDp(totalInvest), 2)
            )
        } else {
            // KAVA-USDX is worth its USDT part plus the USDX part converted at the pool rate
            val usdtAmount = if (product.product.asset.equals("KAVA-USDX",
                    ignoreCase = true)) {
                // Example: amount 10, conversionRate 2, usdxPrice 1 and priceInUSDT 0.5 give 10/2
                // = 5 USDX worth 5, plus 10 × 0.5 = 5, so the principal is "10".
                val poolBalance = UserSession.getPoolBalance()
                val usdtAssetQty = DecimalUtil.mulForBigDecimal(product.amount,
                    product.product.priceInUSDT)
                val usdxAssetQty = DecimalUtil.divide(product.amount, poolBalance.conversionRate)
                // The quotient is cut to 10 places before pricing. stripTrailingZeros with
                // toPlainString keeps the string free of exponent notation for the calculator.
                usdxAssetQty.setScale(10, RoundingMode.DOWN)
                    .multiply(BigDecimal(product.product.usdxPrice))
                    .add(usdtAssetQty)
                    .stripTrailingZeros().toPlainString()
            } else {
                // Other assets are valued as amount × priceInUSDT, e.g. 100 × 1.5 gives 150.
                DecimalUtil.mul2Str(product.amount, product.product.priceInUSDT, 2)
            }
            // With no tiers the estimated APY drives a compound schedule. Otherwise the tier list
            // is used, and the !! holds because this branch is reached only when the list is
            // non-null and non-empty.
            val reward: List<PrincipalReward> = if (product.product.tieredSettings.isNullOrEmpty()) {
                EarnRewardCalculator.compoundRewardSchedule(
                    periodDays,
                    usdtAmount,
                    product.product.estApy,
                    product.product.compoundable
                )
            } else {
                EarnRewardCalculator.tieredRewardSchedule(
                    product.product.tieredSettings!!,
                    periodDays, usdtAmount, product.product.compoundable
                )
            }
            // reward.last() throws NoSuchElementException if the calculator returns an empty
            // schedule. dailyTotal must be a string BigDecimal can parse.
            binding.btnEarnUpTo.text = getString(
                R.string.app_earn_up_to_amount,
                DecimalUtil.formatValue(BuySellFormat.divideByRateTwoDp(BigDecimal(reward.last().dailyTotal)), 2)
            )
        }
    }

    /**
     * Uses the same valuation and schedule choice as showEarnUpTo for each asset and adds up the
     * final dailyTotal values. An empty list leaves totalInvest at zero.
     */
    fun computeTotalInvest(assets: List<EligibleAssetsAvgParams>) {
        totalInvest = BigDecimal.ZERO
        for (asset in assets) {
            val usdtAffiliatesFeeAssets = asset.product.asset

            val usdtAmount = if (usdtAffiliatesFeeAssets.equals(
                    "KAVA-USDX",
                    ignoreCase = true
                )
            ) {
                val poolBalance = UserSession.getPoolBalance()

                val usdtAssetQty =
                    DecimalUtil.mulForBigDecimal(asset.amount, asset.product.priceInUSDT)
                val usdxAssetQty =
                    DecimalUtil.divide(asset.amount, poolBalance.conversionRate)
                usdxAssetQty.setScale(10, RoundingMode.DOWN)
                    .multiply(BigDecimal(asset.product.usdxPrice))
                    .add(usdtAssetQty)
                    .stripTrailingZeros().toPlainString()
            } else {
                DecimalUtil.mul2Str(asset.amount, asset.product.priceInUSDT, 2)
            }
            val reward: List<PrincipalReward> = if (asset.product.tieredSettings.isNullOrEmpty()) {
                EarnRewardCalculator.compoundRewardSchedule(
                    periodDays,
                    usdtAmount,
                    asset.product.estApy,
                    asset.product.compoundable
                )
            } else {
                EarnRewardCalculator.tieredRewardSchedule(
                    asset.product.tieredSettings!!,
                    periodDays, usdtAmount, asset.product.compoundable
                )
            }
            // Example: last dailyTotal values "3.2" and "1.8" make totalInvest 5.0.
            totalInvest = totalInvest.add(BigDecimal(reward.last().dailyTotal))
        }
    }

    // Converts the reward history by the current rate and appends the projected days after it
    fun updateRewardHistory(
        rewardList: List<PrincipalReward>?,
        history: List<Reward>?
    ) {
        // A missing history or projection leaves the chart and dailyRewardTotal unchanged.
        if (history.isNullOrEmpty() || rewardList.isNullOrEmpty()) {
            return
        }
        // Index of the last recorded day. The chart receives it as the boundary between recorded
        // and projected points.
        val lastPos = history.size - 1
        // The copy is shallow, so writing cumRewardAmountInUSDT through available also changes the
        // caller's Reward objects.
        val available = ArrayList(history)
        // The USDT usdPrice is parsed through its string form. A zero rate makes every divide
        // below throw ArithmeticException.
        val rate = ConfigCacheRegistry.getRateCache().getRate("USDT").usdPrice.toString().toBigDecimal()
        // Read before the last entry is overwritten, because that entry is the same object as
        // history.last(). The projected points therefore add onto the unconverted total.
        val cumReward = history.last().cumRewardAmountInUSDT
        val seed = cumReward.toBigDecimal()
            .divide(rate, 10, RoundingMode.DOWN)
            .stripTrailingZeros().toPlainString()
        // Only the last recorded entry gets the converted total here. The loop below skips it by
        // stopping before lastPos.
        available[available.size - 1].cumRewardAmountInUSDT = seed

        // The first loop converts the recorded entries before the last one. The second reads
        // rewardList[i] for every i below periodDays, so rewardList needs at least periodDays
        // entries or it throws IndexOutOfBoundsException.
        for (i in 0 until lastPos) {
            available[i].cumRewardAmountInUSDT =
                history[i].cumRewardAmountInUSDT.toBigDecimal()
                    .divide(rate, 10, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString()
        }
        // Example: periodDays 7 and a last recorded date D append points dated D+1 through D+7.
        // Each point's cumulative value is (cumReward + rewardList[i].totalRewards) / rate, cut to
        // 10 places.
        for (i in 0 until periodDays) {
            // Same value on every pass. history.last().date is never written above, so the offsets
            // stay anchored to the last recorded day.
            val baseDate: Long = Date(history.last().date).time
            val reward = Reward(
                "", 0.0, DecimalUtil.add(cumReward, rewardList[i].totalRewards)
                    .divide(rate, 10, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString(),
                rewardList[i].dailyRewards, DateUtils.addDays(Date(baseDate), i + 1).time,
                "", 0.0
            )
            available.add(reward)
        }
        // Summed from history, whose entries are still the recorded ones. Only the cumulative
        // field was rewritten.
        dailyRewardTotal = history.sumOf { DecimalUtil.getSafeDouble(it.dailyRewardAmountInUSDT) }

        // The view is touched only on the UI thread, so this method can run on a background
        // thread. Nothing is posted if the fragment is no longer attached.
        activity?.runOnUiThread {
            // Passes the recorded plus projected points, the raw schedule, the boundary index and
            // the projection length together, so the chart can split the two ranges.
            binding.chartLayout.setOriginList(
                available, 0,
                rewardList, lastPos, periodDays
            )
        }
    }

    /**
     * Fills the localized template with the principal count, the eligible-asset count and the
     * reward text in that order. Shows it as a single-button dialog that cannot be dismissed
     * without the button.
     */
    fun showEligibleAssetsDialog(
        buyPrincipalNumber: Int,
        eligibleAssetsAmount: Int,
        totalReward: String
    ) {
        val content = String.format(
            getString(R.string.app_dashboard_earn_all_your_eligible),
            buyPrincipalNumber, eligibleAssetsAmount, totalReward
        )
        val dialog = SampleDialogFragment.newInstance()
        dialog.content = content
        dialog.cancelable = false
        dialog.singleButton = true
        val confirmText = getString(R.string.app_balance_dialog_lock_know)
        // The confirm action is routed through SwitchDispatcher with index 5.
        dialog.confirmListener = SwitchDispatcher(5)
        dialog.confirmText = confirmText
        dialog.show(childFragmentManager, "SampleDialogFragment")
    }

    /**
     * Acts only while this fragment is resumed inside an EarnFundedFragment. The task is posted to
     * the root view's queue, so it runs on the UI thread after the current work.
     */
    fun syncParentOverview() {
        if (parentFragment is EarnFundedFragment && isResumed) {
            val fragment = parentFragment as EarnFundedFragment
            val root = binding.root
            root.post(
                UiActionTask(
                    12,
                    root,
                    fragment
                )
            )
        }
    }

    /**
     * VoidCallback entry point. It asks the shared view model to reload profit data, and the
     * earnProfitLiveData observer reacts to the result.
     */
    override fun run() {
        earnViewModel.loadEarnProfitData()
    }

    @Parcelize
    data class ProductsRewardEntity(
        val assetCode: String,
        val principalList: List<PrincipalReward>
    ) : Parcelable

    /**
     * Parcelable bundle of the inputs a reward schedule takes: principal, optional tiers,
     * estimated APY, the compound flag and the number of days.
     */
    @Parcelize
    data class PrincipalTiredSettingEntity(
        val assetCode: String,
        val principal: String,
        val tiredSetting: List<TieredSetting>?,
        val estApy: String,
        val compound: Boolean,
        val days: Int
    ) : Parcelable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentEarnOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, so the parent sync also happens when the fragment comes back
        // into view, not only when data arrives.
        syncParentOverview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A horizontal list, so asset chips scroll sideways.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        eligibleAssetsAdapter = EligibleAssetsAdapter()

        binding.recyclerView.adapter = eligibleAssetsAdapter
        // Placeholder product for the "All" entry. Its only non-empty text is the localized "All"
        // label that showEarnUpTo compares against.
        val product = EarnAccountBalanceProduct(
            "",
            "",
            "",
            true,
            true,
            listOf(),
            getString(R.string.app_small_exchange_all),
            "",
            "",
            0.0,
            "",
            "",
            listOf(),
            listOf(),
            "",
            "",
            "",
            "",
            null,
            "",
            true
        )
        nowCheckItem = EligibleAssetsAvgParams(product, "")

        // Scoped to the activity, so sibling fragments share the same LiveData instances read
        // below.
        earnViewModel = ViewModelProvider(
            requireActivity()
        ).get(EarnViewModel::class.java)
        // Does nothing until totalEarningBalanceLiveData already holds a value. A result that
        // arrives first is ignored.
        earnViewModel.earnEligibleAssetsBalanceListLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val totalBoostEarnings = earnViewModel.totalEarningBalanceLiveData.value
                    if (totalBoostEarnings != null) {
                        val totalEarningBalance = DecimalUtil.getSafeDouble(totalBoostEarnings)
                        val data = result.data as List<EligibleAssetsAvgParams>?
                        if (totalEarningBalance > 0) {
                            binding.rb1Week.isChecked = true
                            UIUtils.makeVisibility(binding.layoutOverview)
                            earnViewModel.loadEarnProfitData()
                            if (!data.isNullOrEmpty()) {
                                val eligibleAssetsAvgParamsList = data.toMutableList()
                                // "All" is added only to the adapter's copy. computeTotalInvest
                                // receives the raw list, so the placeholder is not valued.
                                eligibleAssetsAvgParamsList.add(0, nowCheckItem)
                                eligibleAssetsAdapter.setList(eligibleAssetsAvgParamsList)
                                computeTotalInvest(assets = data)
                                binding.btnEarnUpTo.text = getString(
                                    R.string.app_earn_up_to_amount,
                                    DecimalUtil.formatValue(BuySellFormat.divideByRateTwoDp(totalInvest), 2)
                                )
                                UIUtils.makeVisibility(binding.groupBoostEarnings)
                                syncParentOverview()
                            } else {
                                UIUtils.makeGone(binding.groupBoostEarnings)
                            }
                            UIUtils.makeGone(binding.layoutEligibleAssets)
                            UIUtils.makeGone(binding.layoutNoAvailableAssets)
                        } else {
                            UIUtils.makeGone(binding.layoutOverview)

                            if (data.isNullOrEmpty()) {
                                UIUtils.makeVisibility(binding.layoutNoAvailableAssets)
                                UIUtils.makeGone(binding.layoutEligibleAssets)
                            } else {
                                // Teaser figures: total USDT value and weighted APY of the
                                // eligible assets.
                                val total = EarnRewardCalculator.totalUsdtValue(data)
                                val avg = EarnRewardCalculator.weightedApy(
                                    data, true
                                )
                                // Example: total 200 and avg 0.05 give 200 × 0.05 = 10, plus 200,
                                // shown as "$210*". That substring is the part colored with
                                // theme_color.
                                val profits = "$" +
                                    DecimalUtil.add(DecimalUtil.mul2Str(total, avg, 4), total)
                                        .stripTrailingZeros().toPlainString() +
                                    "*"
                                val content = String.format(
                                    getString(R.string.app_earn_not_earning_tip),
                                    profits,
                                    "$" + DecimalUtil.formatValue(total, 2),
                                    DecimalUtil.formatPercentValue(avg)
                                )
                                binding.tvEarnUpToRewards.setText(
                                    SpannableStringUtil.applayColor(
                                        content,
                                        profits,
                                        ResourcesCompat.getColor(resources, R.color.theme_color, null)
                                    )
                                )
                                // The first logo is loaded whenever this branch runs, because the
                                // list is non-empty here. The second and third appear only if
                                // those assets exist.
                                Glide.with(requireContext())
                                    .load(data[0].product.baseAssetList[0].logoUrl)
                                    .into(binding.ivNotEarningAssets1)
                                if (data.size >= 2) {
                                    Glide.with(requireContext())
                                        .load(data[1].product.baseAssetList[0].logoUrl)
                                        .into(binding.ivNotEarningAssets2)
                                    UIUtils.makeVisibility(binding.ivNotEarningAssets2)
                                }
                                if (data.size >= 3) {
                                    Glide.with(requireContext())
                                        .load(data[2].product.baseAssetList[0].logoUrl)
                                        .into(binding.ivNotEarningAssets3)
                                    UIUtils.makeVisibility(binding.ivNotEarningAssets3)
                                }
                                if (data.size > 3) {
                                    // Example: five assets show three logos and "+2".
                                    binding.tvNotEarningNumMore.text = String.format("+%s", data.size - 3)
                                    UIUtils.makeVisibility(binding.tvNotEarningNumMore)
                                }
                                binding.tvFullPotentialTip.text = getString(
                                    R.string.app_dashboard_earn_worth_of_eligible_assets_apys,
                                    data.size.toString()
                                )
                                binding.btnEarnFullPotential.setOnClickListener(
                                    EarnOverViewClickListener(this, 4)
                                )
                                UIUtils.makeGone(binding.layoutNoAvailableAssets)
                                UIUtils.makeVisibility(binding.layoutEligibleAssets)
                            }
                        }
                    }
                }
            }

        earnViewModel.earnProfitLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    // Only the first entity's rewards are used. An empty or failed result
                    // schedules nothing.
                    val rewards = (result.data as List<EarnHistoryRewardEntity>?)?.firstOrNull()?.rewards
                    if (!rewards.isNullOrEmpty()) {
                        // The balance and opportunity lists are read at this moment and may be
                        // null if those requests have not finished.
                        val balanceEntity = earnViewModel.earnAccountBalanceLiveData.value
                        val products = balanceEntity?.data as List<*>?
                        val opportunityResult = earnViewModel.opportunityListLiveData.value
                        val opportunities = opportunityResult?.data as List<*>?
                        AppExecutors.getInstance().diskIO()
                            .execute(
                                androidx.work.multiprocess.EarnProjectionTask(
                                    products,
                                    opportunities,
                                    this,
                                    rewards,
                                    3
                                )
                            )
                    }
                }
            }
        // Once the pool ratio result succeeds, the total is recomputed and the button refreshed
        // for the current selection.
        earnViewModel.earnMultipleAssetsPoolBalanceRatioLiveData
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val balanceVal = earnViewModel.earnEligibleAssetsBalanceListLiveData.value
                    if (balanceVal != null) {
                        val balance =
                            balanceVal.data as List<EligibleAssetsAvgParams>?
                        balance?.let {
                            computeTotalInvest(it)
                        }
                    }
                    // Runs even when no eligible-asset result is held yet. totalInvest then keeps
                    // its previous value.
                    showEarnUpTo(nowCheckItem)
                }
            }
        // Period changes go through RadioCheckDispatcher with index 6 back to this fragment.
        binding.rgPeriod.setOnCheckedChangeListener(
            RadioCheckDispatcher(
                this,
                6
            )
        )
        // This fragment receives chart selection events as a ChartSelectListener.
        binding.chartLayout.setChartViewSelectListener(this)
        // Item taps go through DelegatingCallback with index 17 back to this fragment.
        eligibleAssetsAdapter.setOnItemClickListener(
            DelegatingCallback(
                this,
                17
            )
        )
        // Each click listener is bound to this fragment with its own index: 0 here, 1 to 3 below
        // and 4 on the full-potential button.
        binding.btnEarnUpTo.setOnClickListener(
            EarnOverViewClickListener(this, 0)
        )

        binding.btnBuyEarn.setOnClickListener(
            EarnOverViewClickListener(this, 1)
        )

        binding.tvRewardsProjection.setOnClickListener(
            EarnOverViewClickListener(this, 2)
        )
        binding.ivEarnUpToTip.setOnClickListener(
            EarnOverViewClickListener(this, 3)
        )
    }
}
