package io.garvotix.exchange.dashboard.earn.ui.redemption

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import app.callback2.DelegatingCallback
import app.invite2.RadioCheckDispatcher
import com.ascendex.exchange.R
import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.DepositPaymentsInfo
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceProduct
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.MultipleAssetsPoolBalance
import io.garvotix.exchange.dashboard.earn.entity.MyAssetsProduct
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.ui.eligibility.YieldGeneratorSelectActivity
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityRedemptionBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.io.Serializable

/**
 * Redeems an earn holding. Started from the my-assets detail screen with an [InputData] under
 * "inputData". The amount can be typed in the asset or in USD (currencyToggle tag "crypto" or
 * "usd"); KAVA-USDX holdings also show the USDX leg. A successful redeem opens
 * [RedemptionResultActivity] and closes this screen.
 */
class RedemptionActivity : BaseActivity() {

    lateinit var binding: ActivityRedemptionBinding
    lateinit var earnViewModel: EarnViewModel

    var inputData: InputData? = null

    /** Which amount field was focused last: 0 the amount, 1 the USDX amount of KAVA-USDX. */
    var mode = 0

    /** Cleared by the amount watcher once an edit has been handled. */
    var isUpdating = false

    /** Set by the max button; confirm then redeems the whole available amount. */
    var isMaxClicked = false

    /** The amount sent by the last confirm, in asset units. */
    var redemptionAmount: String? = null

    /** What can be redeemed into the chosen account, in asset units. */
    var redemptionAavailable: String = "0"

    /** KAVA and USDX legs of the whole holding, for KAVA-USDX only. */
    var kavaUsdxAmountEntity = EarnUtils.KavaUsdxAmountEntity()

    val multipleAssetsPoolBalance: MultipleAssetsPoolBalance?
        get() = UserSession.getPoolBalance()

    /** The holding of the chosen product, matched by asset code ignoring case. */
    val myAssetsProduct: MyAssetsProduct?
        get() = inputData?.myAssetsEntity?.earnProducts?.firstOrNull {
            it.assetCode.equals(inputData?.opportunityProduct?.asset, true)
        }

