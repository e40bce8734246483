/*
 * Shows the details of one peer-to-peer buy order, picked by the order id that createIntent puts
 * in the intent. viewModel.cancelOrder(orderId) is called at start, on pull-to-refresh, when the
 * payment countdown ends and on the five-second poll. Its results are rendered by the orderDetail
 * observer, which sets the status texts and button labels by order status, starts the countdown
 * for unpaid orders and fills in the price, amount, payment method and payee rows. Button taps go
 * to P2pBuyOrderDetailsClickListener, and verifyResult decides whether to leave for the buy tab or
 * call cancelOrder again.
 */
package io.garvotix.exchange.dashboard.p2p

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.CountDownLauncher
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pOrderViewModel
import io.garvotix.exchange.databinding.ActP2pBuyOrderDetailsLayoutBinding
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.SpannableStringUtil
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.datetime.DateUtils
import app.datetime.DensityUtils
import toast.ToastUtil
import com.ascendex.exchange.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fields viewModel and orderId are public so the invokers and click listener that receive this
 * activity can use them.
 */
class P2PBuyOrderDetailsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, orderId: String): Intent {
            return Intent(context, P2PBuyOrderDetailsActivity::class.java).apply {
                putExtra("orderId", orderId)
            }
        }
    }

    lateinit var binding: ActP2pBuyOrderDetailsLayoutBinding
    /**
     * The keyed get returns the same P2pOrderViewModel for this key within this activity's
     * ViewModel store, so the activity and its helpers share one instance.
     */
    val viewModel: P2pOrderViewModel by lazy {
        ViewModelProvider(this).get("account_count", P2pOrderViewModel::class.java)
    }
    /**
     * Holds the running payment countdown so that the next orderDetail result can cancel it before
     * a new one starts.
     */
    private var countDownJob: Job? = null
    private var shouldPollStatus = true // 是否需要轮询
    /**
     * Read once on first use; it is null if the intent has no "orderId" extra, and that null is
     * then passed on as is.
     */
    val orderId by lazy {
        intent?.getStringExtra("orderId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActP2pBuyOrderDetailsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        binding.smartRefreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh calls cancelOrder; the orderDetail observer ends the refresh once a
        // result is no longer loading.
        binding.smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            viewModel.cancelOrder(orderId)
        })

        // Copies the order id as plain text under the label "orderId".
        binding.rtvCopy.setOnClickListener {
            getSystemService(ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText("orderId", orderId))
        }
        // The chat opens once the order details (order number, counterparty) have loaded.
        binding.mbtContactOther.setOnClickListener(P2pBuyOrderDetailsClickListener(this, 1))
        // The status actions: an unpaid order offers the paid and cancel dialogs, a paid one the
        // cancel dialog (with verification) and an appeal, a completed one the order history.
        binding.mbtConfirm.setOnClickListener(P2pBuyOrderDetailsClickListener(this, 2))
        binding.mbtCancel.setOnClickListener(P2pBuyOrderDetailsClickListener(this, 3))
        viewModel.orderDetail.observe(this) {
            // Any finished result, success or error, ends the refresh and the progress view and
            // stops the old countdown, so repeated loads never leave two countdowns writing the
            // tips text.
            if (!it.isLoading) {
                binding.smartRefreshLayout.finishRefresh(true)
                hideLoading()
                countDownJob?.cancel()
            }
            if (it.isSuccess) {
                it.data?.let { entity ->
                    if (entity.orderStatus == P2POrderStatusEnum.UNPAID.status) {
                        binding.tvOrderStatus.text = getString(R.string.app_p2p_payment_pending)
                        // Any exception from reading payTimeoutTime or starting the countdown is
                        // swallowed, which leaves the tips text as it was.
                        runCatching {
                            val result = viewModel.orderDetail.value
                            result?.data?.let {
                                // payTimeoutTime is taken as the countdown length, and the tick
                                // callback gets the remaining count.
                                countDownJob =
                                    CountDownLauncher.launchCountDown(
                                        this,
                                        it.payTimeoutTime.toInt(), { }, { remaining ->
                                            if (it.orderStatus.equals("UNPAID",true)) {
                                                // Example: 3725 remaining gives hours 1, minutes 2,
                                                // seconds 5 and shows "01:02:05"; 125 remaining
                                                // gives hours 0 and shows "02:05".
                                                val remainingSeconds = remaining.toLong()
                                                val hours = remainingSeconds.toInt() / 3600
                                                val minutes = remainingSeconds % 3600 / 60
                                                val seconds = remainingSeconds % 60
                                                val hourStr =
                                                    if (hours < 10) "0$hours" else hours
                                                val minuteStr =
                                                    if (minutes < 10) "0$minutes" else minutes
                                                val secondStr =
                                                    if (seconds < 10) "0$seconds" else seconds
                                                val display =
                                                    if (hours == 0) "$minuteStr:$secondStr" else "$hourStr:$minuteStr:$secondStr"
                                                val tip =
                                                    getString(
                                                        R.string.app_p2p_payment_pending_tips,
                                                        display,
                                                        getString(R.string.app_p2p_already_paid_and_notify)
                                                    )
                                                // Colors each string of the first array with the
                                                // color at the same index, so the time is shown in
                                                // x_error and the paid-and-notify phrase in
                                                // x_secondary; both arrays must keep the same order
                                                // and length.
                                                val spannable =
                                                    SpannableStringUtil.applyColorArray2(
                                                        tip,
                                                        arrayOf(
                                                            display,
                                                            getString(R.string.app_p2p_already_paid_and_notify)
                                                        ),
                                                        arrayOf(
                                                            getColor(R.color.x_error),
                                                            getColor(R.color.x_secondary)
                                                        )
                                                    )
                                                binding.tvOrderStatusTips.text = spannable
                                            }
                                        }, {
                                        // When the countdown finishes, the order is requested
                                        // again so the screen shows its status after the payment
                                        // window.
                                        viewModel.cancelOrder(orderId)
                                    })
                            }
                        }
                        binding.tvWarningTips.text =
                            getString(R.string.app_p2p_buy_order_warning_tips)
                        binding.mbtConfirm.text =
                            getString(R.string.app_p2p_already_paid_and_notify)
                        binding.mbtCancel.text = getString(R.string.app_p2p_cancel_order)
                        // Unpaid orders are not polled; the countdown's end triggers the next
                        // request.
                        shouldPollStatus = false
                    } else if (entity.orderStatus == P2POrderStatusEnum.PAID.status) {//paid
                        binding.tvOrderStatus.text =
                            getString(R.string.app_p2p_order_status_paid_text)
                        val submitComplaint =
                            getString(R.string.app_p2p_order_submit_complaint)
                        val tip = SpannableStringUtil.applayColor(
                            getString(R.string.app_p2p_order_paid_tips, submitComplaint),
                            submitComplaint,
                            getColor(R.color.x_secondary)
                        )
                        binding.tvOrderStatusTips.text = tip
                        binding.tvWarningTips.text =
                            getString(R.string.app_p2p_buy_order_warning_tips_paid)
                        binding.mbtConfirm.text =
                            getString(R.string.app_p2p_cancel_trade)
                        binding.mbtCancel.text = getString(R.string.app_p2p_submit_appeal)
                        // PAID is the only status that keeps the five-second poll going.
                        shouldPollStatus = true
                    } else
                        if (entity.orderStatus == P2POrderStatusEnum.CANCEL.status) {//cancel
                        shouldPollStatus = false
                        ToastUtil.show(getString(R.string.app_trade_order_status_Canceled))
                        // The canceled order opens in the order-list detail screen with its crypto
                        // code, and this screen closes; the rest of this observer still runs on
                        // the closing activity.
                        P2pMyOrderListDetailActivity.openMyOrderDetail(this, entity.cryptoCode)
                        binding.tvOrderStatus.text = getString(R.string.app_trade_order_status_Canceled)
                        finish()

                    } else if (entity.orderStatus == P2POrderStatusEnum.COMPLETED.status) {//completed
                        shouldPollStatus = false

                        binding.tvOrderStatus.text =
                            getString(R.string.app_p2p_order_trade_completed)
                        val colorComplaintSubmitTips =
                            getString(R.string.app_p2p_order_submit_complaint)
                        val tip = SpannableStringUtil.applayColor(
                            getString(
                                R.string.app_p2p_order_completed_tips,
                                colorComplaintSubmitTips
                            ),
                            colorComplaintSubmitTips,
                            getColor(R.color.x_secondary)
                        )
                        binding.tvOrderStatusTips.text = tip
                        binding.tvWarningTips.text =
                            getString(R.string.app_p2p_buy_order_warning_tips_complete)
                        binding.mbtConfirm.text =
                            getString(R.string.app_p2p_btn_check_order_history)
                        binding.mbtCancel.text =
                            getString(R.string.app_p2p_submit_appeal)
                    } else {
                        // Any other status stops polling and leaves the status texts and buttons
                        // as they were.
                        shouldPollStatus = false

                    }
                    // Each successful result schedules one check, and the flag is read only after
                    // the delay, so a newer non-PAID result within those five seconds stops the
                    // next request; lifecycleScope drops the wait if the activity is destroyed.
                    lifecycleScope.launch {
                        delay(5000)
                        if (shouldPollStatus) {
                            viewModel.cancelOrder(orderId)
                        }
                    }


                    // Only the exact value "BUY" shows the buy label; every other side shows sell.
                    binding.tvType.text = getString(
                        if (entity.side == "BUY")
                            R.string.app_trade_buy
                        else R.string.app_p2p_sell
                    )
                    binding.tvAssetCode.text = entity.cryptoCode
                    val url = ConfigCacheRegistry.getProductCache()
                        .getAssetLogoUrl(entity.cryptoCode)
                    Glide.with(this).load(url)
                        .error(R.mipmap.asset_loading_img)
                        .into(binding.ivAssetLogo)
                    // Price and amount are prefixed with the symbol that CURRENCY_SYMBOLS maps to
                    // the fiat code, and trailing zeros are removed from the numbers.
                    binding.tvUnitPrice.text =
                        "${BuySellFormat.CURRENCY_SYMBOLS[entity.fiatCode]}${BigDecimalUtils.stripZeros(entity.price)}"
                    binding.tvAmount.text =
                        "${BuySellFormat.CURRENCY_SYMBOLS[entity.fiatCode]}${BigDecimalUtils.stripZeros(entity.amount)}"
                    binding.tvSize.text =
                        "${BigDecimalUtils.stripZeros(entity.quantity)} ${entity.cryptoCode}"
                    binding.tvPaymentMethod.text = entity.paymethodInfo.paymethodName
                    // The warning names the current user's KYC name, taken from UserSession.
                    binding.tvErrorTips.text =
                        getString(R.string.app_p2p_buy_error_tips,
                            UserSession.getUserKyc().name)
                    binding.tvMerchantName.text = entity.advNickName
                    binding.tvPayee.text = entity.paymethodInfo.paymethodUserName
                    // Clears the old rows first, so each reload rebuilds the payment details
                    // instead of appending duplicates.
                    binding.layoutReceivePaymentInfo.removeAllViews()
                    entity.paymethodInfo.paymethodValueInfo.forEach {
                        // "txt" and "number" entries become right-aligned "name: value" rows,
                        // "file" entries load the value as an image URL, and entries of any other
                        // type are skipped.
                        when (it.type) {
                            "txt", "number" -> {
                                val tv = AppCompatTextView(this)
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                                tv.setTextColor(getColorStateList(R.color.x_text_tab_color_nor))
                                tv.gravity = Gravity.END
                                tv.text = "${it.name}: ${it.value}"
                                val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                tv.layoutParams = params
                                binding.layoutReceivePaymentInfo.addView(tv)
                            }

                            "file" -> {
                                val imageView = AppCompatImageView(this)
                                imageView.scaleType = ImageView.ScaleType.FIT_END
                                // The image width is fixed at 136dp and the height follows the
                                // image, aligned to the end by FIT_END.
                                val params = LinearLayout.LayoutParams(
                                    DensityUtils.dp2px(136f),
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                imageView.layoutParams = params
                                Glide.with(this).load(it.value)
                                    .error(R.mipmap.asset_loading_img).into(imageView)
                                binding.layoutReceivePaymentInfo.addView(imageView)
                            }
                        }
                    }
                    binding.tvTrxId.text = "trx ID: ${entity.orderId}"
                    // If createTime cannot be parsed as a number, the exception is swallowed and
                    // the create time text stays as it was.
                    runCatching {
                        binding.tvCreateTime.text =
                            "${getString(R.string.app_p2p_create_time)}: ${
                                DateUtils.formatDateTime(
                                    entity.createTime.toLong()
                                )
                            }"
                    }

                }
            } else if (it.isError) {
                // The refresh and loading view were already ended above, so an error shows only
                // this toast.
                ToastUtil.show(it.errorMessage)
            }
        }
        // Handles the result of verifyOrder, whether started by CancelOrderVerifyInvoker or by the
        // verification dialog flow.
        viewModel.verifyResult.observe(this) {
            if (it.isSuccess) {
                // CancelOrderVerifyInvoker sets currentOrder to CANCEL before verifying, so a
                // successful cancel goes to the P2P buy tab and any other successful verification
                // requests the order again.
                if (viewModel.currentOrder.value?.status == P2POrderStatusEnum.CANCEL.status) {
                    P2pActivity.openBuyTab(this)
                    finish()
                } else
                    viewModel.cancelOrder(orderId)
            } else if (it.isError) {
                ToastUtil.show(it.errorMessage)
            }
        }
        // The progress view shown here is hidden by the orderDetail observer once the first result
        // stops loading.
        showProgressbarLoading()
        viewModel.cancelOrder(orderId)
    }


}
