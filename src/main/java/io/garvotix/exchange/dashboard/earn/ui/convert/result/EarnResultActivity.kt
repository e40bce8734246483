package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.earn.entity.DepositParams
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.databinding.ActivityEarnResultBinding
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutQuoteInfo
import java.io.Serializable
import java.math.BigDecimal

/**
 * Outcome of an earn deposit. A checkout purchase ("checkoutInputData" with "paymentInfo" and
 * "conversionInfo") shows CheckoutResultFragment; a deposit ("inputData") shows the page for a
 * two-asset pool, for the checked balances (no defAssets: the all-assets path, however many are
 * checked), or for the one product of defAssets.
 */
class EarnResultActivity : BaseActivity() {

    lateinit var binding: ActivityEarnResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEarnResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivClose.setOnClickListener { finish() }
        binding.tvEarnMore.setOnClickListener(EarnClickDispatcher(this, 8))

        if (savedInstanceState == null) {
            val fragment = createResultFragment() ?: run {
                finish()
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, fragment)
                .commit()
        }
    }

    private fun createResultFragment(): Fragment? {
        val checkout = intent.getSerializableExtra(KEY_CHECKOUT_INPUT) as CheckoutInputData?
        if (checkout != null) {
            return CheckoutResultFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("inputData", checkout)
                    putParcelable("paymentInfo", intent.getParcelableExtra("paymentInfo"))
                    putParcelable("conversionInfo", intent.getParcelableExtra("conversionInfo"))
                }
            }
        }
        val input = intent.getSerializableExtra(KEY_INPUT) as InputData? ?: return null
        return when {
            input.depositParamList.firstOrNull()?.multipleAssets != null -> MultiAssetsResultFragment().apply {
                arguments = Bundle().apply { putSerializable("inputData", input) }
            }
            input.defAssets.isNullOrEmpty() -> AllAssetsResultFragment.newInstance(input)
            else -> OneAssetsResultFragment.instance(input)
        }
    }

    /**
     * "Try again" of a failed single-asset deposit: back to the earn tab of the quick-trade screen
     * with the same asset, product and amount.
     */
    fun toStepGoConvertPage(asset: String, productAddress: String, amount: BigDecimal) {
        ActivityBuySellConvert.launch(
            this,
            QuickTradeType.EARN,
            asset,
            "",
            productAddress,
            amount.stripTrailingZeros().toPlainString()
        )
        finish()
    }

    /**
     * A deposit into an earn product: whether it succeeded, what was deposited, the balances
     * offered with their checked state, the compound setting and the product. defAssets is the
     * asset suggested by "Earn more"; fromPage names the page the deposit started from ("main"
     * for the earn dashboard).
     */
    data class InputData(
        val result: Boolean,
        val depositParamList: List<DepositParams>,
        val balanceList: List<EligibleAssetsAvgParams>?,
        val isCompoundable: Boolean,
        val opportunityProduct: Product?,
        val opportunityEntity: EarnOpportunityListEntity?,
        val defAssets: String? = null,
        val fromPage: String? = null
    ) : Serializable

    /**
     * A checkout purchase of an earn product: whether it succeeded, the quote paid, the product,
     * the compound setting, the asset's USDT price and the expected earning.
     */
    data class CheckoutInputData(
        val result: Boolean,
        val quoteInfo: CheckoutQuoteInfo?,
        val product: Product?,
        val isCompoundable: Boolean,
        val priceInUsdt: String,
        val earning: String
    ) : Serializable

    companion object {
        const val KEY_INPUT = "inputData"
        const val KEY_CHECKOUT_INPUT = "checkoutInputData"

        /** Opens the result of a deposit. */
        @JvmStatic
        fun start(context: Context, input: InputData) {
            context.startActivity(Intent(context, EarnResultActivity::class.java).putExtra(KEY_INPUT, input))
        }
    }
}
