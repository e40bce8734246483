/*
 * Builds a deposit preview from the InputData extra and sends the user on to the result page.
 * onCreate reads the extra, gives each clickable view a PreviewClickListener or
 * PreviewCheckedChangeListener with its own code, and observes the two deposit LiveData. It then
 * calls showProduct and refreshBalanceList, in that order, to fill the screen. apyIfChecked and
 * apyIfUnchecked are filled together so that the shown APY can follow the compound switch.
 * showResult reads the requests list, which the confirm path fills, and hands the result page the
 * DepositParams it finds there.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import app.callback2.DelegatingCallback
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.DepositParams
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.entity.MultipleAssetsPoolBalance
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.ui.convert.result.EarnResultActivity
import io.garvotix.exchange.dashboard.earn.ui.eligibility.EditEligibleAssetsActivity
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityEarnPreviewBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable
import java.math.BigDecimal

/**
 * Preview of an earn deposit before it is sent. Two cases:
 * - defAssets set: one product (opportunityProduct) gets amount of defAssets from accountCategory;
 * - defAssets empty: every checked balance of balanceList goes into its product.
 * Confirm sends the deposit and opens EarnResultActivity with the outcome.
 */
class EarnPreviewActivity : BaseActivity() {

    /**
     * Set in onCreate before any other member touches a view. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityEarnPreviewBinding
    lateinit var earnViewModel: EarnViewModel

    /**
     * Stays null when the extra is missing, and showProduct and refreshBalanceList then return
     * without filling any view.
     */
    var inputData: InputData? = null

    /** The deposits sent by the last confirm. */
    var requests: MutableList<Any?> = arrayListOf()

    /** Pool ratio of KAVA-USDX, which splits a deposit into its two legs. */
    val poolBalance: MultipleAssetsPoolBalance?
        get() = UserSession.getPoolBalance()

    /** Average APY of the chosen balances with and without compounding. */
    var apyIfChecked = 0.0
    /**
     * refreshBalanceList fills both values so either one can be shown. The one shown is picked by
     * the state of scCompoundMode at the moment apyValue is written.
     */
    var apyIfUnchecked = 0.0

    /** Editing the chosen balances comes back through DelegatingCallback kind 21. */
    val editLauncher = registerForActivityResult(
        EditEligibleAssetsActivity.EditEligibleAssetsContact()
    ) { result -> DelegatingCallback(this, 21).onActivityResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEarnPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        earnViewModel = ViewModelProvider(this).get(EarnViewModel::class.java)
        // A missing extra gives null here. An extra of another type would make the cast throw
        // ClassCastException.
        inputData = intent.getSerializableExtra(KEY_INPUT) as InputData?

        binding.tvTerms.setOnClickListener(PreviewClickListener(this, 0))
        binding.tvEditAssets.setOnClickListener(PreviewClickListener(this, 1))
        binding.confirmButton.setOnClickListener(PreviewClickListener(this, 2))
        binding.ivBack.setOnClickListener(PreviewClickListener(this, 3))
        binding.ivGeneratorTips.setOnClickListener(PreviewClickListener(this, 5))
        binding.ivRewardTips.setOnClickListener(PreviewClickListener(this, 6))
        binding.ivApyTips.setOnClickListener(PreviewClickListener(this, 7))
        binding.ivCompoundTips.setOnClickListener(PreviewClickListener(this, 8))
        binding.ivRedemptionTips.setOnClickListener(PreviewClickListener(this, 9))
        binding.scCompoundMode.setOnCheckedChangeListener(PreviewCheckedChangeListener(this, 0))
        binding.cbAgreement.setOnCheckedChangeListener(PreviewCheckedChangeListener(this, 1))

        // A single product sends one deposit, several balances go as a list.
        earnViewModel.earnDepositLiveData.observe(this) { result ->
            updateLoading(result, false)
            // updateLoading receives every emission, including loading ones, so progress can be
            // shown. The completion task runs only once the result is no longer loading, and each
            // path passes its own code.
            if (!result.isLoading) PreviewClickTask(result, this, 1).onComplete()
        }
        earnViewModel.earnDepositAllLiveData.observe(this) { result ->
            updateLoading(result, false)
            if (!result.isLoading) PreviewClickTask(result, this, 0).onComplete()
        }

        // showProduct must run first, because it sets scCompoundMode, and refreshBalanceList reads
        // that switch to choose which APY to show.
        showProduct()
        refreshBalanceList()
    }

