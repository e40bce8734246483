/*
 * Handles the taps on the P2P sell preview screen, and the index given at construction selects the
 * action. It fills in the available balance, shows or hides the fee tip, submits the order, or
 * opens the payment-method picker. Each action works directly on the activity's views, view models
 * and shared order parameters.
 */
package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.datetime.DensityUtils
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.dashboard.p2p.dialog.ManageCollectWayDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal

/**
 * P2P sell order preview screen click listener (dispatches by index).
 */
class SellOrderPreviewClickListener(
    private val activity: P2PSellOrderPreviewActivity,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // 输入可用余额
                val balance =
                    (activity.balanceViewModel.newCoinAsset.value?.data as NewCoinAsset?)
                        ?.cashAccount
                        ?.availableAmount
                // Fills the field only when the balance is above zero.
                if (BigDecimalUtils.bigDecimal(balance) > BigDecimal.ZERO) {
                    // The field is focused before its text is set, so logic that checks focus, as
                    // the fiat watcher does for its own field, sees the field as focused.
                    activity.binding.etWillSell.requestFocus()
                    activity.binding.etWillSell.setText(balance)
                }
            }

            1 -> {
                // 显示 Fee 提示
                val measuredWidth = activity.binding.tvFee.measuredWidth
                // Places the tip to the left of the fee text, 15dp plus its measured width from
                // the right edge. For example, a width of 120px at 3x density gives a margin of 45
                // + 120 = 165px. The width reads 0 if the text has not been measured yet.
                val margin = DensityUtils.dpToPx(15f) + measuredWidth
                val layoutParams = activity.binding.layoutFeeTips.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, margin, 0)

                // The tip and its background view are always shown and hidden together.
                UIUtils.makeVisibility(activity.binding.layoutFeeTips)
                UIUtils.makeVisibility(activity.binding.vFeeBackgroud)
            }

            2 -> {
                // 隐藏 Fee 提示 (包括背景)
                UIUtils.makeGone(activity.binding.layoutFeeTips)
                UIUtils.makeGone(activity.binding.vFeeBackgroud)
            }

            3 -> {
                // 提交订单
                activity.createOrderParams.cryptoAmount = activity.binding.etWillSell.text.toString()
                // Submits only when a payment method is chosen and the crypto amount is above
                // zero. Otherwise the tap does nothing.
                if (!activity.createOrderParams.paymethodId.isNullOrEmpty() &&
                    !(DecimalUtil.getSafeDouble(activity.createOrderParams.cryptoAmount) <= 0.0)
                ) {
                    // The loading indicator is shown before the request is started.
                    activity.showProgressbarLoading()
                    activity.p2POrderViewModel.createOrder(activity.createOrderParams)
                }
            }

            else -> {
                // 选择支付方式
                val payMethodInfoList =
                    activity.advListEntity?.payMethodInfoList?.let { ArrayList<PaymethodInfoList>(it) }
                // The list is copied into an ArrayList because the Bundle API takes that type.
                // With no list, the dialog gets empty arguments.
                val coinDatas =
                    Bundle().apply {
                        if (payMethodInfoList != null) {
                            putParcelableArrayList("payMethodInfoList", payMethodInfoList)
                        }
                    }
                val manageCollectWayDialogFragment = ManageCollectWayDialogFragment()
                manageCollectWayDialogFragment.arguments = coinDatas
                // Payment choices made in the dialog go back to the activity through this handler.
                manageCollectWayDialogFragment.onPaymentClickListener =
                    PaymentClickHandler(activity)
                manageCollectWayDialogFragment.show(
                    activity.supportFragmentManager,
                    "collect_way_dialog",
                )
            }
        }
    }
}
