/*
 * Confirms a card-funded passive-income deposit. onCreate takes the product and amount from the
 * intent, fills the summary, wires the taps, observes the deposit checkout result and starts
 * loading the user's restriction info. The card launchers both end in selectCard, which sets
 * cardToken and customerId; the currency launcher sets selectedCurrency. Each checkout result goes
 * to onPayment, which either ends the screen through finishWithPayment or opens the 3-D Secure
 * page after registering a callback that reports back here.
 */
package io.garvotix.exchange.dashboard.earn.ui.passiveincome

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import app.checkout.CheckoutLauncher
import com.ascendex.exchange.R
import events.EarnRefreshEvent
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity
import io.garvotix.exchange.dashboard.buysell.preview.SelectPayCurrencyActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityPassiveIncomeModalPreviewBinding
import io.garvotix.exchange.home.ui.checkout.CheckoutWebViewActivity
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutPaymentsInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo
import io.garvotix.exchange.utils.DecimalUtil
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

/**
 * Preview of a passive-income deposit: the amount from PassiveIncomeModalActivity is paid by a
 * saved card (cardToken) into USD-S. A card payment that needs 3-D Secure continues in the
 * checkout web page; the outcome opens PassiveIncomeModalResultActivity.
 */
class PassiveIncomeModalPreviewActivity : BaseActivity() {

    lateinit var binding: ActivityPassiveIncomeModalPreviewBinding
    lateinit var earnViewModel: EarnViewModel
    lateinit var buySellConvertViewModel: BuySellConvertViewModel

    /**
     * Read lazily on first use; a missing extra gives null, while an extra of another type would
     * make the cast throw.
     */
    val product: Product? by lazy { intent?.getSerializableExtra(KEY_PRODUCT) as Product? }
    /**
     * The amount as typed on the previous screen, kept as a string; null when the extra is absent.
     */
    val amount: String? by lazy { intent?.getStringExtra(KEY_AMOUNT) }

    /** The product's minimum deposit; 0 while there is no product. */
    val minDeposit: Double by lazy { DecimalUtil.getSafeDouble(product?.minDepositAmt) }

    /** Id of the card paying, and its owner; null until a card is picked. */
    var cardToken: String? = null
    /**
     * Set together with cardToken in selectCard, from the same card.
     */
    var customerId: String? = null
    /**
     * Stays "USD" until the currency picker returns a choice.
     */
    var selectedCurrency = "USD"

    /** What the card form needs: the user's restrictions, once loaded. */
    val checkoutInput: CheckoutRestrictedInfo?
        get() = buySellConvertViewModel.restrictedInfoLiveData.value?.data

    /** Picks one of the saved cards. */
    val cardLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(SelectCreditCardActivity.SelectCreditCardContract()) { card ->
            card?.let { selectCard(it) }
        }

    /** Adds a new card, which then pays. */
    val checkoutLauncher: ActivityResultLauncher<CheckoutRestrictedInfo?> =
        registerForActivityResult(CardAddActivity.CardAddResultContract()) { card ->
            card?.let { selectCard(it.toCheckoutBankCardInfo()) }
        }