    /** Fills the product rows: generator, rewards, compounding and redemption period. */
    fun showProduct() {
        val input = inputData ?: return
        val product = input.opportunityProduct
        // The single layout needs both a non-empty defAssets and a product. If defAssets is set
        // but the product is null, the list layout is used here.
        val single = !input.defAssets.isNullOrEmpty() && product != null
        binding.tvEditAssets.visibility = if (single) View.GONE else View.VISIBLE
        binding.layoutGenerator.visibility = if (single) View.VISIBLE else View.GONE
        if (single) {
            // The non-null assertion rests on the single check above, which already required
            // product to be non-null.
            binding.tvYieldGenerator.text = product!!.productName
            binding.tvRewards.text = product.rewardsName
            binding.layoutCompoundMode.visibility = if (product.compoundable) View.VISIBLE else View.GONE
            binding.tvRedemptionPeriod.text = product.regularRedemptionDays
        } else {
            // This joins the reward asset codes of the checked balances. For example, checked
            // rewards [A, B] and [C] give "A,B,C". Repeated codes stay repeated, and no checked
            // balance gives an empty text.
            binding.tvRewards.text = input.balanceList.orEmpty()
                .filter { it.product.isChecked }
                .flatMap { it.product.rewardAssets }
                .joinToString(",") { it.asset }
            // The compound row is shown if at least one checked balance is compoundable.
            binding.layoutCompoundMode.visibility =
                if (input.balanceList.orEmpty().any { it.product.isChecked && it.product.compoundable }) View.VISIBLE else View.GONE
            binding.tvRedemptionPeriod.text = "--"
        }
        // Compounding starts on wherever the row is visible. A hidden row leaves the switch off,
        // so the uncompounded APY is shown.
        binding.scCompoundMode.isChecked = binding.layoutCompoundMode.visibility == View.VISIBLE
        // The label reflects the switch only at fill time. Nothing in this method updates it
        // later.
        binding.compoundModeValue.text = getString(
            if (binding.scCompoundMode.isChecked) R.string.app_dashboard_earn_yes else R.string.app_dashboard_earn_no
        )
    }

    /** Lists what will be deposited and the resulting average APY. */
    fun refreshBalanceList() {
        val input = inputData ?: return
        // Clearing first lets repeated calls rebuild the list instead of stacking rows.
        binding.llBalance.removeAllViews()
        if (!input.defAssets.isNullOrEmpty()) {
            // A null amount shows as "0".
            addBalanceRow(input.defAssets!!, input.amount ?: "0")
            val price = input.opportunityEntity?.opportunityAsset?.price ?: "0"
            // The total value is amount × asset price, and a missing price counts as "0". For
            // example, amount "2" at price "1.5" gives 3.
            val usdt = DecimalUtil.mulForBigDecimal(input.amount, price)
            binding.tvTotalValue.text = BuySellFormat.formatUsd(usdt)
            input.opportunityProduct?.let { product ->
                val amountUsdt = input.amountValue ?: "0"
                // getRealApy is given amountValue, the USDT value, not the asset amount.
                apyIfChecked = product.getRealApy(amountUsdt, true, input.earning)
                apyIfUnchecked = product.getRealApy(amountUsdt, false, input.earning)
            }
        } else {
            val checked = input.balanceList.orEmpty().filter { it.product.isChecked }
            checked.forEach { addBalanceRow(it.product.asset, it.amount) }
            binding.tvTotalValue.text =
                BuySellFormat.formatUsd(BigDecimal(EarnRewardCalculator.totalUsdtValue(checked)))
            // This is the value-weighted average of the checked balances; see averageApy.
            apyIfChecked = averageApy(checked, true)
            apyIfUnchecked = averageApy(checked, false)
        }
        binding.apyValue.text = DecimalUtil.formatPercentValue(
            if (binding.scCompoundMode.isChecked) apyIfChecked else apyIfUnchecked
        )
        // Confirm follows the agreement checkbox each time the list is refreshed.
        binding.confirmButton.isEnabled = binding.cbAgreement.isChecked
    }

