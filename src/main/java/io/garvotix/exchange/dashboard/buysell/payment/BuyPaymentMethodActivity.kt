/*
 * Lets the user choose how to pay for a buy order (a saved bank card, Google Pay, a third-party
 * option or a balance) and hands the choice back to the screen that opened it. The caller launches
 * it through SelectPaymentContracts, which parcels an InputData under "input". onCreate reads that
 * InputData, checks the KYC level, and asks BuySellConvertViewModel for the saved cards, whose
 * LiveData result builds one row per card. Every choice changes inputData.paymentInfo in place and
 * then calls finishWithResult, which returns it under "out" for parseResult to read. PaymentInfo
 * and InputData must read their parcel fields in exactly the order they write them.
 */
package io.garvotix.exchange.dashboard.buysell.payment

import io.garvotix.exchange.dashboard.buysell.buy.googlepay.GooglePayDemoActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.chad.library.adapter.base.RowClickListener
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.GooglePayInfo
import io.garvotix.exchange.databinding.ActBuyPaymentMethodBinding
import io.garvotix.exchange.databinding.ItemEarnPaymentMethodLayoutBinding
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo
import io.garvotix.exchange.utils.UIUtils
import app.datetime.ScreenUtils

class BuyPaymentMethodActivity : BaseActivity() {

    lateinit var binding: ActBuyPaymentMethodBinding
    lateinit var viewModel: BuySellConvertViewModel
    /**
     * The working copy of the caller's payment state: every selection handler mutates its
     * paymentInfo, and finishWithResult sends that same object back.
     */
    lateinit var inputData: InputData

