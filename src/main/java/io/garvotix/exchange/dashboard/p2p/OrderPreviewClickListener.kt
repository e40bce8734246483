/*
 * One click handler class serves four controls of the buy-order preview screen, selected by the
 * kind given at construction. Kind 0 shows the fee tip panel and its backdrop, with the panel's
 * right margin set from the tip anchor. Kind 1 hides both. Kind 2 opens the payment-method picker
 * for the ad's methods. Any other kind copies the two amount fields into createOrderParams and
 * asks orderViewModel to create the order. It reads the activity's binding and params directly, so
 * these must exist before a click.
 */
package io.garvotix.exchange.dashboard.p2p

import android.view.View
import android.view.ViewGroup
import app.datetime.DensityUtils
import io.garvotix.exchange.dashboard.p2p.dialog.P2PPaymentFragmentFactory
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class OrderPreviewClickListener(
    private val activity: P2PBuyOrderPreviewActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.binding.apply {
                    // The right margin is the anchor's measured width plus dpToPx(15); for
                    // example, a 40px anchor with 30px from dpToPx gives a 70px margin.
                    // measuredWidth is 0 until the anchor has been measured.
                    val rightMargin = tipsAnchor.measuredWidth + DensityUtils.dpToPx(0f + 15)
                    val tipsParams = layoutFeeTips.layoutParams as ViewGroup.MarginLayoutParams
                    tipsParams.setMargins(0, 0, rightMargin, 0)
                    UIUtils.makeVisibility(layoutFeeTips)
                    UIUtils.makeVisibility(vFeeBackgroud)
                }
            }
            1 -> {
                activity.binding.apply {
                    UIUtils.makeGone(layoutFeeTips)
                    UIUtils.makeGone(vFeeBackgroud)
                }
            }
            2 -> {
                // Nothing opens when the ad or its payment method list is null; the paymethod
                // currently held in advParams is passed in as the selected one.
                activity.advListEntity?.payMethodInfoList?.let { list ->
                    val selectedPaymethod = activity.advParams?.paymethod
                    // The pick goes into the screen's ad filter, which fills paymethodId.
                    val fragment = P2PPaymentFragmentFactory.newInstance(list, selectedPaymethod, false)
                    fragment.show(activity.supportFragmentManager, "p2p_preview_payment_dialog")
                }
            }
            else -> {
                activity.apply {
                   val params = createOrderParams
                    // Without a payment method id the click ends here, before the amount fields
                    // are read.
                    if (params.paymethodId.isNullOrEmpty()) return

                    binding.apply {
                        params.fiatAmount = etWillPay.text.toString()
                        params.cryptoAmount = etWillReceive.text.toString()

                        // Both amounts are stored in params before this check, so a rejected click
                        // still leaves them there. Each must parse to more than zero; for example,
                        // fiat 100 with crypto 0 returns without a request.
                        if (DecimalUtil.getSafeDouble(params.fiatAmount) <= 0
                            || DecimalUtil.getSafeDouble(params.cryptoAmount) <= 0
                        ) {
                            return
                        } else {
                            // The loading indicator is shown before the create request is made.
                            showProgressbarLoading()
                            orderViewModel.createOrder(params)
                        }
                    }
                }
            }
        }
    }
}
