/*
 * Acts on a finished load according to kind. Kind 0 interprets a checkout payment response for the
 * earn checkout activity, kind 1 only forwards the load's success, and any other kind interprets
 * the response for the buy-crypto fragment. Both interpretations share one rule: a response code
 * of 20000 or more fails, status 201 succeeds, status 202 stores a 3-D Secure listener and opens
 * the redirect link, and anything else fails. The owner must match the kind, or the casts throw.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import app.checkout.CheckoutLauncher
import events.EarnRefreshEvent
import io.garvotix.exchange.dashboard.buysell.preview.buy.BuyCryptoPreviewFragment
import io.garvotix.exchange.home.ui.checkout.CheckoutWebViewActivity
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutPaymentsInfo
import loading.LoadingPayload
import app.loadstate.LoadResult
import org.greenrobot.eventbus.EventBus

class PaymentResultHandler(val payload: LoadResult<*>, val owner: Any, val kind: Int) : LoadingPayload {
    /**
     * This constructor fixes kind to 1, so the handler only reports success or failure to the
     * activity.
     */
    constructor(activity: EarnCheckoutPreviewActivity, payload: LoadResult<*>) : this(payload, activity, 1)
    
    override fun onComplete() {
            when(kind) {
                0 -> {
                    // Null data skips all result handling, but the refresh event below is still
                    // posted.
                    payload.data?.let { data: Any ->
                        val paymentResult = data as CheckoutPaymentsInfo
                        owner as EarnCheckoutPreviewActivity

                        // A null response code leaves the decision to the status checks, so null
                        // with status 201 is a success.
                        val responseCode = paymentResult.response_code?.toInt()

                        if (responseCode != null && responseCode >= 20000) {
                            owner.startResultActivity(false)
                        } else if (paymentResult.statusCode == 201) {
                            // success
                            owner.startResultActivity(true)
                        } else if (paymentResult.statusCode == 202) {
                            // 需要用户继续重定向操作
                            val redirectHref = paymentResult._links.redirect.href
                            // The listener is stored statically before the launch so that the web
                            // view can report the 3-D Secure result to this activity's
                            // startResultActivity.
                            CheckoutWebViewActivity.threeDSecureListener = ThreeDsResultListener(owner)
                            CheckoutLauncher.launch(owner, redirectHref)
                        } else {
                            owner.startResultActivity(false)
                        }
                    }
                    // This is posted after every kind-0 completion, whatever the outcome.
                    EventBus.getDefault().post(EarnRefreshEvent())
                }
                1 -> {
                    (owner as EarnCheckoutPreviewActivity).startResultActivity(payload.isSuccess())
                    // Unlike kind 0, this kind posts the refresh event only on success.
                    if(payload.isSuccess()) {
                        EventBus.getDefault().post(EarnRefreshEvent())
                    }
                }
                else -> {
                    payload.data?.let { data: Any ->
                        val paymentResult = data as CheckoutPaymentsInfo
                        owner as BuyCryptoPreviewFragment
                        // Any countdown in the fragment's view model is disposed first, unless it
                        // is already disposed.
                        with(owner.viewModel) {
                            countDownDisposable?.run {
                                if(!this.isDisposed) {
                                    dispose()
                                }
                            }
                        }

                        val responseCode = paymentResult.response_code?.toInt()

                        if (responseCode != null && responseCode >= 20000) {
                            BuyCryptoPreviewFragment.navigateToResult(owner, false)
                        } else if (paymentResult.statusCode == 201) {
                            // success
                            BuyCryptoPreviewFragment.navigateToResult(owner, true)
                        } else if (paymentResult.statusCode == 202) {
                            // 需要用户继续重定向操作
                            val redirectHref = paymentResult._links.redirect.href
                            // Here the fragment's own observerCallback receives the 3-D Secure
                            // outcome, and the redirect is launched from the fragment's host
                            // activity.
                            CheckoutWebViewActivity.threeDSecureListener = owner.observerCallback
                            CheckoutLauncher.launch(owner.requireActivity(), redirectHref)
                        } else {
                            BuyCryptoPreviewFragment.navigateToResult(owner, false)
                        }
                    }
                }
            }

    }
}