    /** APY of the chosen balances weighted by their USDT value. */
    private fun averageApy(list: List<EligibleAssetsAvgParams>, compound: Boolean): Double {
        val total = DecimalUtil.getSafeDouble(EarnRewardCalculator.totalUsdtValue(list))
        // A zero or negative total returns 0 before the division below can divide by zero. An
        // empty list also lands here.
        if (total <= 0.0) return 0.0
        var sum = 0.0
        for (item in list) {
            val value = DecimalUtil.getSafeDouble(EarnRewardCalculator.totalUsdtValue(listOf(item)))
            // With compounding requested, a compoundable product contributes its max APY. Other
            // products, and every product when compounding is off, contribute their max APR.
            val apy = if (compound && item.product.compoundable) item.product.getMaxApy() else item.product.getMaxApr()
            // Each share is value / total × apy. For example, values 300 and 100 with 0.08 and
            // 0.04 give 0.75×0.08 + 0.25×0.04 = 0.07.
            sum += value / total * apy
        }
        return sum
    }

    private fun addBalanceRow(asset: String, amount: String) {
        // This converts 8dp to pixels. At density 2.0 it gives 16px of top and bottom padding.
        val padding = (8 * resources.displayMetrics.density).toInt()
        val row = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, padding, 0, padding)
        }
        // Width 0 with weight 1 gives the asset name all the free width, which pushes the amount
        // to the row's end.
        row.addView(TextView(this).apply { text = asset }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(this).apply { text = amount })
        binding.llBalance.addView(row)
    }

    /**
     * Opens the outcome of the deposit. fee is reserved for a fee line on the result page.
     */
    fun showResult(success: Boolean, fee: String?, compound: Boolean) {
        val input = inputData
        // requests holds Any?, and only its DepositParams entries reach the result page.
        val deposits = requests.filterIsInstance<DepositParams>()
        val result = EarnResultActivity.InputData(
            result = success,
            depositParamList = deposits,
            balanceList = input?.balanceList,
            isCompoundable = compound,
            opportunityProduct = input?.opportunityProduct,
            opportunityEntity = input?.opportunityEntity,
            defAssets = input?.defAssets,
            fromPage = input?.fromAccount
        )
        EarnResultActivity.start(this, result)
        // The button goes back to the agreement state. On failure the activity stays open, so
        // confirm can be pressed again.
        binding.confirmButton.isEnabled = binding.cbAgreement.isChecked
        if (success) finish()
    }

    /**
     * What to deposit: defAssets and amount (amountValue is its USDT value) into opportunityProduct
     * from accountCategory ("Cash" or "Margin"), or, with defAssets empty, the checked balances of
     * balanceList. fromAccount names the page the preview came from; earning is the product's
     * current earning.
     */
    class InputData(
        val defAssets: String?,
        val opportunityEntity: EarnOpportunityListEntity?,
        val opportunityProduct: Product?,
        var balanceList: MutableList<EligibleAssetsAvgParams>?,
        val amount: String?,
        val amountValue: String?,
        val accountCategory: String?,
        val fromAccount: String?,
        val earning: String
    ) : Serializable

    companion object {
        /**
         * The extra key under which onCreate reads InputData.
         */
        const val KEY_INPUT = "inputData"

        @JvmStatic
        fun start(activity: FragmentActivity, inputData: InputData) {
            // Starting the preview is left to EarnPreviewLauncher.
            EarnPreviewLauncher.start(activity, inputData)
        }
    }
}
