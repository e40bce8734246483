/*
 * Shows the seller's side of one P2P order and keeps it current while the order is open. onCreate
 * wires the views and registers two observers, then makes the first viewModel.cancelOrder(orderId)
 * call. Each successful orderDetail result rewrites the status texts and buttons according to
 * orderStatus, fills the price, amount and payment rows, and schedules the same call again after 5
 * seconds unless shouldRefresh has been cleared. The verifyResult observer closes the dialog that
 * SellOrderVerifyLauncher stores in authVerifyFragment, then either leaves for the buy tab or
 * repeats the call. startSellDetail opens the screen and passes the orderId extra.
 */
package io.garvotix.exchange.dashboard.p2p

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import toast.ToastUtil
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pOrderViewModel
import io.garvotix.exchange.databinding.ActP2pSellOrderDetailsLayoutBinding
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.cache.ConfigCacheRegistry
import app.bind.callback.TypedClickableSpan
import app.datetime.DateUtils
import app.datetime.DensityUtils

class P2PSellOrderDetailsActivity : BaseActivity() {

    /**
     * Fetched under the key "account_count", so any lookup through this activity's
     * ViewModelProvider with that key and class gets this same instance; lazy creation defers it
     * until onCreate first uses it.
     */
    val viewModel by lazy { ViewModelProvider(this).get("account_count", P2pOrderViewModel::class.java) }
    lateinit var binding: ActP2pSellOrderDetailsLayoutBinding

    /**
     * Read once, on first access, from the "orderId" extra that startSellDetail puts in; it is
     * null when the extra is absent, and that null is passed to the view model unchanged.
     */
    val orderId by lazy { intent?.getStringExtra("orderId") }

    /**
     * Holds the open verification dialog so the verifyResult observer can dismiss it;
     * SellOrderVerifyLauncher assigns it, and the observer clears it after a successful result.
     */
    var authVerifyFragment: AuthVerifyDialogFragment? = null
    /**
     * Shared between the status branches and the delayed coroutines: each branch sets it, and a
     * coroutine that wakes after 5 seconds repeats the call only if the flag is still true.
     * Example: an UNPAID result at 0 s schedules a call at 5 s; if that call yields COMPLETED, the
     * flag becomes false and every later check stops the cycle.
     */
    private var shouldRefresh: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActP2pSellOrderDetailsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()

        // The screen holds one order, so only pull-to-refresh is enabled.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener(P2pOrderTabListener(this, 1))

        // All four buttons share one listener class, and each gets its own index from 0 to 3,
        // which is the only thing that tells them apart.
        binding.rtvCopy.setOnClickListener(P2PSellOrderClickListener(this, 0))
        binding.mbtContactOther.setOnClickListener(P2PSellOrderClickListener(this, 1))
        binding.mbtConfirm.setOnClickListener(P2PSellOrderClickListener(this, 2))
        binding.mbtCancel.setOnClickListener(P2PSellOrderClickListener(this, 3))

