/*
 * Shows a P2P advertisement and lets the user enter how much fiat to pay or crypto to receive,
 * pick a payment method and place a buy order. onCreate fills the views from the "data" and
 * "advParams" intent extras, builds createOrderParams from the advertisement, attaches input
 * watchers and click listeners, then registers three LiveData observers. The payment-method
 * observer fills createOrderParams.paymethodId, and the range checks in the companion store their
 * result in view tags that updateSubmitState reads. A successful creation and each detail result
 * still in BOOKING status request releaseOrder one second later. UNPAID opens the order details,
 * while CREATE_FAIL opens the order list.
 */
package io.garvotix.exchange.dashboard.p2p

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.p2p.entity.P2PAdvListEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.dashboard.p2p.entity.P2pCreateOrderEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pOrderViewModel
import io.garvotix.exchange.databinding.ActP2pBuyOrderPreviewLayoutBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import io.garvotix.library.core.language.LanguageUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toast.ToastUtils

/**
 * Preview screen for placing a P2P buy order on an advertisement.
 */
class P2PBuyOrderPreviewActivity: BaseActivity() {

    /**
     * Lazy, so the ViewModelProvider lookup runs on first use, after the activity is attached; its
     * adsState carries the selected advertisement parameters.
     */
    private val p2pViewModel by lazy {
        ViewModelProvider(this)[P2PViewModel::class.java]
    }

    /**
     * Not private, so code outside this class, such as the click listener that receives this
     * activity, can reach it.
     */
    val orderViewModel by lazy {
        ViewModelProvider(this)[P2pOrderViewModel::class.java]
    }

    /**
     * Assigned only inside the advListEntity block of onCreate, so every later read relies on the
     * "data" extra being present.
     */
    lateinit var createOrderParams: P2pCreateOrderParams
    private val homeViewModel by lazy {
        ViewModelProvider(this)[HomeInitViewModel::class.java]
    }

    /**
     * Nullable: it is null when the intent has no "data" extra, and then none of the advertisement
     * views are filled.
     */
    val advListEntity by lazy {
        intent?.getParcelableExtra<P2PAdvListEntity>("data")
    }
    lateinit var binding: ActP2pBuyOrderPreviewLayoutBinding
    /**
     * Starts from the "advParams" extra and is replaced each time adsState emits.
     */
    var advParams: P2PAdvParams? = null

    /** The created order whose detail request was already retried after an error. */
    private var retriedOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActP2pBuyOrderPreviewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()

