/*
 * Lets the user pick how to pay for an earn deposit and returns the pick to the caller.
 * SelectPaymentContracts starts the screen with an InputData stored under KEY_INPUT. The screen
 * marks the current method and lists spot balances. Saved bank cards are listed only when the KYC
 * level is high enough. Every pick ends in finishWithPayment, which stores a PaymentInfo under
 * KEY_OUTPUT, and parseResult reads it back. PaymentInfo holds several optional fields, and its
 * predicates decide which method they add up to.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.entity.GooglePayInfo
import io.garvotix.exchange.databinding.ActivityEarnPaymentMethodBinding
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo

/**
 * Picks how an earn deposit is paid: Google Pay, a third-party provider, a saved bank card or a
 * spot balance. Opened through SelectPaymentContracts; the choice comes back as a PaymentInfo.
 * Card methods need KYC level 3, below it only balances are offered.
 */
class EarnPaymentMethodActivity : BaseActivity() {

    lateinit var binding: ActivityEarnPaymentMethodBinding
    lateinit var viewModel: BuySellConvertViewModel
    lateinit var inputData: InputData

    /** A card added here is listed first and selected at once. */
    val cardAddLauncher = registerForActivityResult(CardAddActivity.CardAddResultContract()) { card ->
        if (card != null) {
            // A newly added card is returned as the chosen method at once, without going back to
            // the list.
            finishWithPayment(SelectPaymentContracts.PaymentInfo(bankCardInfo = card.toCheckoutBankCardInfo()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEarnPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(BuySellConvertViewModel::class.java)
        // With no input extra, there are no balances, no restrictions and an empty PaymentInfo.
        // The KYC check then treats the level as 0, and nothing is marked as selected.
        inputData = intent.getParcelableExtra(KEY_INPUT) ?: InputData(null, null, "0", SelectPaymentContracts.PaymentInfo(), null)

        binding.ivBack.setOnClickListener(PaymentMethodClickListener(this, 0))
        binding.layoutGooglePay.setOnClickListener(PaymentMethodClickListener(this, 1))
        binding.layout3rdParty.setOnClickListener(PaymentMethodClickListener(this, 3))
        binding.tvAddNewCard.setOnClickListener { cardAddLauncher.launch(inputData.restrictedInfo) }

        val current = inputData.paymentInfo
        binding.ivGoogleSelectedMark.visibility = if (current.isGooglePay()) View.VISIBLE else View.GONE
        binding.iv3rdSelectedMark.visibility = if (current.isApplePay()) View.VISIBLE else View.GONE

        // A missing restrictedInfo counts as level 0. At level 2, for example, the card methods
        // stay hidden, the KYC tip shows and the bank card list is never requested.
        val kycPassed = (inputData.restrictedInfo?.kycLevel ?: 0) >= 3
        binding.tvKycTips.visibility = if (kycPassed) View.GONE else View.VISIBLE
        binding.layoutMethods.visibility = if (kycPassed) View.VISIBLE else View.GONE
        if (kycPassed) {
            viewModel.bankCardListLiveData.observe(this) { result ->
                updateLoading(result, false)
                if (result.isSuccess) {
                    // Each successful result rebuilds the card rows, so a result that arrives
                    // again does not add duplicates.
                    binding.layoutBank.removeAllViews()
                    @Suppress("UNCHECKED_CAST")
                    (result.data as List<CheckoutBankCardInfo>?)?.forEach { addBankCardView(it) }
                }
            }
            viewModel.loadBankCardList()
        }
        showBalances(inputData.balances.orEmpty())
    }

    private fun addBankCardView(card: CheckoutBankCardInfo) {
        val row = layoutInflater.inflate(R.layout.item_earn_payment_method_layout, binding.layoutBank, false)
        val name = row.findViewById<TextView>(R.id.tv_bank_name)
        val icon = row.findViewById<ImageView>(R.id.iv_bank_logo)
        val code = row.findViewById<TextView>(R.id.tv_bank_code)
        // A scheme other than Visa or MasterCard keeps the name and icon from the layout and shows
        // only the last four digits.
        if (card.scheme.equals("VISA", true)) {
            name?.text = "Visa"
            icon?.setImageResource(R.mipmap.ic_qew_visa)
        } else if (card.scheme.equals("MASTERCARD", true)) {
            name?.text = "MasterCard"
            icon?.setImageResource(R.mipmap.ic_qew_master)
        }
        code?.text = "•••• ${card.last4}"
        // A card is marked only when the current method actually resolves to a bank card with the
        // same id. If the caller also holds a cash balance, no card row is marked.
        val selected = inputData.paymentInfo.isBankCard() && inputData.paymentInfo.bankCardInfo?.id == card.id
        row.findViewById<View>(R.id.iv_selected_mark)?.visibility = if (selected) View.VISIBLE else View.GONE
        row.setOnClickListener { finishWithPayment(SelectPaymentContracts.PaymentInfo(bankCardInfo = card)) }
        binding.layoutBank.addView(row)
    }

    /** One row per balance, the asset code and its value in USD. */
    private fun showBalances(balances: List<CashBalance>) {
        // The balance title is hidden when there are no balances, so the empty section takes no
        // space.
        binding.tvBalanceTitle.visibility = if (balances.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutBalance.removeAllViews()
        // 12 dp converted to pixels, which is 24 px at density 2.0. It is used for the row's
        // vertical padding and the gap before the asset code.
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (balance in balances) {
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(0, padding, 0, padding)
            }
            val logo = ImageView(this)
            val size = (24 * resources.displayMetrics.density).toInt()
            row.addView(logo, LinearLayout.LayoutParams(size, size))
            Glide.with(this).load(balance.logUrl).error(R.mipmap.asset_loading_img).into(logo)
            row.addView(TextView(this).apply {
                text = balance.assetCode
                setPadding(padding, 0, 0, 0)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(this).apply {
                text = "${balance.cashAccount.availableAmount} ≈ $${BuySellFormat.formatBalanceUsd(balance)}"
            })
            // A balance matches the current pick by asset code, and the row's selected state is
            // set to that result.
            val selected = inputData.paymentInfo.cashBalance?.assetCode == balance.assetCode
            row.isSelected = selected
            row.setOnClickListener { finishWithPayment(SelectPaymentContracts.PaymentInfo(cashBalance = balance)) }
            binding.layoutBalance.addView(row)
        }
    }

    /** Google Pay (googlePay.isCheck) or, with thirdParty set, a third-party provider. */
    fun finishWithGooglePay(googlePay: GooglePayInfo, thirdParty: Boolean) {
        // With thirdParty true, the result is the third-party method unless googlePay.isCheck is
        // set, because Google Pay takes precedence in the predicates.
        finishWithPayment(SelectPaymentContracts.PaymentInfo(orderReceiver = googlePay, thirdParty = thirdParty))
    }

    private fun finishWithPayment(paymentInfo: SelectPaymentContracts.PaymentInfo) {
        // The PaymentInfo goes under KEY_OUTPUT with RESULT_OK, which is the only case in which
        // parseResult returns a value.
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_OUTPUT, paymentInfo))
        finish()
    }

    /**
     * Arguments of the screen: the balances that can pay, the asset being bought, the amount, the
     * method chosen so far and the checkout restrictions (KYC level). Parcelled by
     * InputDataCreator2 in this field order.
     */
    class InputData(
        val balances: List<CashBalance>?,
        val cryptoAsset: CryptoAsset?,
        val amount: String?,
        val paymentInfo: SelectPaymentContracts.PaymentInfo,
        val restrictedInfo: CheckoutRestrictedInfo?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading 0 stands for a null list. A 1 is followed by the size and then each
            // balance, so the reader knows how many to read back.
            if (balances == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(balances.size)
                for (balance in balances) balance.writeToParcel(parcel, flags)
            }
            if (cryptoAsset == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                cryptoAsset.writeToParcel(parcel, flags)
            }
            // The amount is written as a nullable string between the asset and the payment info,
            // and the reader must take it in that position.
            parcel.writeString(amount)
            paymentInfo.writeToParcel(parcel, flags)
            parcel.writeSerializable(restrictedInfo)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputData> = InputDataCreator2()
        }
    }

    /**
     * Contract that starts this screen with an InputData and returns the chosen PaymentInfo, or
     * null.
     */
    class SelectPaymentContracts : ActivityResultContract<InputData, SelectPaymentContracts.PaymentInfo?>() {

        /**
         * The input goes under KEY_INPUT, the key onCreate reads it from.
         */
        override fun createIntent(context: Context, input: InputData): Intent =
            Intent(context, EarnPaymentMethodActivity::class.java).putExtra(KEY_INPUT, input)

        /** Null when the screen was left without a choice. */
        override fun parseResult(resultCode: Int, intent: Intent?): PaymentInfo? =
            if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra(KEY_OUTPUT) else null

        /**
         * The chosen payment method: a bank card, a spot balance, Google Pay (orderReceiver with
         * isCheck set) or a third-party provider (thirdParty). Parcelled by PaymentInfoCreator in
         * this field order.
         */
        class PaymentInfo(
            var bankCardInfo: CheckoutBankCardInfo? = null,
            var cashBalance: CashBalance? = null,
            var orderReceiver: GooglePayInfo? = null,
            var thirdParty: Boolean? = null
        ) : Parcelable {

            /**
             * A null orderReceiver, or one whose isCheck is false, is not Google Pay.
             */
            fun isGooglePay(): Boolean = orderReceiver?.isCheck == true

            /** The third-party provider option, shown with the Apple Pay mark. */
            fun isApplePay(): Boolean = !isGooglePay() && thirdParty == true

            /**
             * Checks run in order of precedence: Google Pay, then third party, then cash balance,
             * then bank card. With both a card and a balance set, the method counts as a cash
             * balance.
             */
            fun isBankCard(): Boolean = !isGooglePay() && !isApplePay() && cashBalance == null && bankCardInfo != null

            fun isCashBalance(): Boolean = !isGooglePay() && !isApplePay() && cashBalance != null

            /**
             * Same as isCashBalance.
             */
            fun isBalancePay(): Boolean = isCashBalance()

            /** Paid by converting a spot balance, which needs a conversion quote. */
            fun isContractPayment(): Boolean = isCashBalance()

            /** Paid through the card checkout (Google Pay, third party or a bank card). */
            fun isCardPayment(): Boolean = isGooglePay() || isApplePay() || isBankCard()

            /** No method chosen yet. */
            fun isUnavailable(): Boolean = !isCardPayment() && !isCashBalance()

            /**
             * Nullable parcelable fields get a 0 or 1 marker, while the serializable ones are
             * written directly. thirdParty uses a marker followed by 1 or 0, so null, false and
             * true all survive the round trip.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(bankCardInfo)
                if (cashBalance == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    cashBalance!!.writeToParcel(parcel, flags)
                }
                parcel.writeSerializable(orderReceiver)
                if (thirdParty == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (thirdParty == true) 1 else 0)
                }
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PaymentInfo> = PaymentInfoCreator()
            }
        }
    }

    /**
     * KEY_INPUT is shared by createIntent and onCreate, and KEY_OUTPUT by finishWithPayment and
     * parseResult.
     */
    companion object {
        const val KEY_INPUT = "input"
        const val KEY_OUTPUT = "out"
    }
}
