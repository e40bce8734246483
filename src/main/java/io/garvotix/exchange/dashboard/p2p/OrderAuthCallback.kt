/*
 * Receives the callbacks of a verification-code dialog for a P2P order detail screen and hands
 * them to that screen's view model. The constructor used sets kind: 0 for the buy-order screen, 1
 * for the sell-order screen. Each handled call casts the stored activity back to that screen type
 * to reach its viewModel. The status and orderId given at construction are passed on unchanged
 * together with the entered code.
 */
package io.garvotix.exchange.dashboard.p2p

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import verification.CodeSendCallback

class OrderAuthCallback : CodeSendCallback {

    /**
     * The casts below rely on this pairing: kind 0 is only set with a buy-order screen and kind 1
     * only with a sell-order screen.
     */
    private val kind: Int
    private val activity: BaseActivity
    private val status: String
    private val orderId: String

    constructor(activity: P2PBuyOrderDetailsActivity, status: String, orderId: String) {
        kind = 0
        this.status = status
        this.activity = activity
        this.orderId = orderId
    }

    constructor(activity: P2PSellOrderDetailsActivity, status: String, orderId: String) {
        kind = 1
        this.activity = activity
        this.status = status
        this.orderId = orderId
    }

    override fun onVerifyCodes(gaCode: String, emailCode: String, phoneCode: String) {
        when (kind) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onVerifyCode(authSendType: AuthSendType, code: String) {
        when (kind) {
            0 -> {
                // For a buy-side cancel, currentOrder is replaced by a new LiveData holding CANCEL
                // before verifyOrder is called; status is matched against CANCEL's status ignoring
                // case.
                if (P2POrderStatusEnum.CANCEL.status.equals(status, ignoreCase = true)) {
                    (activity as P2PBuyOrderDetailsActivity).viewModel.currentOrder = MutableLiveData(P2POrderStatusEnum.CANCEL)
                }
                (activity as P2PBuyOrderDetailsActivity).viewModel.verifyOrder(authSendType, orderId, status, code)
            }
            else -> {

                (activity as P2PSellOrderDetailsActivity).viewModel.verifyOrder(authSendType, orderId, status, code)
            }
        }
    }

    /**
     * Asks for a code of the chosen type through the same view model that later verifies it in
     * onVerifyCode.
     */
    override fun onSendCode(authType: AuthSendType) {
        when (kind) {
            0 -> {
                (activity as P2PBuyOrderDetailsActivity).viewModel.sendAuthCode(authType)
            }
            else -> {
                (activity as P2PSellOrderDetailsActivity).viewModel.sendAuthCode(authType)
            }
        }
    }

    override fun onDismiss() {
    }
}
