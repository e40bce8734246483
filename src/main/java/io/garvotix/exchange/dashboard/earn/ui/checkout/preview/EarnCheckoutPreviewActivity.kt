/*
 * Shows a preview of an earn deposit before it is confirmed: the amount, estimated APY, redemption
 * and payout periods, reward and the chosen payment method, and then opens a result screen.
 * onCreate reads the serialized InputData and a CryptoAsset from the intent, starts with a
 * PaymentInfo built around GooglePayInfo(false), fills the views, wires clicks and LiveData
 * observers, and starts the spot balance, restriction info and currency list loads. Payment state
 * lives in paymentInfo and paymentCurrency. bindPaymentInfo reshapes the payment rows, and
 * refreshPaymentState requests either the public crypto price, a bank-card quote or a conversion
 * quote. Confirm stays disabled while the payment is unavailable and otherwise follows the
 * agreement checkbox.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.ui.convert.result.EarnResultActivity
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback1
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback3
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback5
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback6
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback7
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback8
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback9
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback10
import io.garvotix.exchange.dashboard.earn.ui.qew.preview.InitViewModelCallback11
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.entity.GooglePayInfo
import io.garvotix.exchange.databinding.ActEarnCheckoutPreviewLayoutBinding
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity
import io.garvotix.exchange.home.ui.bank.entity.BankRequestParam
import app.loadstate.LoadResult
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutQuoteInfo
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import java.io.Serializable
import java.math.BigDecimal
import app.util.display.DisplayUtil

class EarnCheckoutPreviewActivity : BaseActivity() {

    lateinit var binding: ActEarnCheckoutPreviewLayoutBinding
    /**
     * Lazily fetched through ViewModelProvider(this), so it is scoped to this activity; the
     * observers in onCreate and the quote requests share this one instance.
     */
    val buyCoinWithBankCardViewModel by lazy { ViewModelProvider(this).get(BuyCoinWithBankCardViewModel::class.java) }
    /**
     * Pay side of every quote. Card methods copy it from tvPayCurrency's text, balance pay
     * replaces it with the balance's asset code, and the currency picker sets it directly.
     */
    var paymentCurrency = "USD"
    var inputData: InputData? = null
    var cryptoAsset: CryptoAsset? = null
    /**
     * Assigned in onCreate before bindPaymentInfo and later replaced by paymentContractLauncher
     * results; because it is lateinit, refreshPaymentState and setConfirmEnabled depend on
     * onCreate having run first.
     */
    lateinit var paymentInfo: EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo
    var paymentCardId: String? = null
    /**
     * Set only from the product's first base asset in onCreate; when the intent carries no product
     * it stays unassigned, and reading it throws.
     */
    lateinit var baseAsset: String
    /**
     * Source holds the pay currency and target holds baseAsset; requestQuote(true) passes this
     * object to loadQuote, so both fields must be current before a bank quote is asked for.
     */
    val bankRequestParam by lazy { BankRequestParam() }

    /**
     * Travels in the "inputData" extra as Serializable. amount is in the base asset, amountVlaue
     * is shown with a "$" prefix, and earning is multiplied by the opportunity asset's price to
     * estimate APY.
     */
    data class InputData(
        var opportunityEntity: EarnOpportunityListEntity,
        var opportunityProduct: Product,
        val amount: String,
        val amountVlaue: String,
        val earning: String,
    ) :
        Serializable

    lateinit var buyAndSellViewModel: BuySellConvertViewModel

    lateinit var earnViewModel: EarnViewModel


    val paymentContractLauncher =
        registerForActivityResult(EarnPaymentMethodActivity.SelectPaymentContracts()) { result ->
            result?.let {
                // A null result leaves the current method untouched; a new method is stored first,
                // because bindPaymentInfo and refreshPaymentState both read the field.
                paymentInfo = it
                bindPaymentInfo(paymentInfo)
                refreshPaymentState()
            }
        }

    val paymentCurrencyLauncher = registerForActivityResult(
        SelectPayCurrency3rdPartyActivity.SelectPaymentCurrency()
    ) { value ->
        val currency = value?.fiatCurrency
        // Returns early when nothing was picked or the currency is unchanged, so no duplicate
        // quote request is sent.
        if (currency == null || currency == paymentCurrency) {
            return@registerForActivityResult
        }

        paymentCurrency = currency
        // Keeps the bank request in step with the new currency, so the refresh below quotes with
        // it.
        bankRequestParam.source = currency
        binding.tvPayCurrency.text = currency
        setConfirmEnabled(binding.cbAgreement.isChecked)
        refreshPaymentState()
    }

    // True when no currency in the loaded list offers the base asset.
    fun hasNoMatchingDigitalCurrency(): Boolean {
        // The unchecked cast reads the value as a list of BankCurrencyEntity. If that value or its
        // data is null, the result is false, so a list that has not loaded never counts as having
        // no match. An empty list gives true. A list whose symbols include "eth" with baseAsset
        // "ETH" gives false, because the comparison ignores case.
        @Suppress("UNCHECKED_CAST")
        return (buyCoinWithBankCardViewModel.currencyList.getValue() as LoadResult<List<BankCurrencyEntity>>?)
            ?.data
            ?.none { entity ->
                entity.symbols?.any { info ->
                    info.digitalCurrency.equals(baseAsset, ignoreCase = true)
                } == true
            }
            ?: false
    }

    /**
     * Does nothing without a product. With reload true it asks for a bank-card quote built from
     * bankRequestParam; otherwise it asks for a conversion quote from the product's first base
     * asset to paymentCurrency for the entered amount.
     */
    fun requestQuote(reload: Boolean) {
        val product = inputData?.opportunityProduct ?: return
        if (reload) {
            buyCoinWithBankCardViewModel.loadQuote(bankRequestParam)
        } else {
            buyAndSellViewModel.getConversionQuotePrice(
                product.baseAssets[0].asset,
                paymentCurrency,
                inputData!!.amount
            )
        }
    }

    fun refreshPaymentState() {
        // An unavailable payment only loads the public crypto price, and the cryptoLiveData
        // observer then calls requestQuote(false). Balance pay takes the conversion quote, and
        // every other method takes the bank-card quote.
        if (paymentInfo.isUnavailable()) {
            buyAndSellViewModel.loadPublicCryptoPrice()
        } else {
            val reload = !paymentInfo.isBalancePay()
            requestQuote(reload)
        }
    }

    fun setConfirmEnabled(enabled: Boolean) {
        // The payment's availability overrides the caller's flag, so Confirm can only be enabled
        // when a usable method is chosen.
        if (paymentInfo.isUnavailable()) {
            binding.btnConfirm.isEnabled = false
        } else {
            binding.btnConfirm.isEnabled = enabled
        }
    }

    fun bindPaymentInfo(paymentInfo: EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo) {
        // Branches are tested in order and the first match wins. Each card branch shows the
        // pay-currency row and hides the balance and fee rows; the last branch handles balance pay
        // and shows the opposite rows.
        when {
            paymentInfo.isGooglePay() -> {
                binding.ivCardType.setImageResource(R.mipmap.ic_qew_google_pay)
                // Each logo has its own size: Google Pay is 36×28 dp, and Apple Pay and bank cards
                // are 30×20 dp.
                binding.ivCardType.layoutParams.width = DisplayUtil.dpToPx(36.0f)
                binding.ivCardType.layoutParams.height = DisplayUtil.dpToPx(28.0f)
                UIUtils.makeVisibility(binding.ivCardType)
                UIUtils.makeGone(binding.ivConvertLogo)
                binding.tvCardLastNum.text = ""
                // Card methods take the currency from the selector's text, which restores the fiat
                // choice after balance pay has replaced paymentCurrency with an asset code.
                paymentCurrency = binding.tvPayCurrency.text.toString()
                binding.tvAssetCode.text = getString(R.string.app_qew_google_pay)
                UIUtils.makeVisibility(binding.layoutPaymentCurrency)
                UIUtils.makeGone(binding.layoutBalance)
                UIUtils.makeGone(binding.layoutFees)
                setConfirmEnabled(binding.cbAgreement.isChecked)
            }

            paymentInfo.isApplePay() -> {
                binding.ivCardType.setImageResource(R.mipmap.ic_qew_apple_pay)
                binding.ivCardType.layoutParams.width = DisplayUtil.dpToPx(30.0f)
                binding.ivCardType.layoutParams.height = DisplayUtil.dpToPx(20.0f)
                UIUtils.makeVisibility(binding.ivCardType)
                UIUtils.makeGone(binding.ivConvertLogo)
                binding.tvCardLastNum.text = ""
                paymentCurrency = binding.tvPayCurrency.text.toString()
                binding.tvAssetCode.text = getString(R.string.app_qew_apple_pay)
                UIUtils.makeVisibility(binding.layoutPaymentCurrency)
                UIUtils.makeGone(binding.layoutBalance)
                UIUtils.makeGone(binding.layoutFees)
                setConfirmEnabled(binding.cbAgreement.isChecked)
            }

            paymentInfo.isBankCard() -> {
                binding.ivCardType.layoutParams.width = DisplayUtil.dpToPx(30.0f)
                binding.ivCardType.layoutParams.height = DisplayUtil.dpToPx(20.0f)
                binding.ivCardType.setImageResource(R.mipmap.ic_mastercard)
                binding.tvAssetCode.text = "MasterCard"
                UIUtils.makeVisibility(binding.ivCardType)
                UIUtils.makeGone(binding.ivConvertLogo)
                binding.tvCardLastNum.text = ""
                // The card id is emptied when the bank card method is bound.
                paymentCardId = ""
                paymentCurrency = binding.tvPayCurrency.text.toString()
                setConfirmEnabled(binding.cbAgreement.isChecked)
                UIUtils.makeVisibility(binding.layoutPaymentCurrency)
                UIUtils.makeGone(binding.layoutBalance)
                UIUtils.makeGone(binding.layoutFees)
            }

            else -> {
                // When cashBalance is null nothing changes, so the previous layout stays on
                // screen.
                paymentInfo.cashBalance?.let { orderReceiver ->
                    Glide.with(this).load(orderReceiver.logUrl).error(R.mipmap.asset_loading_img)
                        .into(binding.ivConvertLogo)
                    paymentCurrency = orderReceiver.assetCode
                    binding.tvAssetCode.text = orderReceiver.assetName
                    binding.tvCardLastNum.text = orderReceiver.assetCode
                    UIUtils.makeGone(binding.ivCardType)
                    UIUtils.makeVisibility(binding.ivConvertLogo)
                    setConfirmEnabled(binding.cbAgreement.isChecked)
                    // For example, availableAmount 12.5 shows "$12.5" for a USD balance, or "12.5
                    // BTC" when the asset code is BTC.
                    binding.tvBalanceValue.text =
                        if (orderReceiver.isUSD) "$${orderReceiver.cashAccount.availableAmount}" else "${orderReceiver.cashAccount.availableAmount} ${orderReceiver.assetCode}"
                    UIUtils.makeGone(binding.layoutPaymentCurrency)
                    UIUtils.makeVisibility(binding.layoutBalance)
                    UIUtils.makeVisibility(binding.layoutFees)
                    // Only this branch reveals the price row directly; on the other paths the
                    // quote observers reveal it once data arrives.
                    UIUtils.makeVisibility(binding.layoutPrice)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActEarnCheckoutPreviewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null when the extra is missing, and then the whole product setup block below is skipped.
        inputData = intent?.getSerializableExtra("inputData") as InputData?
        cryptoAsset = intent?.getParcelableExtra("cryptoAsset")
        // Default method until the user picks one through paymentContractLauncher.
        paymentInfo =
            EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo(orderReceiver = GooglePayInfo(false))
        // Inside apply the receiver is the Product, so productName, tieredSettings,
        // regularRedemptionDays, distributionFrequency, rewardsName, compoundable and getRealApy
        // are product members.
        inputData?.opportunityProduct?.apply {
            baseAsset = baseAssets[0].asset
            paymentCurrency = "USD"
            bankRequestParam.source = paymentCurrency
            bankRequestParam.target = baseAsset

            // this@EarnCheckoutPreviewActivity is needed because plain this is the Product here.
            Glide.with(this@EarnCheckoutPreviewActivity).load(baseAssets[0].logoUrl)
                .into(binding.ivLogo)

            binding.tvEarnAmount.text = "${inputData!!.amount} ${baseAsset}"

            binding.tvEarnAmountValue.text = "≈ $${inputData!!.amountVlaue}"

            binding.tvYieldGeneratorValue.text = productName

            // The dollar estimate of earnings is earning times the opportunity asset price, passed
            // through divideByRateTwoDp. getRealApy combines it with amountVlaue and the compound
            // switch's current state, and the result is formatted as a percent.
            inputData?.let {
                binding.tvAvgEstApyValue.text = DecimalUtil.formatPercentValue(
                    getRealApy(
                        it.amountVlaue,
                        binding.scCompoundMode.isChecked,
                        BuySellFormat.divideByRateTwoDp(
                            DecimalUtil.mulForBigDecimal(
                                it.earning,
                                it.opportunityEntity.opportunityAsset.price
                            )
                        )
                    )
                )
            }

            // The question icon appears only for tiered products; tapping this value goes to click
            // listener 1.
            if (tieredSettings.isNullOrEmpty()) {
                binding.tvAvgEstApyValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                binding.tvAvgEstApyValue.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(this@EarnCheckoutPreviewActivity, R.drawable.svg_question_thin),
                    null
                )
            }
            UIUtils.makeVisibility(binding.layoutRedemptionPeriod)
            // The unit is plural only when the number is above one: "7 days", but "1 day" and "0
            // day". A value that BigDecimal cannot parse throws NumberFormatException.
            binding.tvRedemptionPeriod.text = "${regularRedemptionDays} ${
                if (BigDecimal(regularRedemptionDays)
                        .compareTo(BigDecimal.ONE) > 0
                ) getString(R.string.app_staking_days).lowercase() else getString(R.string.app_staking_day).lowercase()
            }"

            binding.tvInterestPaymentPeriod.text =
                "${distributionFrequency} ${if (BigDecimal(distributionFrequency).compareTo(BigDecimal.ONE) > 0) getString(R.string.app_staking_days).lowercase() else getString(
                    R.string.app_staking_day
                ).lowercase()}"

            binding.tvRewardValue.text = rewardsName


            binding.layoutCompoundMode.visibility = if (compoundable) View.VISIBLE else View.GONE
            // The switch is set before its listener is attached further down, so this assignment
            // does not trigger a quote request or an APY recalculation.
            binding.scCompoundMode.isChecked = compoundable

            inputData!!.amountVlaue.let {
                val finalText = getString(R.string.app_qew_preview_earning_content_one, it, baseAsset)
                // The amount and asset inside the formatted sentence are made bold.
                binding.tvPreviewEarningContent.setText(SpannableStringUtil.applyTextBoldArray(finalText, arrayOf(it, baseAsset)))
            }

            binding.tvPayCurrency.text = paymentCurrency

            // "--" stands in until a quote arrives, giving text such as "1 BTC ≈ $--".
            binding.tvPrice.text = "1 ${inputData!!.opportunityEntity.opportunityAsset.asset} ≈ $${"--"}"

            binding.tvFees.text = "$0"

            UIUtils.makeGone(binding.ivCardType)

            // The row shows a prompt to pick a payment method; the bindPaymentInfo call below then
            // applies the default method's layout over it.
            binding.tvAssetCode.text = getString(R.string.bsc_select_pay_ment)

            binding.layoutCompoundMode.visibility = if (compoundable) View.VISIBLE else View.GONE
            binding.vLineCompoundMode.visibility = if (compoundable) View.VISIBLE else View.GONE
            binding.scCompoundMode.isChecked = compoundable

            bindPaymentInfo(paymentInfo)
        }

        binding.tvProtocol.setOnClickListener(EarnCheckoutPreviewClickListener(this, 0))
        // Applies the same rule as setConfirmEnabled to each toggle of the agreement checkbox.
        binding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            if (paymentInfo.isUnavailable()) {
                binding.btnConfirm.isEnabled = false
            } else {
                binding.btnConfirm.isEnabled = isChecked
            }
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Confirm deposits: balance pay converts into the product asset (the earnDeposit observers
        // then open the result), card methods continue in the bank-card purchase.
        binding.btnConfirm.setOnClickListener(EarnCheckoutPreviewClickListener(this, 6))
        binding.tvPayCurrency.setOnClickListener(EarnCheckoutPreviewClickListener(this, 7))
        binding.layoutPaymentMethod.setOnClickListener(EarnCheckoutPreviewClickListener(this, 8))
        // Turning compounding on when no bank currency offers the asset hides all payment rows and
        // requests a conversion quote from baseAsset to itself. Otherwise the current method is
        // rebound and its quote refreshed. In both cases the APY is recomputed with the new switch
        // state.
        binding.scCompoundMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && hasNoMatchingDigitalCurrency()) {
                UIUtils.makeGone(binding.layoutBalance)
                UIUtils.makeGone(binding.layoutFees)
                UIUtils.makeGone(binding.layoutPrice)
                UIUtils.makeGone(binding.layoutPaymentCurrency)
                inputData?.let {
                    buyAndSellViewModel.getConversionQuotePrice(
                        baseAsset,
                        baseAsset,
                        it.amount
                    )
                }
            } else {
                bindPaymentInfo(paymentInfo)
                refreshPaymentState()
            }
            inputData?.let {
                binding.tvAvgEstApyValue.text = DecimalUtil.formatPercentValue(
                    it.opportunityProduct.getRealApy(
                        it.amountVlaue,
                        isChecked,
                        BuySellFormat.divideByRateTwoDp(
                            DecimalUtil.mulForBigDecimal(
                                it.earning,
                                it.opportunityEntity.opportunityAsset.price
                            )
                        )
                    )
                )
            }
        }
        binding.tvCompoundMode.setOnClickListener(EarnCheckoutPreviewClickListener(this, 9))
        binding.tvEarnYieldGenerator.setOnClickListener {
            EYGFeeInformationDialog().apply {
                arguments = Bundle().apply {
                    putString(
                        DialogIntentKey.IK_HELPER,
                        getString(R.string.app_earn_yield_generator_intro)
                    )
                }
            }.show(supportFragmentManager, "fee")
        }
        binding.tvAvgEstApyValue.setOnClickListener(EarnCheckoutPreviewClickListener(this, 1))
        binding.tvRewardTitle.setOnClickListener(EarnCheckoutPreviewClickListener(this, 2))
        binding.tvRedemptionPeriodTitle.setOnClickListener(EarnCheckoutPreviewClickListener(this, 3))
        // The view models are assigned here, after the click listeners that use them but before
        // any observer is registered; those listeners only fire on user interaction after onCreate
        // returns.
        buyAndSellViewModel = ViewModelProvider(this).get(BuySellConvertViewModel::class.java)
        earnViewModel = ViewModelProvider(this).get(EarnViewModel::class.java)
        // A card added keeps its id and asks for the card's quote.
        ViewModelProvider(this).get(CheckoutViewModel::class.java).checkoutAddCardLiveData
            .observe(this, InitViewModelCallback1(this))
        // The price row appears once a checkout quote holds data.
        buyAndSellViewModel.checkoutQuoteInfoLiveData.observe(this) {
            if (it?.data != null) {
                UIUtils.makeVisibility(binding.layoutPrice)
            }
        }
        // The countdown carries the quote's remaining seconds; at 0 a new quote is requested.
        buyAndSellViewModel.remainingTime.observe(this) {
            InitViewModelCallback3(this)(it as Long)
        }
        // A change in the asset list refreshes the quote for the current method.
        buyAndSellViewModel.assetListLiveData.observe(this) {
            refreshPaymentState()
        }
        // The conversion quote's price is written into the price row.
        buyAndSellViewModel.earnConversionQuotePriceLazy.value.observe(this) {
            if (it?.data != null) {
                UIUtils.makeVisibility(binding.layoutPrice)
            }
            InitViewModelCallback5(this)(it)
        }
        // Each deposit stops Confirm's loading and opens the result screen with the deposit's own
        // outcome.
        earnViewModel.earnDepositCheckoutLiveData.observe(this, InitViewModelCallback6(this))
        earnViewModel.earnDepositConversionLiveData.observe(this, InitViewModelCallback7(this))
        // The coin's dollar price shows until the quote comes.
        buyAndSellViewModel.cryptoLiveData.observe(this) {
            InitViewModelCallback8(this)(it)
            if (it?.data != null) {
                // Once the coin price is known, the conversion quote is requested for the current
                // pay currency.
                requestQuote(false)
            }
        }
        buyCoinWithBankCardViewModel.currencyList.observe(this) { load ->
            InitViewModelCallback9(this)(load as LoadResult<*>)
            if (load.data != null) {
                // A loaded currency list triggers a refresh, so a bank quote is requested with the
                // list present.
                refreshPaymentState()
            }
        }
        // The view model's quote load brings the providers and their methods: the cheapest
        // provider's method asks for its price, which lands in paymentMethodList.
        buyCoinWithBankCardViewModel.quote.observe(this) { load ->
            InitViewModelCallback10(this)(load as LoadResult<*>)
            if (load.data != null) {
                UIUtils.makeVisibility(binding.layoutPrice)
            }
        }
        buyCoinWithBankCardViewModel.paymentMethodList.observe(this) {
            InitViewModelCallback11(this)(it as LoadResult<*>)
            // Confirm is re-evaluated each time the payment method list changes.
            setConfirmEnabled(binding.cbAgreement.isChecked)
        }
        // Initial loads. Their results arrive through the observers registered above, which is why
        // the observers come first.
        buyAndSellViewModel.loadSpotBalance()
        buyAndSellViewModel.loadRestrictedInfo()
        buyCoinWithBankCardViewModel.loadCurrencyList()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again whenever the screen returns to the foreground, so each
        // display requests a current price or quote for the chosen method.
        refreshPaymentState()
    }

    /** Opens the result screen for this preview with the deposit's outcome (see the companion's startResultActivity). */
    fun startResultActivity(success: Boolean) {
        // Passes this activity to the companion helper, which reads the activity's view models and
        // fields.
        startResultActivity(this, success)
    }

    companion object {
        @JvmStatic
        fun startResultActivity(context: EarnCheckoutPreviewActivity, success: Boolean) {
            // Null when no checkout quote has loaded; the result data is built with whatever value
            // is present.
            val load: CheckoutQuoteInfo? =
                context.buyAndSellViewModel.checkoutQuoteInfoLiveData.getValue()?.data as CheckoutQuoteInfo?
            val data = EarnResultActivity.CheckoutInputData(
                success,
                load,
                context.inputData?.opportunityProduct,
                context.binding.scCompoundMode.visibility == View.VISIBLE && context.binding.scCompoundMode.isChecked,
                context.inputData?.opportunityEntity?.opportunityAsset?.price ?: "0",
                context.inputData?.earning ?: "0"
            )
            val paymentInfo = context.paymentInfo
            // The latest conversion quote, or null when none has loaded; the payment method is
            // sent as well, so the result screen receives the same method the preview showed.
            val conversionInfo =
                context.buyAndSellViewModel.earnConversionQuotePriceLazy.value.getValue()?.data as ConversionQuote?

            val intent = Intent(context, EarnResultActivity::class.java)
            // The result screen gets three extras: the input data, the payment method and the
            // conversion quote.
            intent.putExtra("checkoutInputData", data)
            intent.putExtra("paymentInfo", paymentInfo)
            intent.putExtra("conversionInfo", conversionInfo)
            context.startActivity(intent)
        }
    }
}