        // The value set on adsState here reaches the observer registered at the end of onCreate
        // once the activity starts. That is after createOrderParams has been assigned, so a
        // payment method already in advParams is shown and copied into the order.
        advParams = intent?.getParcelableExtra("advParams")
        p2pViewModel.adsState.value = advParams
        advListEntity?.run {
            binding.tvCenterTitle.setText(StringBuilder(getString(R.string.app_trade_buy)).append(" ").append(cryptoCode).toString())
            binding.mbtBuy.setText(getString(R.string.app_staking_buy_asset,cryptoCode))
            binding.tvName.setText(nickName)
            // stripTrailingZeros plus toPlainString drops padding without scientific notation,
            // e.g. a rate of 98.50 becomes "98.5%".
            val rateStr = StringBuilder(getString(R.string.app_p2p_transaction_rate)).append(transactionRate.stripTrailingZeros().toPlainString()).append("%").toString()
            binding.tvTransactionRate.setText(rateStr)
            val orderStr = StringBuilder(getString(R.string.app_p2p_total_order)).append(successOrderCount.stripTrailingZeros().toPlainString()).toString()
            binding.tvTotalOrder.setText(orderStr)
            val timeStr = getString(R.string.app_p2p_avg_loan_time,tradeTime.stripTrailingZeros().toPlainString())
            binding.tvAvgLoanTime.setText(timeStr)
            val symbol = BuySellFormat.CURRENCY_SYMBOLS[fiatCode]
            val priceStr = "$symbol" + " " + BigDecimalUtils.stripZeros(price) + " " + fiatCode
            binding.tvUnitPrice.setText(priceStr)
            val propertyStr = BigDecimalUtils.stripZeros(amount) + " " + cryptoCode
            binding.tvRemainCount.setText(propertyStr)
            // The message reads "<" followed by the remaining amount, e.g. "<2.5 BTC", and stays
            // hidden until checkCryptoLimit finds the input above that amount.
            val cryptoLimitError = getString(R.string.p2p_adv_crypto_limit_error,"<"+ BigDecimalUtils.stripZeros(amount) + " " + cryptoCode)
            binding.tvCryptoLimit.setText(cryptoLimitError)
            val durationStr = payDuration.stripTrailingZeros().toPlainString() + getString(R.string.app_p2p_mins)
            binding.tvPaymentTimeLimit.setText(durationStr)
            // For Chinese a full-width colon is placed before the minimum; other languages pass
            // the minimum unchanged into the same format string.
            val limit = if (LanguageUtil.isChinese()) "："+ BigDecimalUtils.stripZeros(minLimit) else BigDecimalUtils.stripZeros(minLimit)
            val limitStr = getString(R.string.app_bank_card_limit_amount,limit,BigDecimalUtils.stripZeros(maxLimit)) + " " + fiatCode
            binding.tvCurrencyLimit.setText(limitStr)

            // The pay field hint shows the fiat range, e.g. minLimit 100 and maxLimit 5000 give
            // "100 - 5000".
            val limitHint = StringBuilder(BigDecimalUtils.stripZeros(minLimit)).append(" - ").append(BigDecimalUtils.stripZeros(maxLimit)).toString()
            binding.etWillPay.hint = limitHint
            binding.etWillReceive.hint = "0.00"

            val fiatImg = advParams?.fiat?.fiatIcon
            Glide.with(this@P2PBuyOrderPreviewActivity).load(fiatImg)
                .placeholder(R.mipmap.asset_loading_img)
                .into(binding.ivCurrencyLogo)
            binding.tvCurrency.setText(fiatCode)
            val cryptoImg = advParams?.crypto?.cryptoIcon
            Glide.with(this@P2PBuyOrderPreviewActivity).load(cryptoImg)
                .placeholder(R.mipmap.asset_loading_img)
                .into(binding.ivDigitalLogo)
            binding.tvDigital.setText(cryptoCode)

            advParams?.also {
                // Each input gets a DecimalInputWatcher built with its own currency precision:
                // fiat for the pay field, crypto for the receive field.
                val fiatWatcher = DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal,it.fiat.fiatPrecision)
                binding.etWillPay.addTextChangedListener(fiatWatcher)
                val cryptoWatcher = DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal,it.crypto.cryptoPrecision)
                binding.etWillReceive.addTextChangedListener(cryptoWatcher)
                // The text of tvWillReceive is read once here, so the tip does not follow later
                // changes to that view.
                binding.tvFeeTips.text = getString(R.string.app_p2p_fee_bubble_tips,DecimalUtil.formatPercentValue(it.crypto.feeRate),binding.tvWillReceive.text.toString())
            }
            binding.tvFee.text = "${"0"} $cryptoCode"
            binding.tvRequirementContent.text = tradeRemark

            // Only the fixed parts of a BUY order are set here; amounts and the payment method are
            // filled in later by the watchers and the adsState observer.
            createOrderParams = P2pCreateOrderParams(fiatCode = fiatCode, cryptoCode = cryptoCode, orderSideEnum = "BUY", price = price, advId = adNo)
        }

        // TextView calls its watchers in the order they were added, so the decimal watchers
        // registered above run before these amount and quantity watchers on every edit.
        val amountWatcher = AmountInputWatcher(this)
        binding.etWillPay.addTextChangedListener(amountWatcher)
        val quantityWatcher = QuantityInputWatcher(this)
        binding.etWillReceive.addTextChangedListener(quantityWatcher)

        // The integer tells the shared OrderPreviewClickListener which view was tapped: 0 fee
        // title, 1 fee background, 2 payment method row, 3 buy button.
        binding.layoutFeeTitle.setOnClickListener(OrderPreviewClickListener(this,0))
        binding.vFeeBackgroud.setOnClickListener(OrderPreviewClickListener(this,1))
        binding.layoutPaymentMethod.setOnClickListener(OrderPreviewClickListener(this,2))
        binding.mbtBuy.setOnClickListener(OrderPreviewClickListener(this,3))

        // On success the loading indicator stays visible. It is hidden only on an error here or
        // when the order detail later reports UNPAID or CREATE_FAIL.
        orderViewModel.createOrderState.observe(this, Observer { dataModel ->
            if (dataModel.isSuccess) {
                lifecycleScope.launch {
                    delay(1000)
                    // The release uses the externalOrderId from the creation result, not orderId.
                    orderViewModel.releaseOrder((dataModel.data as P2pCreateOrderEntity).externalOrderId)
                }
            } else if (dataModel.isError) {
                ToastUtils.showShort(dataModel.errorMessage)
                this.hideLoading()
            }
        })

        orderViewModel.orderDetail.observe(this, Observer { dataModel ->
            if (dataModel.isSuccess) {
                (dataModel.data as P2pOrderDetailsEntity).also {
                    // While the order is still BOOKING, release is requested again after one
                    // second, so detail results keep arriving until the status changes.
                    if (it.orderStatus == P2POrderStatusEnum.BOOKING.status) {
                        lifecycleScope.launch {
                            delay(1000)
                            orderViewModel.releaseOrder((dataModel.data as P2pOrderDetailsEntity).externalOrderId)
                        }
                    } else if (it.orderStatus == P2POrderStatusEnum.UNPAID.status) {
                        // This activity is not finished when the details open, so going back
                        // returns to the preview.
                        this@P2PBuyOrderPreviewActivity.hideLoading()
                        val detailIntent = Intent(this@P2PBuyOrderPreviewActivity, P2PBuyOrderDetailsActivity::class.java)
                        detailIntent.putExtra("orderId", it.orderId)
                        startActivity(detailIntent)
                    } else if (it.orderStatus == P2POrderStatusEnum.CREATE_FAIL.status) {
                        hideLoading()
                        // Any status other than BOOKING, UNPAID or CREATE_FAIL does nothing here:
                        // no new request is made and the loading indicator stays.
                        P2pMyOrderListDetailActivity.openMyOrderDetail(this@P2PBuyOrderPreviewActivity,it.cryptoCode)
                    }
                }
            } else if (dataModel.isError) {
                ToastUtils.showShort(dataModel.errorMessage)
                this.hideLoading()
                // On error the loading indicator is hidden, but another release is still requested
                // after one second, for the order that was created (an error carries no order). A
                // second error for the same order ends the polling.
                val orderId = orderViewModel.createOrderState.value?.data?.externalOrderId
                if (orderId != retriedOrderId) {
                    retriedOrderId = orderId
                    lifecycleScope.launch {
                        delay(1000)
                        orderViewModel.releaseOrder(orderId)
                    }
                }
            }
        })

        p2pViewModel.adsState.observe(this, Observer {
            advParams = it
            // Only an emission with a payment method updates the view and the order; otherwise
            // only advParams changes.
            it.paymethod?.also { paymentInfo ->
                binding.tvSelectPaymentMethod.text = paymentInfo.paymethodName
                Glide.with(this@P2PBuyOrderPreviewActivity).load(paymentInfo.icon)
                    .placeholder(R.mipmap.asset_loading_img)
                    .into(binding.ivPaymentMethodLogo)
                UIUtils.makeVisibility(binding.ivPaymentMethodLogo)

                createOrderParams.paymethodId = paymentInfo.paymethodId
                updateSubmitState()
            }
        })
    }

    // The buy button is enabled only when both amounts and a payment method are set and both inputs are within range.
    fun updateSubmitState() {
        // Only Boolean true in the tags counts, so a layout whose range check has not run yet
        // keeps the button disabled.
        val disable = !createOrderParams.fiatAmount.isNullOrEmpty() && !createOrderParams.cryptoAmount.isNullOrEmpty() && !createOrderParams.paymethodId.isNullOrEmpty() && binding.layoutWillPay.tag == true && binding.layoutWillReceive.tag == true
        binding.mbtBuy.isEnabled = disable
    }

    /**
     * Written to a Parcel by hand; the constructor below must read fields in exactly the order
     * writeToParcel writes them.
     */
    data class P2pCreateOrderParams(
        var quoteTypeEnum: String? = null,
        val fiatCode: String,
        val cryptoCode: String,
        val orderSideEnum: String,
        val price: String,
        var fiatAmount: String? = null,
        var cryptoAmount: String? = null,
        var fee: String = "0",
        val advId: String,
        var paymethodId: String? = null,
        var userPaymentInfoId: String? = null
    ) : Parcelable {

        /**
         * The !! reads match the non-null properties (fiatCode, cryptoCode, orderSideEnum, price,
         * fee, advId), so a parcel holding null in any of those positions throws here.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(quoteTypeEnum)
            parcel.writeString(fiatCode)
            parcel.writeString(cryptoCode)
            parcel.writeString(orderSideEnum)
            parcel.writeString(price)
            parcel.writeString(fiatAmount)
            parcel.writeString(cryptoAmount)
            parcel.writeString(fee)
            parcel.writeString(advId)
            parcel.writeString(paymethodId)
            parcel.writeString(userPaymentInfoId)
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android
         * requires of every Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<P2pCreateOrderParams> {
            override fun createFromParcel(parcel: Parcel): P2pCreateOrderParams {
                return P2pCreateOrderParams(parcel)
            }

            override fun newArray(size: Int): Array<P2pCreateOrderParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * An empty input resets the normal style and counts as valid, though updateSubmitState
         * still requires fiatAmount. Otherwise the check is inclusive at both ends: with limits
         * 100 and 5000, "100" and "5000" pass and "5000.01" fails.
         */
        fun checkAmountRange(activity: P2PBuyOrderPreviewActivity, s: String?) {
            if (s.isNullOrEmpty()) {
                activity.binding.layoutWillPay.background = AppCompatResources.getDrawable(activity, R.drawable.bg_futures_leverage)
                activity.binding.tvCurrencyLimit.setTextColor(activity.getColorStateList(R.color.x_text_color_500))
                activity.binding.layoutWillPay.tag = true
                return
            }
            val amountLimitMin = DecimalUtil.getSafeDouble(activity.advListEntity?.minLimit)
            val amountLimitMax = DecimalUtil.getSafeDouble(activity.advListEntity?.maxLimit)
            val amountDoubleValue = DecimalUtil.getSafeDouble(s)
            // The comparison uses doubles, not BigDecimal, so values beyond double precision are
            // rounded before being compared.
            if (amountLimitMin <= amountDoubleValue && amountDoubleValue <= amountLimitMax) {
                activity.binding.layoutWillPay.background = AppCompatResources.getDrawable(activity, R.drawable.bg_futures_leverage)
                activity.binding.tvCurrencyLimit.setTextColor(activity.getColorStateList(R.color.x_text_color_500))
                activity.binding.layoutWillPay.tag = true
            } else {
                activity.binding.layoutWillPay.background = AppCompatResources.getDrawable(activity, R.drawable.x_input_stroke_error)
                activity.binding.tvCurrencyLimit.setTextColor(activity.getColorStateList(R.color.x_error))
                activity.binding.layoutWillPay.tag = false
            }
        }

        /**
         * Only an upper bound is checked, the advertisement's remaining amount. With amount 2.5,
         * "2.5" passes and "2.6" turns the field red and shows tvCryptoLimit.
         */
        fun checkCryptoLimit(activity: P2PBuyOrderPreviewActivity, s: String?) {
            if (s.isNullOrEmpty()) {
                activity.binding.layoutWillReceive.background = AppCompatResources.getDrawable(activity, R.drawable.bg_futures_leverage)
                activity.binding.layoutWillReceive.tag = true
                // An empty input also hides the limit message, so it never stays visible after the
                // field is cleared.
                UIUtils.makeGone(activity.binding.tvCryptoLimit)
                return
            }

            var cryptoLimitMax = DecimalUtil.getSafeDouble(activity.advListEntity?.amount)
            if (DecimalUtil.getSafeDouble(s) > cryptoLimitMax) {
                activity.binding.layoutWillReceive.background = AppCompatResources.getDrawable(activity, R.drawable.x_input_stroke_error)
                activity.binding.layoutWillReceive.tag = false
                UIUtils.makeVisibility(activity.binding.tvCryptoLimit)
            } else {
                activity.binding.layoutWillReceive.background = AppCompatResources.getDrawable(activity, R.drawable.bg_futures_leverage)
                activity.binding.layoutWillReceive.tag = true
                UIUtils.makeGone(activity.binding.tvCryptoLimit)
            }
        }
    }
}
