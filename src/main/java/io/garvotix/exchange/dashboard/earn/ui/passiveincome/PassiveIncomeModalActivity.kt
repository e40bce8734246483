package io.garvotix.exchange.dashboard.earn.ui.passiveincome

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityPassiveIncomeModalBinding
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Entry of the passive-income deposit: USD paid by card into the USD-S product. It shows the
 * product's APY and minimum, takes the amount and continues to PassiveIncomeModalPreviewActivity.
 */
class PassiveIncomeModalActivity : BaseActivity() {

    lateinit var binding: ActivityPassiveIncomeModalBinding
    lateinit var earnViewModel: EarnViewModel

    /** The USD-S product, once the opportunity list has loaded. */
    var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPassiveIncomeModalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }

        earnViewModel = ViewModelProvider(this)[EarnViewModel::class.java]
        earnViewModel.opportunityListLiveData.observe(this) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                // The product sits under the USD opportunity, as on the earn dashboard banner.
                product = result.data
                    ?.firstOrNull { it.opportunityAsset.asset.equals("USD", true) }
                    ?.products
                    ?.firstOrNull { it.asset.equals(PRODUCT_ASSET, true) }
                product?.let {
                    binding.tvApy.text = DecimalUtil.formatPercentValue(it.getMaxApy())
                    binding.tvMinDeposit.text =
                        "${getString(R.string.app_dashboard_earn_min_deposit)}: ${it.minDepositAmt} USD"
                }
            }
        }
        // Continues only once the product is known and an amount is typed.
        binding.btnNext.setOnClickListener {
            val current = product ?: return@setOnClickListener
            val amount = binding.etAmount.text.toString()
            if (amount.isEmpty()) return@setOnClickListener
            startActivity(
                Intent(this, PassiveIncomeModalPreviewActivity::class.java)
                    .putExtra(PassiveIncomeModalPreviewActivity.KEY_PRODUCT, current)
                    .putExtra(PassiveIncomeModalPreviewActivity.KEY_AMOUNT, amount)
            )
        }
        earnViewModel.loadEarnOpportunityList("SCORE", "DESC")
    }

    companion object {
        /** The earn product passive income deposits into. */
        const val PRODUCT_ASSET = "USD-S"
    }
}