    /**
     * A null result, as from a cancelled picker, leaves the currency unchanged.
     */
    val currencyLauncher: ActivityResultLauncher<SelectPayCurrencyActivity.InputData> =
        registerForActivityResult(SelectPayCurrencyActivity.SelectPaymentCurrency()) { currency ->
            currency?.let {
                selectedCurrency = it.fiatCurrency
                binding.tvCurrency.text = getString(R.string.dashboard2_pay_currency, selectedCurrency)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPassiveIncomeModalPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        earnViewModel = ViewModelProvider(this)[EarnViewModel::class.java]
        buySellConvertViewModel = ViewModelProvider(this)[BuySellConvertViewModel::class.java]

        // With no amount extra this shows " USD".
        binding.tvAmount.text = "${amount.orEmpty()} USD"
        // Without a product the APY shown is 0.0 formatted as a percentage.
        binding.tvApy.text = DecimalUtil.formatPercentValue(product?.getMaxApy() ?: 0.0)
        binding.tvMinDeposit.text = "${getString(R.string.app_dashboard_earn_min_deposit)}: ${product?.minDepositAmt.orEmpty()} USD"
        binding.tvCurrency.text = getString(R.string.dashboard2_pay_currency, selectedCurrency)

        binding.tvApy.setOnClickListener(PassiveIncomeModalPreviewClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(PassiveIncomeModalPreviewClickListener(this, 1))
        binding.ivBack.setOnClickListener(PassiveIncomeModalPreviewClickListener(this, 2))
        binding.tvCurrency.setOnClickListener(PassiveIncomeModalPreviewClickListener(this, 3))
        binding.layoutCard.setOnClickListener(PassiveIncomeModalPreviewClickListener(this, 4))
        binding.tvAddCard.setOnClickListener(PassiveIncomeModalPreviewClickListener(this, 5))
        binding.ivClose.setOnClickListener(PassiveIncomeModalPreviewClickListener(this, 6))
        binding.tvTerms.setOnClickListener(PassiveIncomeModalPreviewClickListener(this, 7))

        // Successful data is handed to onPayment only when it is a non-null CheckoutPaymentsInfo.
        // Errors show a toast. Other states only update the loading indicator.
        earnViewModel.earnDepositCheckoutLiveData.observe(this) { result ->
            updateLoading(result, false)
            if (result.isSuccess) {
                (result.data as CheckoutPaymentsInfo?)?.let { onPayment(it) }
            } else if (result.isError) {
                ToastUtils.showShort(result.errorMessage)
            }
        }
        // checkoutInput reads this result from the live data, so it stays null until the load
        // succeeds.
        buySellConvertViewModel.loadRestrictedInfo()
    }

    /**
     * Shared by both card launchers. Example label: scheme "Visa" and last4 "4242" give "Visa ••••
     * 4242".
     */
    private fun selectCard(card: CheckoutBankCardInfo) {
        cardToken = card.id
        customerId = card.customerId
        binding.tvCard.text = "${card.scheme} •••• ${card.last4}"
    }

    /**
     * A response code of 20000 or more is a declined payment, status 201 a completed one and 202
     * one that waits for 3-D Secure in the checkout page.
     */
    private fun onPayment(payment: CheckoutPaymentsInfo) {
        // An absent or non-numeric response_code becomes null and skips the decline check, so the
        // status code decides.
        val responseCode = payment.response_code?.toIntOrNull()
        when {
            // This check comes first, so "20005" is a decline even with status 201, while "10000"
            // with status 201 counts as completed.
            responseCode != null && responseCode >= 20000 -> finishWithPayment(this, false)
            payment.statusCode == 201 -> finishWithPayment(this, true)
            payment.statusCode == 202 -> {
                // Assigned on the class before the page opens, so it replaces any listener set by
                // an earlier payment.
                CheckoutWebViewActivity.threeDSecureListener = PassiveIncomePaymentCallback(this)
                // The redirect link is read without null checks and must be present in a 202
                // response.
                CheckoutLauncher.launch(this, payment._links.redirect.href)
            }
            else -> finishWithPayment(this, false)
        }
    }

    companion object {
        const val KEY_PRODUCT = "product"
        const val KEY_AMOUNT = "amount"

        /**
         * Shows the outcome of the payment and closes the preview; a completed payment also
         * tells the earn screens to reload.
         */
        @JvmStatic
        fun finishWithPayment(activity: PassiveIncomeModalPreviewActivity, success: Boolean) {
            // The refresh event is posted only for a completed payment, before the result screen
            // starts.
            if (success) {
                EventBus.getDefault().post(EarnRefreshEvent())
            }
            // The amount is passed on so the result screen can show it in its success text.
            activity.startActivity(
                Intent(activity, PassiveIncomeModalResultActivity::class.java)
                    .putExtra(PassiveIncomeModalResultActivity.KEY_SUCCESS, success)
                    .putExtra(PassiveIncomeModalResultActivity.KEY_AMOUNT, activity.amount)
            )
            // Finishing removes the preview, so going back from the result does not return here.
            activity.finish()
        }
    }
}