        viewModel.orderDetail.observe(this) {
            // This runs for both success and error results, so the pull-to-refresh spinner and the
            // progress shown at start end once any non-loading result arrives.
            if (!it.isLoading) {
                binding.smartRefreshLayout.finishRefresh(true)
                hideLoading()
            }

            if (it.isSuccess) {
                // A null payload is skipped by the let below; a payload of another type would make
                // this cast throw.
                val data = it.data as P2pOrderDetailsEntity?
                data?.let {
                    // For an unpaid order, the complaint phrase is inserted into the tip text,
                    // coloured and made clickable, and the buttons read back and contact support.
                    if (data.orderStatus == P2POrderStatusEnum.UNPAID.status) {
                        binding.tvOrderStatus.text = getString(R.string.app_p2p_receive_payment_pending)

                        val orderText = getString(R.string.app_p2p_order_submit_complaint)
                        binding.tvOrderStatusTips.text = SpannableStringUtil.applyColorArray2(getString(R.string.app_p2p_receive_payment_pending_tips, orderText), arrayOf(
                            orderText), arrayOf(
                            getColor(
                                R.color.x_secondary)
                        )).apply{
                            // Make the complaint text clickable
                            if ((this.toString()).contains(orderText)){
                                // The contains check guards indexOf: without a match it returns
                                // -1, and setSpan would throw on a negative start. Only the first
                                // occurrence of the phrase gets the span.
                                setSpan(TypedClickableSpan(this@P2PSellOrderDetailsActivity, 12), this.indexOf(orderText), this.indexOf(orderText)+orderText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }

                        binding.tvErrorTips.text = getString(R.string.app_p2p_sell_error_tips)
                        binding.tvErrorTips.setTextColor(getColorStateList(R.color.x_error))

                        val orderTipTx = getString(R.string.app_p2p_confirm_reeive_payment_and_deposit_coins)
                        binding.tvWarningTips.text = getString(R.string.app_p2p_sell_order_warning_tips, orderTipTx)
                        UIUtils.makeVisibility(binding.tvWarningTips)

                        binding.mbtConfirm.text = getString(R.string.app_p2p_back)
                        binding.mbtCancel.text = getString(R.string.nup_redeem_contact_support)

                        shouldRefresh = true
                    } else if (data.orderStatus == P2POrderStatusEnum.PAID.status) {
                        binding.tvOrderStatus.text = getString(R.string.app_p2p_sell_order_status_paid_text)

                        val orderTipTx = getString(R.string.app_p2p_confirm_reeive_payment_and_deposit_coins)
                        binding.tvOrderStatusTips.text = getString(R.string.app_p2p_sell_order_release_coins_tips, orderTipTx)

                        binding.tvErrorTips.text = getString(R.string.app_p2p_sell_error_tips)
                        binding.tvErrorTips.setTextColor(getColorStateList(R.color.x_error))

                        binding.tvWarningTips.text = getString(R.string.app_p2p_sell_order_warning_tips, orderTipTx)
                        UIUtils.makeVisibility(binding.tvWarningTips)

                        binding.mbtConfirm.text = getString(R.string.app_p2p_confirm_reeive_payment_and_deposit_coins)
                        binding.mbtCancel.text = getString(R.string.app_p2p_submit_appeal)

                        shouldRefresh = true
                    } else if (data.orderStatus == P2POrderStatusEnum.CANCEL.status) {
                        // The flag is cleared first so the coroutine launched below does nothing;
                        // the code after this if chain still runs on the finishing activity.
                        shouldRefresh = false

                        ToastUtil.show(getString(R.string.app_trade_order_status_Canceled))
                        P2pActivity.openBuyTab(this)
                        finish()
                    } else if (data.orderStatus == P2POrderStatusEnum.COMPLETED.status) {
                        // A completed order is final, so polling stops here.
                        shouldRefresh = false

                        binding.tvOrderStatus.text = getString(R.string.app_p2p_order_complete_trade)

                        val desc = "${BigDecimalUtils.stripZeros(data.quantity)} ${data.cryptoCode}"
                        val orderTipTx = getString(R.string.app_p2p_sell_order_completed_tips, desc)
                        // The quantity and code text, for example "0.5 USDT", is set in bold green
                        // inside the completion tip.
                        val orderTipSpan = SpannableStringUtil.applyTextBold(this, orderTipTx, desc, 12, getColor(R.color.x_green))
                        binding.tvOrderStatusTips.text = orderTipSpan

                        val date = try {
                            // A null release time falls back to the current time. A non-numeric
                            // value makes toLong throw, and the raw string is shown instead, so
                            // "abc" appears as ": abc".
                            DateUtils.formatDateTime(data.releaseCryptoTime?.toLong()?:System.currentTimeMillis())
                        } catch (t:Throwable) {
                            data.releaseCryptoTime
                        }
                        binding.tvErrorTips.text = getString(R.string.app_p2p_receive_amount_confirm_time) + ": $date"
                        binding.tvErrorTips.setTextColor(getColorStateList(R.color.x_green))

                        UIUtils.makeGone(binding.tvWarningTips)
                        binding.mbtConfirm.text = getString(R.string.app_p2p_btn_check_order_history)
                        binding.mbtCancel.text = getString(R.string.app_p2p_submit_appeal)
                    } else {
                        // Any other status leaves the status texts as they were and stops further
                        // polling.
                        shouldRefresh = false
                    }

                    // Reload the order after 5 seconds while it is still open
                    lifecycleScope.launch {
                        // A coroutine is launched on every successful result. It belongs to
                        // lifecycleScope, so it is cancelled if the activity is destroyed before
                        // the 5 seconds pass.
                        delay(5000L)
                        if (shouldRefresh) {
                            viewModel.cancelOrder(orderId)
                        }
                    }

                    binding.tvType.text = getString(R.string.app_p2p_sell)
                    binding.tvAssetCode.text = data.cryptoCode

                    Glide.with(this)
                        .load(ConfigCacheRegistry.getProductCache().getAssetLogoUrl(data.cryptoCode))
                        .error(R.mipmap.asset_loading_img)
                        .into(binding.ivAssetLogo)

                    // The fiat symbol is looked up by fiatCode and prefixed to the
                    // trailing-zero-stripped price; tvAmount below uses the same format.
                    binding.tvUnitPrice.text = "${BuySellFormat.CURRENCY_SYMBOLS[data.fiatCode]}${BigDecimalUtils.stripZeros(data.price)}"
                    binding.tvAmount.text = "${BuySellFormat.CURRENCY_SYMBOLS[data.fiatCode]}${BigDecimalUtils.stripZeros(data.amount)}"
                    binding.tvSize.text = "${BigDecimalUtils.stripZeros(data.quantity)} ${data.cryptoCode}"
                    binding.tvPaymentMethod.text = data.paymethodInfo.paymethodName
                    binding.tvMerchantName.text = data.advNickName
                    binding.tvPayee.text = data.paymethodInfo.paymethodUserName

                    // The rows are cleared first because this block runs on every refresh; without
                    // it, the payment rows would pile up.
                    binding.layoutReceivePaymentInfo.removeAllViews()

                    // Text and number entries become right-aligned 12sp rows reading "name:
                    // value", and file entries become images loaded from the value; entries of any
                    // other type add nothing.
                    data.paymethodInfo.paymethodValueInfo.forEach {
                        when(it.type) {
                            "txt", "number" -> {
                                binding.layoutReceivePaymentInfo.addView(AppCompatTextView(this).apply {
                                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                                    setTextColor(getColorStateList(R.color.x_text_tab_color_nor))
                                    gravity = Gravity.END
                                    text = "${it.name}: ${it.value}"
                                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                })
                            }
                            "file" -> {
                                binding.layoutReceivePaymentInfo.addView(AppCompatImageView(this).apply {
                                    scaleType = ImageView.ScaleType.FIT_END
                                    // The image is fixed at 136dp wide and takes its height from
                                    // the loaded picture, and FIT_END keeps it aligned to the end
                                    // like the text rows.
                                    layoutParams = LinearLayout.LayoutParams(DensityUtils.dp2px(136f), LinearLayout.LayoutParams.WRAP_CONTENT)
                                    Glide.with(this@P2PSellOrderDetailsActivity)
                                        .load(it.value)
                                        .error(R.mipmap.asset_loading_img)
                                        .into(this)
                                })
                            }
                        }
                    }

                    binding.tvTrxId.text = "trx ID: ${data.orderId}"
                    binding.tvCreateTime.text =
                        getString(R.string.app_p2p_create_time) + ": ${DateUtils.formatDateTime(data.createTime.toLong())}"


                }
            } else if (it.isError) {
                ToastUtil.show(it.errorMessage)
            }
        }

        // After a successful verification, the dialog is dismissed and its reference dropped so it
        // is not dismissed twice. A cancelled currentOrder then leads to the buy tab, and any
        // other status repeats the call.
        viewModel.verifyResult.observe(this) {
            if (it.isSuccess) {
                authVerifyFragment?.dismiss()
                authVerifyFragment = null

                if (viewModel.currentOrder.value?.status == P2POrderStatusEnum.CANCEL.status) {
                    P2pActivity.openBuyTab(this)
                    finish()
                } else {
                    viewModel.cancelOrder(orderId)
                }
            } else if (it.isError) {
                ToastUtil.show(it.errorMessage)
            }
        }

        // A loading indicator is shown before the first call; the orderDetail observer hides it
        // once a non-loading result arrives.
        showProgressbarLoading()
        viewModel.cancelOrder(orderId)
    }

    companion object {
        /**
         * This is the entry point for the screen: it puts orderId under the "orderId" extra that
         * the lazy orderId field reads, and passes a null id through as is.
         */
        fun startSellDetail(activity: Activity, orderId: String?) {
            activity.startActivity(Intent(activity, P2PSellOrderDetailsActivity::class.java).putExtra("orderId", orderId))
        }
    }

}