    /** Choosing another product comes back through DelegatingCallback (any unused kind). */
    val launcher = registerForActivityResult(YieldGeneratorSelectActivity.YieldGeneratorSelectContract()) { result ->
        DelegatingCallback(this, REDEMPTION_PRODUCT_KIND).onActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedemptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        earnViewModel = ViewModelProvider(this).get(EarnViewModel::class.java)
        inputData = intent.getSerializableExtra("inputData") as InputData?
        binding.currencyToggle.tag = "crypto"

        binding.ivBack.setOnClickListener(RedemptionActionListener(this, 0))
        binding.tvRewardTips.setOnClickListener(RedemptionActionListener(this, 1))
        binding.layoutProduct.setOnClickListener(RedemptionActionListener(this, 2))
        binding.tvTerms.setOnClickListener(RedemptionActionListener(this, 3))
        binding.currencyToggle.setOnClickListener(RedemptionActionListener(this, 4))
        binding.tvMax.setOnClickListener(RedemptionActionListener(this, 6))
        binding.btnConfirm.setOnClickListener(RedemptionActionListener(this, 7))
        binding.ivInstantTips.setOnClickListener(RedemptionActionListener(this, 8))

        binding.etAmount.addTextChangedListener(RedemptionAmountTextWatcher(this, 0))
        binding.etAmount.addTextChangedListener(RedemptionAmountTextWatcher(this, 2))
        binding.etSubAmount.addTextChangedListener(RedemptionAmountTextWatcher(this, 1))
        binding.etSubAmount.addTextChangedListener(RedemptionAmountTextWatcher(this, 3))
        binding.etAmount.onFocusChangeListener = RedemptionFocusListener(this, 0)
        binding.etSubAmount.onFocusChangeListener = RedemptionFocusListener(this, 1)

        binding.rgRedemptionType.setOnCheckedChangeListener(RadioCheckDispatcher(this, 7))
        binding.rgAccount.setOnCheckedChangeListener(RadioCheckDispatcher(this, 7))

        earnViewModel.earnRedeemLiveData.observe(this) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                openResult((result.data as? DepositPaymentsInfo)?.requestId)
            }
        }

        binding.tvRedemptionAmountTitle.text = getString(
            R.string.app_dashboard_earn_redemtion_amount,
            inputData?.myAssetsEntity?.baseAsset
        )
        showProduct(inputData?.opportunityProduct)
    }

    /** Shows [product] as the one to redeem from and resets the amount. */
    fun showProduct(product: Product?) {
        inputData?.opportunityProduct = product
        binding.tvProductName.text = product?.productName ?: ""
        val kava = isKavaMode()
        binding.layoutKava.visibility = if (kava) View.VISIBLE else View.GONE
        if (kava && product != null) {
            kavaUsdxAmountEntity = EarnRewardCalculator.buildKavaUsdxAmount(
                myAssetsProduct?.amount ?: "0",
                product,
                inputData?.myAssetsEntity?.priceInUSDT ?: "0"
            )
        }
        refreshRedemptionType()
        refreshInputState()
        binding.tvAvailableAmount.text = "$redemptionAavailable ${inputData?.myAssetsEntity?.baseAsset ?: ""}"
    }

    /**
     * Products whose redemptionType is "Regular" only offer regular redemption. Instant
     * redemption can also go to the margin account, regular always goes to cash.
     */
    fun refreshRedemptionType() {
        val product = inputData?.opportunityProduct
        val regularOnly = product?.redemptionType.equals("Regular", true)
        if (regularOnly) {
            binding.checkRegular.isChecked = true
        }
        binding.checkInstant.isEnabled = !regularOnly
        val instant = binding.checkInstant.isChecked
        binding.layoutInstantCash.visibility = if (instant && product?.supportFutures != false) View.VISIBLE else View.GONE
        binding.tvRedemptionTypeTips.text = if (instant) {
            getString(R.string.dashboard_redemption_instant_tips, product?.instantRedemptionFee ?: "0")
        } else {
            getString(R.string.dashboard_redemption_regular_tips, product?.regularRedemptionDays ?: "0")
        }
        binding.tvRewardTips.text = getString(
            if (instant) R.string.dashboard_redemption_reward_instant else R.string.dashboard_redemption_reward_regular
        )
        redemptionAavailable = availableFor(accountType())
    }

    /** Clears the max flag and recomputes what the typed amount gives. */
    fun refreshInputState() {
        isMaxClicked = false
        binding.tvAvailableAmount.setTextColor(getColor(R.color.x_text_03))
        calcResultPreview(binding.etAmount.text?.toString())
        setupButtonState()
    }

    /** Re-applies the current unit to the amount fields after switching it. */
    fun refreshAmountState() {
        isMaxClicked = false
        calcResultPreview(binding.etAmount.text?.toString())
        setupButtonState()
    }

    fun isUsdMode(): Boolean = binding.currencyToggle.tag == "usd"

    /** The USD input mode, as the amount watchers call it. */
    fun isUSDT(): Boolean = isUsdMode()

    fun isKavaMode(): Boolean = inputData?.opportunityProduct?.asset.equals("KAVA-USDX", true)

    /** The available line only adds a USD value when the asset has a price. */
    fun isUsdValueShown(): Boolean = DecimalUtil.getSafeDouble(inputData?.myAssetsEntity?.USD) > 0

    /** The typed amount in asset units; USD input is divided by the USD price. */
    private fun assetAmount(editText: EditText): String {
        val text = editText.text?.toString()?.removePrefix("$")?.trim() ?: ""
        if (text.isEmpty()) return ""
        return if (isUsdMode()) {
            DecimalUtil.div(text, inputData?.myAssetsEntity?.usd, 6) ?: "0"
        } else text
    }

    /** True when the amount reaches the product's minimum redemption. */
    fun isAmountValid(editText: EditText): Boolean {
        val amount = DecimalUtil.getSafeDouble(assetAmount(editText))
        val min = DecimalUtil.getSafeDouble(inputData?.opportunityProduct?.minRedeemAmt)
        return amount > 0 && amount >= min
    }

    fun checkAmount(editText: EditText): Boolean = isAmountValid(editText)

    /** Shows what arrives after the instant fee for [text]. */
    fun calcResultPreview(text: String?) {
        val amount = DecimalUtil.getSafeDouble(
            if (text.isNullOrEmpty()) "0" else assetAmount(binding.etAmount)
        )
        val instant = binding.checkInstant.isChecked
        val feeRate = if (instant) DecimalUtil.getSafeDouble(inputData?.opportunityProduct?.instantRedemptionFee) else 0.0
        val fee = amount * feeRate
        val asset = inputData?.myAssetsEntity?.baseAsset ?: ""
        binding.tvFee.text = "${DecimalUtil.formatSmallDecimal2(fee)} $asset"
        binding.tvReceiveAmount.text = "${DecimalUtil.formatSmallDecimal2(amount - fee)} $asset"
    }

    fun setupButtonState() {
        val text = binding.etAmount.text?.toString()?.removePrefix("$") ?: ""
        binding.btnConfirm.isEnabled = DecimalUtil.getSafeDouble(text) > 0 || isMaxClicked
    }

    /** "Margin" when the margin account is picked for an instant redemption, else "Cash". */
    private fun accountType(): String =
        if (binding.layoutInstantCash.visibility == View.VISIBLE && binding.checkMargin.isChecked) "Margin" else "Cash"

    private fun availableFor(type: String): String {
        val balance = inputData?.earnAccountBalance
        if (balance != null) {
            val product = balance.firstOrNull { it.asset.equals(myAssetsProduct?.assetCode, true) }
            return product?.balances?.firstOrNull { it.accountType.equals(type, true) }?.available ?: "0"
        }
        return myAssetsProduct?.amount ?: "0"
    }

    private fun openResult(requestId: String?) {
        val data = inputData ?: return
        val params = RedemptionResultActivity.ParamsData(
            data.myAssetsEntity,
            data.opportunityListEntity,
            data.opportunityProduct,
            redemptionAmount ?: "0",
            binding.checkInstant.isChecked,
            requestId
        )
        val intent = Intent(this, RedemptionResultActivity::class.java)
        intent.putExtra("paramsData", params)
        startActivity(intent)
        finish()
    }

    /**
     * What the detail screen hands over: the holding, the opportunity it belongs to, the product
     * to redeem from and the earn balances of that asset per account.
     */
    data class InputData(
        val myAssetsEntity: EarnMyAssetsItemConvert,
        var opportunityListEntity: EarnOpportunityListEntity?,
        var opportunityProduct: Product?,
        val earnAccountBalance: List<EarnAccountBalanceProduct>?
    ) : Serializable

    companion object {
        const val REDEMPTION_PRODUCT_KIND = 99
    }
}
