/*
 * Shows a preview of a P2P sell order for one ad and submits it. The ad entity and its params come
 * from the launching intent. onCreate fills the seller, price, limit and fee views, loads the
 * user's balance for the crypto, and wires the two amount fields so that each edit is validated
 * and copied into createOrderParams. Each validation writes a Boolean into its input layout's tag.
 * updateSubmitEnabled combines those tags with the amounts and the picked receive method to enable
 * the sell button. After a tap the order is created and its status is requested again at
 * one-second intervals until it is UNPAID, which opens the sell order details, or CREATE_FAIL,
 * which opens P2pMyOrderListDetailActivity.
 */
package io.garvotix.exchange.dashboard.p2p

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.ascendex.exchange.R

import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.dashboard.p2p.entity.P2PAdvListEntity
import io.garvotix.exchange.dashboard.p2p.models.UserPaymentResponse
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pOrderViewModel
import io.garvotix.exchange.databinding.ActP2pSellOrderPreviewLayoutBinding
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import io.garvotix.library.core.language.LanguageUtil
import toast.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class P2PSellOrderPreviewActivity : BaseActivity() {

    /**
     * Set in onCreate before any listener or observer is attached; updateSubmitEnabled reaches the
     * views and their tags through it.
     */
    lateinit var binding: ActP2pSellOrderPreviewLayoutBinding

    /**
     * Created lazily and scoped to this activity; supplies the available balance read by the Max
     * button and by updateCryptoAmountState.
     */
    val balanceViewModel by lazy {
        ViewModelProvider(this)[BalanceViewModel::class.java]
    }

    private val p2PViewModel by lazy {
        ViewModelProvider(this)[P2PViewModel::class.java]
    }

    /**
     * Handles order creation and the status requests; its createOrderState and orderDetail feed
     * the two polling observers in onCreate.
     */
    val p2POrderViewModel by lazy {
        ViewModelProvider(this)[P2pOrderViewModel::class.java]
    }

    /**
     * Assigned in onCreate only when the ad entity is present, with side SELL, the ad's price and
     * ad number; the amounts come later from the text watchers and the payment ids from
     * onPaymentMethodSelected.
     */
    lateinit var createOrderParams: P2PBuyOrderPreviewActivity.P2pCreateOrderParams
    /**
     * The safe cast gives null when the data extra is missing or of another type, and the
     * ad-dependent setup in onCreate is then skipped.
     */
    val advListEntity by lazy { intent?.getParcelableExtra<Parcelable>("data") as? P2PAdvListEntity }

    var advParams: P2PAdvParams? = null

    /** The created order whose detail request was already retried after an error. */
    private var retriedOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActP2pSellOrderPreviewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()

        advParams = intent?.getParcelableExtra<Parcelable>("advParams") as? P2PAdvParams
        p2PViewModel.adsState.value = advParams
        advListEntity?.let {
            binding.mbtSell.text = "${getString(R.string.app_p2p_sell_2)} ${it.cryptoCode}"
            binding.tvCenterTitle.text = "${getString(R.string.app_p2p_sell_2)} ${it.cryptoCode}"
            binding.tvName.text = it.nickName
            binding.tvTransactionRate.text =
                "${getString(R.string.app_p2p_transaction_rate)}${it.transactionRate.stripTrailingZeros().toPlainString()}%"
            binding.tvTotalOrder.text =
                "${getString(R.string.app_p2p_total_order)}${it.successOrderCount.stripTrailingZeros().toPlainString()}"
            binding.tvAvgLoanTime.text =
                getString(R.string.app_p2p_avg_loan_time, it.tradeTime.stripTrailingZeros().toPlainString())
            val currencySymbol = BuySellFormat.CURRENCY_SYMBOLS[it.fiatCode]
            binding.tvUnitPrice.text = "${currencySymbol}${BigDecimalUtils.stripZeros(it.price)} ${it.fiatCode}"
            binding.tvRemainCount.text = "${BigDecimalUtils.stripZeros(it.amount)} ${it.cryptoCode}"

            binding.tvCryptoLimit.text = getString(
                R.string.p2p_adv_crypto_limit_error,
                "<${BigDecimalUtils.stripZeros(it.amount)} ${it.cryptoCode}"
            )

            binding.tvPaymentTimeLimit.text =
                "${it.payDuration.stripTrailingZeros().toPlainString()}${getString(R.string.app_p2p_mins)}"
            // In Chinese the minimum gets a full-width colon in front of it before going into the
            // limit string; other languages get the bare number.
            val minLimit =
                if (LanguageUtil.isChinese()) "：${BigDecimalUtils.stripZeros(it.minLimit)}" else BigDecimalUtils.stripZeros(
                    it.minLimit
                )
            binding.tvCurrencyLimit.text =
                "${getString(R.string.app_bank_card_limit_amount, minLimit, BigDecimalUtils.stripZeros(it.maxLimit))} ${it.fiatCode}"

            // The hint shows the same bounds that updateFiatAmountState checks the typed amount
            // against.
            binding.etWillReceive.hint =
                "${BigDecimalUtils.stripZeros(it.minLimit)} - ${BigDecimalUtils.stripZeros(it.maxLimit)}"
            binding.etWillSell.hint = "0.00"

            Glide.with(this).load(advParams?.fiat?.fiatIcon).placeholder(R.mipmap.asset_loading_img)
                .into(binding.ivCurrencyLogo)
            binding.tvCurrency.text = it.fiatCode
            Glide.with(this).load(advParams?.crypto?.cryptoIcon).placeholder(R.mipmap.asset_loading_img)
                .into(binding.ivDigitalLogo)
            binding.tvDigital.text = it.cryptoCode
            // These precision watchers are registered before the listeners added further down, so
            // they come first in each field's watcher order.
            advParams?.let { params ->
                binding.etWillSell.addTextChangedListener(
                    DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal, params.crypto.cryptoPrecision)
                )
                binding.etWillReceive.addTextChangedListener(
                    DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal, params.fiat.fiatPrecision)
                )
            }

            binding.tvFee.text = "0 ${it.cryptoCode}"

            binding.tvRequirementContent.text = it.tradeRemark

            // A USDC balance is requested under the USD asset code; every other crypto uses its
            // own code.
            val assetCode = if (it.cryptoCode.equals("USDC", true)) "USD" else it.cryptoCode
            balanceViewModel.loadAssetDetail(assetCode)

            // Only the fields known from the ad are set here; the remaining order fields stay
            // unset until the user types and picks a receive method.
            createOrderParams = P2PBuyOrderPreviewActivity.P2pCreateOrderParams(
                fiatCode = it.fiatCode,
                cryptoCode = it.cryptoCode,
                orderSideEnum = "SELL",
                price = it.price,
                advId = it.adNo
            )
        }

        // Fill the sell amount with the available balance
        binding.tvMax.setOnClickListener {
            // Does nothing until the balance has loaded; setText then fires the sell field's
            // watchers, which validate the amount and re-check submit.
            val availableAmount =
                balanceViewModel.newCoinAsset.value?.data?.cashAccount?.availableAmount ?: return@setOnClickListener
            binding.etWillSell.setText(BigDecimalUtils.stripZeros(availableAmount))
        }

        binding.etWillSell.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Validation runs first so the layout tag is current when updateSubmitEnabled reads
            // it; the raw text is stored even when it is invalid, because the tag alone keeps
            // submit off.
            override fun afterTextChanged(s: Editable?) {
                val crypto = s?.toString()
                updateCryptoAmountState(crypto)
                createOrderParams.cryptoAmount = crypto
                updateSubmitEnabled(this@P2PSellOrderPreviewActivity)
            }
        })

        binding.etWillReceive.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Same order as the sell field: the range check sets layoutWillReceive.tag before
            // submit is re-checked.
            override fun afterTextChanged(s: Editable?) {
                val fiat = s?.toString()
                updateFiatAmountState(fiat)
                createOrderParams.fiatAmount = fiat
                updateSubmitEnabled(this@P2PSellOrderPreviewActivity)
            }
        })

        // Editing one amount fills in the other at the ad's price, less the fee.
        binding.etWillSell.addTextChangedListener(MultiTextWatcher(this, 4))
        binding.etWillReceive.addTextChangedListener(AmountTextWatcher(this))

        val feeRate = advParams!!.crypto.feeRate ?: ""
        val feeTips = getString(R.string.app_p2p_sell_fee_bubble_tips, DecimalUtil.formatPercentValue(feeRate))
        binding.tvFeeTips.text = feeTips

        // The fee bubble and its backdrop are shown together; tapping the backdrop hides both
        // again.
        binding.layoutFeeTitle.setOnClickListener {
            UIUtils.makeVisibility(binding.layoutFeeTips)
            UIUtils.makeVisibility(binding.vFeeBackgroud)
        }

        binding.vFeeBackgroud.setOnClickListener {
            UIUtils.makeGone(binding.layoutFeeTips)
            UIUtils.makeGone(binding.vFeeBackgroud)
        }

        binding.mbtSell.setOnClickListener {
            // The loader stays up until an error, an UNPAID status or a CREATE_FAIL status hides
            // it; while the status is BOOKING it keeps showing.
            showProgressbarLoading()
            p2POrderViewModel.createOrder(createOrderParams)
        }

        // Opens the user's saved receive methods that this ad accepts (PaymentClickHandler takes
        // the pick).
        binding.layoutReceiveMethod.setOnClickListener(SellOrderPreviewClickListener(this, 4))

        p2POrderViewModel.createOrderState.observe(this) { dataModel ->
            when {
                // On success the new order's status is requested after one second; what follows is
                // handled by the orderDetail observer below.
                dataModel.isSuccess -> lifecycleScope.launch {
                    delay(1000)
                    p2POrderViewModel.releaseOrder(dataModel.data.externalOrderId)
                }

                dataModel.isError -> {
                    ToastUtils.showShort(dataModel.errorMessage)
                    hideLoading()
                }
            }
        }

        p2POrderViewModel.orderDetail.observe(this) { dataModel ->
            when {
                dataModel.isSuccess -> {
                    val detailsEntity = dataModel.data
                    // On BOOKING another request is scheduled one second later, so polling repeats
                    // for as long as the status stays BOOKING. Any status other than the three
                    // handled here leaves the loader showing and schedules nothing.
                    if (detailsEntity.orderStatus == P2POrderStatusEnum.BOOKING.status) {
                        lifecycleScope.launch {
                            delay(1000)
                            p2POrderViewModel.releaseOrder(dataModel.data.externalOrderId)
                        }
                    } else if (detailsEntity.orderStatus == P2POrderStatusEnum.UNPAID.status) {
                        hideLoading()
                        // The order id of the loaded detail is passed on so the details screen can
                        // show this order.
                        val intent = Intent(this, P2PSellOrderDetailsActivity::class.java)
                        intent.putExtra("orderId", detailsEntity.orderId)
                        startActivity(intent)
                    } else if (detailsEntity.orderStatus == P2POrderStatusEnum.CREATE_FAIL.status) {
                        hideLoading()
                        P2pMyOrderListDetailActivity.openMyOrderDetail(this@P2PSellOrderPreviewActivity,
                            detailsEntity.cryptoCode)
                    }
                }

                dataModel.isError -> {
                    ToastUtils.showShort(dataModel.errorMessage)
                    hideLoading()
                    // An error carries no order, so the id comes from the created order. It is asked
                    // for once more; a second error for the same order ends the polling.
                    val orderId = p2POrderViewModel.createOrderState.value?.data?.externalOrderId
                    // Example: on the first error for order A, retriedOrderId is null, so it
                    // becomes A and one retry is scheduled; a second error for A finds them equal
                    // and polling stops. If no created order id exists, null equals the initial
                    // null and nothing is retried.
                    if (orderId != retriedOrderId) {
                        retriedOrderId = orderId
                        lifecycleScope.launch {
                            delay(1000)
                            p2POrderViewModel.releaseOrder(orderId)
                        }
                    }
                }
            }
        }

        balanceViewModel.newCoinAsset.observe(this) { dataModel ->
            if (dataModel.isSuccess) {
                val assetEntity = dataModel.data
                binding.tvCryptoAvailable.text = "${getString(R.string.app_p2p_available_sell)}: ${
                    BigDecimalUtils.stripZeros(
                        assetEntity.cashAccount.availableAmount
                    )
                }${assetEntity.assetCode}"
                // Re-checks the sell amount now that the balance is known, since text typed before
                // loading was checked without it.
                updateCryptoAmountState(binding.etWillSell.text?.toString())
                updateSubmitEnabled(this)
            }
        }
    }

    /**
     * Takes the receive method picked for this order: its ids go into the order params, and
     * submit is re-checked because paymethodId is one of its conditions.
     */
    fun onPaymentMethodSelected(payment: UserPaymentResponse) {
        createOrderParams.apply {
            paymethodId = payment.paymethodId
            userPaymentInfoId = payment.userPaymentInfoId
        }
        binding.run {
            tvSelectPaymentMethod.text = payment.paymethodName
            Glide.with(ivPaymentMethodLogo)
                .load(payment.paymethodIcon)
                .placeholder(R.mipmap.asset_loading_img)
                .into(ivPaymentMethodLogo)
            UIUtils.makeVisibility(ivPaymentMethodLogo)
        }
        updateSubmitEnabled(this)
    }

    /**
     * Records whether the receive amount is acceptable in layoutWillReceive.tag and styles the
     * field to match. Empty input counts as acceptable here; submit still stays off because
     * fiatAmount is empty. The range is inclusive: with limits 100 and 500, both 100 and 500 pass,
     * while 50 or 600 turn the border and limit text red.
     */
    fun updateFiatAmountState(amount: String?) {
        if (amount.isNullOrEmpty()) {
            binding.layoutWillReceive.background = AppCompatResources.getDrawable(this, R.drawable.bg_futures_leverage)
            binding.tvCurrencyLimit.setTextColor(getColorStateList(R.color.x_text_color_500))
            binding.layoutWillReceive.tag = true
            return
        }
        val adv = advListEntity
        val minLimit = DecimalUtil.getSafeDouble(adv?.minLimit)
        val maxLimit = DecimalUtil.getSafeDouble(adv?.maxLimit)
        val compareValue = DecimalUtil.getSafeDouble(amount)
        // Both bounds and the input go through getSafeDouble, so the comparison is done on doubles
        // rather than on BigDecimal values.
        if (compareValue !in minLimit..maxLimit) {
            binding.layoutWillReceive.background = AppCompatResources.getDrawable(this, R.drawable.x_input_stroke_error)
            binding.tvCurrencyLimit.setTextColor(getColorStateList(R.color.x_error))
            binding.layoutWillReceive.tag = false
        } else {
            binding.layoutWillReceive.background = AppCompatResources.getDrawable(this, R.drawable.bg_futures_leverage)
            binding.tvCurrencyLimit.setTextColor(getColorStateList(R.color.x_text_color_500))
            binding.layoutWillReceive.tag = true
        }
    }

    /**
     * Checks the sell amount against the available balance first and against the ad's tradable
     * amount second, and writes the result into layoutWillSell.tag. Example: with balance 2, ad
     * amount 5 and input 3, the balance check fails and the available text turns red. With balance
     * 10 and input 6, the ad check fails and tvCryptoLimit is shown instead.
     */
    fun updateCryptoAmountState(amount: String?) {
        if (amount.isNullOrEmpty()) {
            binding.layoutWillSell.background = AppCompatResources.getDrawable(this, R.drawable.bg_futures_leverage)
            binding.tvCryptoAvailable.setTextColor(getColorStateList(R.color.x_text_color_500))
            UIUtils.makeGone(binding.tvCryptoLimit)
            binding.layoutWillSell.tag = true
            return
        }
        val availableAmount = balanceViewModel.newCoinAsset.value?.data?.cashAccount?.availableAmount
        val currentCryptoAmount = DecimalUtil.getSafeDouble(advListEntity?.amount) // 可交易额度
        val availableCryptoAmount = DecimalUtil.getSafeDouble(availableAmount) // 当前数字货币的可用余额
        val inputCryptoAmount = DecimalUtil.getSafeDouble(amount) // 用户输入的值
        // The balance check comes first, so when an amount exceeds both limits only the balance
        // error is shown and tvCryptoLimit stays hidden.
        if (inputCryptoAmount > availableCryptoAmount) {
            // 输入值大于可用余额
            binding.layoutWillSell.background = AppCompatResources.getDrawable(this, R.drawable.x_input_stroke_error)
            binding.tvCryptoAvailable.setTextColor(getColorStateList(R.color.x_error))
            UIUtils.makeGone(binding.tvCryptoLimit)
            binding.layoutWillSell.tag = false
        } else if (inputCryptoAmount > currentCryptoAmount) {
            binding.layoutWillSell.background = AppCompatResources.getDrawable(this, R.drawable.x_input_stroke_error)
            binding.tvCryptoAvailable.setTextColor(getColorStateList(R.color.x_text_color_500))
            UIUtils.makeVisibility(binding.tvCryptoLimit)
            binding.layoutWillSell.tag = false
        } else {
            binding.layoutWillSell.background = AppCompatResources.getDrawable(this, R.drawable.bg_futures_leverage)
            binding.tvCryptoAvailable.setTextColor(getColorStateList(R.color.x_text_color_500))
            UIUtils.makeGone(binding.tvCryptoLimit)
            binding.layoutWillSell.tag = true
        }
    }

    companion object {
        /**
         * Turns sell on only when the fiat amount, crypto amount and pay method id are all
         * non-empty and both layout tags are Boolean true. A tag that was never set is null and
         * counts as false, so a field that has not been validated yet keeps the button off.
         */
        fun updateSubmitEnabled(activity: P2PSellOrderPreviewActivity) {
            activity.binding.run {
                val paymentsValid = !activity.createOrderParams.fiatAmount.isNullOrEmpty() &&
                        !activity.createOrderParams.cryptoAmount.isNullOrEmpty() &&
                        !activity.createOrderParams.paymethodId.isNullOrEmpty()

                val amountsValid = (layoutWillSell.tag as? Boolean == true) && (layoutWillReceive.tag as? Boolean == true)

                mbtSell.isEnabled = paymentsValid && amountsValid
            }
        }
    }

}