    /**
     * Back returns RESULT_OK with the current paymentInfo, so the caller gets a non-null result
     * even when nothing was picked.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActBuyPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //获取ViewModel
        viewModel = ViewModelProvider(this).get(BuySellConvertViewModel::class.java)
        // Throws if the activity was started without an "input" extra, which only
        // SelectPaymentContracts.createIntent supplies.
        inputData = intent.getParcelableExtra("input")!!

        binding.xToolbar.onclick = View.OnClickListener { finishWithResult() }

        // 如果不是KYC3直接显示KYC不通过的提示
        if ((inputData.getRestrictedInfo()?.kycLevel ?: 0) < 3) {
            // A null restricted info or a null kycLevel counts as 0, so anything below 3 shows the
            // not-verified state, and the card list is never loaded; the button's action lambda is
            // empty.
            binding.llEmpty.showEmpty(getString(R.string.app_qew_not_kyc_tips_title), getString(R.string.app_qew_not_kyc_tips_sub_title),
                R.drawable.svg_not_kyc, getString(R.string.app_qew_complete_verification)) { }

        } else {
            // The only place the first load starts; its result arrives through the observer below.
            viewModel.loadBankCardList()
        }

        //充值方式列表监听
        viewModel.bankCardListLiveData.observe(this@BuyPaymentMethodActivity) { result ->
            updateLoading(result, false)
            //列表数据获取成功时
            if (result.isSuccess()) {
                // Google Pay and third-party highlights come from the incoming paymentInfo, not
                // from anything picked on this screen.
                binding.llEmpty.hide()
                binding.ivGoogleSelectedBg.visibility = if (inputData.isGooglePaySelected()) View.VISIBLE else View.GONE
                binding.ivGoogleSelectedMark.visibility = if (inputData.isGooglePaySelected()) View.VISIBLE else View.GONE
                binding.iv3rdSelectedBg.visibility = if (inputData.isThirdPartySelected()) View.VISIBLE else View.GONE
                binding.iv3rdSelectedMark.visibility = if (inputData.isThirdPartySelected()) View.VISIBLE else View.GONE

                // A null or empty list shows the no-cards prompt; otherwise the list is kept in
                // paymentInfo so it travels back to the caller, and one row per card is appended
                // in list order.
                val cardList = result.data as List<CheckoutBankCardInfo>?
                if (cardList.isNullOrEmpty()) {
                    UIUtils.makeVisibility(binding.layoutKycNoCards)
                } else {
                    UIUtils.makeVisibility(binding.layoutCardInfo)
                    inputData.paymentInfo.bankCardList = cardList
                    // 添加已有的银行卡列表
                    for (card in cardList) {
                        addBankCardView(card, false)
                    }

                }
            }
            //列表获取失败时
            else if (result.isError()) {
                // The retry lambda reloads the list, and its result comes back through this same
                // observer.
                binding.llEmpty.showError(result.errorCode, result.errorMessage) { viewModel.loadBankCardList() }
            }
        }
        // Both add-card buttons open the card form with the restricted info; the new card comes
        // back through resultLauncher.
        binding.tvAddNewCard.setOnClickListener {
            resultLauncher.launch(inputData.getRestrictedInfo())
        }
        binding.tvAddAnotherCard.setOnClickListener {
            resultLauncher.launch(inputData.getRestrictedInfo())
        }
        // Google Pay becomes the payment and the third-party choice is cleared.
        binding.layoutGooglePay.setOnClickListener(PaymentMethodClickListener(this, 3))
        // Whether this device can pay with Google Pay, checked on its own screen.
        findViewById<View>(R.id.tv_google_pay_check).setOnClickListener {
            // Started without a result, so this check changes nothing in paymentInfo.
            startActivity(Intent(this, GooglePayDemoActivity::class.java))
        }
        // The stored card is left as it is, but with is3rdParty true, isBankCardSelected turns
        // false for the caller.
        binding.layout3rdParty.setOnClickListener {
            inputData.paymentInfo.googlePay = null
            inputData.paymentInfo.setIs3rdParty(true)
            finishWithResult()
        }
        // The balance itself is picked on the buy form's pay-with-balance list, which knows the
        // order's amount.
        findViewById<View>(R.id.layout_balance_pay).setOnClickListener {
            // Only isBalance changes; the card, Google Pay and third-party fields go back as they
            // were.
            inputData.paymentInfo.isBalance = true
            finishWithResult()
        }
    }

    // 新添加的银行卡放在列表最前面
    val resultLauncher = registerForActivityResult(CardAddActivity.CardAddResultContract()) { card ->
        if (card != null) {
            val info = card.toCheckoutBankCardInfo()
            // The card joins the screen's card list first, as its row does, for the delete sheet to find.
            viewModel.bankCardListLiveData.value?.run {
                // Prepends the new card: [A, B] plus C becomes [C, A, B], and null data becomes
                // [C]. If the LiveData holds no value yet, this block is skipped and only the row
                // is added.
                data = listOf(info) + (data ?: listOf())
                inputData.paymentInfo.bankCardList = data
            }
            // addToTop puts the row at index 0, matching the new card's place at the head of the
            // list.
            addBankCardView(info, true)
        }
    }

    /**
     * Builds one card row, marks it if it is the current choice, wires its select and delete
     * actions, and inserts it into layoutBank.
     */
    fun addBankCardView(item: CheckoutBankCardInfo, addToTop: Boolean) {
        // Covers a first card added while the no-cards prompt is showing.
        if (binding.layoutCardInfo.visibility != View.VISIBLE) {
            UIUtils.makeVisibility(binding.layoutCardInfo)
            UIUtils.makeGone(binding.layoutKycNoCards)
        }
        // Inflated without a parent, so the row's size comes from the layout params passed to
        // addView below.
        val itemView = layoutInflater.inflate(R.layout.item_earn_payment_method_layout, null)
        val view = ItemEarnPaymentMethodLayoutBinding.bind(itemView)
        val imageView = view.finVipWithdrawalIcon
        val tvBankName = view.finVipWithdrawalBankName


        // The scheme match ignores case; any other scheme keeps the name and icon from the row
        // layout.
        if (item.scheme.equals("MASTERCARD", true)) {
            tvBankName.text = "MasterCard"
            imageView.setImageResource(R.mipmap.ic_qew_master)
        } else if (item.scheme.equals("VISA", true)) {
            tvBankName.text = "Visa"
            imageView.setImageResource(R.mipmap.ic_qew_visa)
        }
        // For example, last4 "4242" shows as "•••• 4242".
        view.finDepositCode.text = "•••• ${item.last4}"

        // A row is highlighted only in card mode (no Google Pay check and no third-party flag),
        // and only if both last4 and id match the stored card.
        val isSelected = inputData.isBankCardSelected() &&
                item.last4 == inputData.paymentInfo.getCheckoutBankCardInfo()?.last4 &&
                item.id == inputData.paymentInfo.getCheckoutBankCardInfo()?.id

        view.ivSelectedBg.visibility = if (isSelected) View.VISIBLE else View.GONE
        view.ivSelectedMark.visibility = if (isSelected) View.VISIBLE else View.GONE

        // 选中该银行卡并返回
        itemView.setOnClickListener {
            // Setting the card, clearing Google Pay and clearing the third-party flag makes
            // isBankCardSelected true for the caller; isBalance is left as it is.
            inputData.paymentInfo.setCheckoutBankCardInfo(item)
            inputData.paymentInfo.googlePay = null
            inputData.paymentInfo.setIs3rdParty(false)
            finishWithResult()
        }

        UIUtils.makeVisibility(view.ivDelete)

        // Delete card if needed
        view.ivDelete.setOnClickListener(RowClickListener(item, this, 3, itemView))

        // Each row fills the width and its height comes from ScreenUtils.dp2px(this, 64), both at
        // index 0 and when appended.
        if (addToTop) {
            binding.layoutBank.addView(
                view.root, 0, LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(
                        this,
                        64
                    )
                )
            )
        } else {
            binding.layoutBank.addView(
                view.root, LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(
                        this,
                        64
                    )
                )
            )
        }
        // 允许新增的添加列表区域展示
        binding.tvAddAnotherCard.visibility = if (binding.layoutBank.childCount < 5) View.VISIBLE else View.GONE
    }

    /**
     * Always reports RESULT_OK, using the same "out" key that parseResult reads.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("out", inputData.paymentInfo)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Carries the mutable paymentInfo together with the read-only restricted info; in the parcel,
     * paymentInfo comes first and the restricted info follows as a Serializable.
     */
    class InputData(
        var paymentInfo: SelectPaymentContracts.PaymentInfo,
        private val restritedInfo: CheckoutRestrictedInfo?,
    ) : Parcelable {

        fun getRestrictedInfo(): CheckoutRestrictedInfo? {
            return restritedInfo
        }

        fun isThirdPartySelected(): Boolean = paymentInfo.getIs3rdParty();
        fun isBankCardSelected(): Boolean = paymentInfo.isBankCardSelected();
        fun isGooglePaySelected(): Boolean = paymentInfo.isGooglePayChecked();

        /**
         * PaymentInfo(parcel) must consume exactly what its writeToParcel wrote, or
         * readSerializable here reads the wrong bytes.
         */
        internal constructor(parcel: Parcel) : this(
            SelectPaymentContracts.PaymentInfo(parcel),
            parcel.readSerializable() as CheckoutRestrictedInfo?
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            paymentInfo.writeToParcel(parcel, flags)
            parcel.writeSerializable(restritedInfo)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion must be named CREATOR so that getParcelableExtra can find it.
         */
        companion object CREATOR : Parcelable.Creator<InputData> {
            override fun createFromParcel(parcel: Parcel): InputData {
                return InputData(parcel)
            }

            override fun newArray(size: Int): Array<InputData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Turns an InputData into the intent for this screen and turns the returned intent back into
     * the chosen PaymentInfo.
     */
    class SelectPaymentContracts : ActivityResultContract<InputData, SelectPaymentContracts.PaymentInfo?>() {
        override fun createIntent(context: Context, input: InputData): Intent {
            return Intent(context, BuyPaymentMethodActivity::class.java).apply {
                putExtra("input", input)
            }
        }

        /**
         * Returns null when the result code is not OK or no intent came back; otherwise it returns
         * the "out" extra, which can itself be null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): PaymentInfo? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<PaymentInfo>("out")
            } else null
        }

        /**
         * Which method is chosen is derived: Google Pay when googlePay.isCheck is true; otherwise
         * the third-party option if is3rdParty is set; otherwise a card. isBalance is a separate
         * flag next to these.
         */
        class PaymentInfo : Parcelable {
            private var checkoutBankCardInfo: CheckoutBankCardInfo?
            var googlePay: GooglePayInfo?
            var is3rdParty: Boolean
            var bankCardList: List<CheckoutBankCardInfo>?

            /** Set when the user chose to pay with a balance, which the buy form then asks for. */
            var isBalance: Boolean = false

            /**
             * isBalance starts false here; only the parcel constructor and the balance click set
             * it.
             */
            constructor(
                checkoutBankCardInfo: CheckoutBankCardInfo?,
                googlePay: GooglePayInfo?,
                is3rdParty: Boolean,
                bankCardList: ArrayList<CheckoutBankCardInfo>?
            ) {
                this.checkoutBankCardInfo = checkoutBankCardInfo
                this.googlePay = googlePay
                this.is3rdParty = is3rdParty
                this.bankCardList = bankCardList
            }

            /**
             * Field order must mirror writeToParcel: card, Google Pay, the 3rd-party flag as 0/1,
             * then a presence flag, a size and the cards, then the balance flag as 0/1. For example, two cards are written as 1,
             * 2, card, card.
             */
            internal constructor(parcel: Parcel) {
                checkoutBankCardInfo = parcel.readSerializable() as CheckoutBankCardInfo?
                googlePay = parcel.readSerializable() as GooglePayInfo?
                is3rdParty = parcel.readInt() == 1
                // The presence flag keeps null apart from empty: an empty list is written as 1, 0
                // and a null list as just 0.
                bankCardList = if (parcel.readInt() == 1) {
                    val size = parcel.readInt()
                    ArrayList<CheckoutBankCardInfo>(size).also {
                        repeat(size) { _ ->
                            it.add(parcel.readSerializable() as CheckoutBankCardInfo)
                        }
                    }
                } else {
                    null
                }
                // The balance flag is read last, so its write must stay last in writeToParcel.
                isBalance = parcel.readInt() == 1
            }

            fun getCheckoutBankCardInfo(): CheckoutBankCardInfo? {
                return checkoutBankCardInfo
            }

            fun getIs3rdParty(): Boolean {
                return is3rdParty
            }

            /**
             * True whenever neither Google Pay nor the third-party option is chosen, even if no
             * card is stored: googlePay null, is3rdParty false and no card still give true.
             */
            fun isBankCardSelected(): Boolean {
                return !isGooglePayChecked() && !is3rdParty;
            }

            fun isGooglePayChecked(): Boolean {
                // A null googlePay or a null or false isCheck counts as not checked.
                if (googlePay?.isCheck == true) {
                    return true
                }
                return false
            }

            fun setIs3rdParty(is3rdParty: Boolean) {
                this.is3rdParty = is3rdParty
            }

            fun setCheckoutBankCardInfo(checkoutBankCardInfo: CheckoutBankCardInfo?) {
                this.checkoutBankCardInfo = checkoutBankCardInfo
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(checkoutBankCardInfo)
                parcel.writeSerializable(googlePay)
                parcel.writeInt(if (is3rdParty) 1 else 0)
                if (bankCardList == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    val size = bankCardList!!.size
                    parcel.writeInt(size)
                    // Each card is written on its own, and the reader casts each one back to a
                    // non-null CheckoutBankCardInfo.
                    for (card in bankCardList as List<CheckoutBankCardInfo>) {
                        parcel.writeSerializable(card)
                    }
                }
                parcel.writeInt(if (isBalance) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PaymentInfo> {
                override fun createFromParcel(parcel: Parcel): PaymentInfo {
                    return PaymentInfo(parcel)
                }

                override fun newArray(size: Int): Array<PaymentInfo?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * All five fields take part, matching hashCode below. Any field added later must go
             * into equals, hashCode and the parcel code alike.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentInfo) return false

                if (checkoutBankCardInfo != other.checkoutBankCardInfo) return false
                if (googlePay != other.googlePay) return false
                if (is3rdParty != other.is3rdParty) return false
                if (isBalance != other.isBalance) return false
                // List equality compares elements in order, so the same cards in a different order
                // are not equal.
                return bankCardList == other.bankCardList
            }

            override fun hashCode(): Int {
                // Combines the same five fields as equals with the usual 31 multiplier, so equal
                // objects hash the same.
                var result = checkoutBankCardInfo?.hashCode() ?: 0
                result = 31 * result + (googlePay?.hashCode() ?: 0)
                result = 31 * result + is3rdParty.hashCode()
                result = 31 * result + (bankCardList?.hashCode() ?: 0)
                result = 31 * result + isBalance.hashCode()
                return result
            }

            override fun toString(): String {
                return "PaymentInfo(" +
                        "checkoutBankCardInfo=$checkoutBankCardInfo, googlePay=$googlePay, " +
                        "is3rdParty=$is3rdParty, bankCardList=$bankCardList, isBalance=$isBalance)"
            }
        }
    }
}
