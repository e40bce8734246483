/*
 * Runs the P2P order actions: creating an order, loading an order's details, sending a
 * verification code and submitting a verified status change. Each method builds a JSON map body
 * and calls the P2P API. It applies an RxSchedulersHelper transformer and feeds the reply into one
 * LiveData through createObserver. sendAuthCode instead reports through createSendRequest, which
 * it inherits from the countdown-timer base class. The serviceWithLoading calls are handed the
 * same LiveData that later receives the result.
 */
package io.garvotix.exchange.dashboard.p2p.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.room.AppHelpers

import app.api.P2pApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import io.garvotix.exchange.base.entity.P2pPage
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderListEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.dashboard.p2p.entity.P2pCreateOrderEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity

import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.dashboard.p2p.P2PBuyOrderPreviewActivity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper

class P2pOrderViewModel : AuthCountDownTimerViewModel() {
    /** The action being verified; a cancel sets CANCEL here before verifying. */
    var currentOrder = MutableLiveData<P2POrderStatusEnum>()
    /** Pages of the order list screen (P2pOrderListFragment). */
    val createOrderResult = MutableLiveData<LoadResult<P2pPage<P2POrderListEntity>>>()
    /**
     * Receives the result of createOrder.
     */
    val createOrderState = MutableLiveData<LoadResult<P2pCreateOrderEntity>>()
    /**
     * Both cancelOrder and releaseOrder fill this holder, so observers see whichever reply arrives
     * last.
     */
    val orderDetail = MutableLiveData<LoadResult<P2pOrderDetailsEntity>>()
    /**
     * Receives the reply to verifyOrder.
     */
    val verifyResult = MutableLiveData<LoadResult<Any>>()

    /**
     * Optional fields are added to the body only when they are non-null, so the server never gets
     * explicit nulls for them. Each amount, the fee and the price pass through
     * DecimalUtil.toSafeBigDecimal before they are sent.
     */
    fun createOrder(params: P2PBuyOrderPreviewActivity.P2pCreateOrderParams) {
        val body = mutableMapOf<String, Any>(
            "fiatCode" to params.fiatCode,
            "cryptoCode" to params.cryptoCode,
            "orderSideEnum" to params.orderSideEnum
        )
        params.quoteTypeEnum?.let {
            body["quoteTypeEnum"] = it
        }
        params.fiatAmount?.let {
            // The fiat amount, the crypto amount, both or neither may be sent, depending on which
            // ones the params carry.
            body["fiatAmount"] = DecimalUtil.toSafeBigDecimal(it)
        }
        params.cryptoAmount?.let {
            body["cryptoAmount"] = DecimalUtil.toSafeBigDecimal(it)
        }
        body["advId"] = params.advId
        body["fee"] = DecimalUtil.toSafeBigDecimal(params.fee)
        body["price"] = DecimalUtil.toSafeBigDecimal(params.price)
        params.paymethodId?.let {
            body["paymethodId"] = it
        }
        // userPaymentInfoId is sent only for SELL orders. A value of "12" becomes 12, while a
        // non-numeric value such as "abc" is sent as 0.
        if (params.orderSideEnum == "SELL") {
            params.userPaymentInfoId?.let {
                body["userPaymentInfoId"] = try {
                    it.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        }

        AppHelpers.serviceWithLoading(createOrderState, P2pApi::class.java)
            .createOrder(JsonRequestBody.jsonBodyFromMap(body) )
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(createOrderState))
    }

    /**
     * A null or empty id returns without any request. Otherwise the order is looked up by this id
     * and its details go to orderDetail.
     */
    fun cancelOrder(orderId: String?) {
        if (orderId.isNullOrEmpty()) return
        AppHelpers.serviceWithLoading(orderDetail, P2pApi::class.java)
                .queryOrderDetails(orderId)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(orderDetail))
    }

    /**
     * This method takes the same early return as cancelOrder but looks the order up by its
     * external id.
     */
    fun releaseOrder(orderId: String?) {
        if (orderId.isNullOrEmpty()) return

        AppHelpers.serviceWithLoading(orderDetail, P2pApi::class.java)
            .queryOrderDetailsByExternalId(orderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(orderDetail))
    }

    /**
     * The body carries only sendBy, taken from the chosen send type. This call uses io_main, where
     * the order calls use ObsResultWithMain.
     */
    fun sendAuthCode(authSendType: AuthSendType) {
        RetrofitFactory.createService(P2pApi::class.java)
            .sendCode(
                JsonRequestBody.jsonBodyFromMap(
                    mutableMapOf(
                        "sendBy" to authSendType.authValue
                    )
                )
            ).compose(RxSchedulersHelper.io_main())
            .subscribe(createSendRequest(authSendType))
    }

    fun verifyOrder(
        authSendType: AuthSendType?,
        orderId: String?,
        orderStatus: String?,
        code: String?
    ) {
        // The request is never sent without an order id and a target status.
        if (orderId.isNullOrEmpty() || orderStatus.isNullOrEmpty()) return
        val body = mutableMapOf<String, Any?>(
            "orderId" to orderId,
            "orderStatusEnum" to orderStatus
        )
        // If building these fields throws, runCatching swallows the error. The request still goes
        // out with whatever fields were set before the failure, for example verifiedBy without
        // encryptedCode.
        runCatching {
            authSendType?.let {
                body["verifiedBy"] = it.authValue
            }
            code?.let {
                // The user's code is RSA-encrypted by EncryptionUtil, and only the encrypted form
                // is placed in the body.
                body["encryptedCode"] = EncryptionUtil.rsaEncrypt(it)
            }
        }
        AppHelpers.serviceWithLoading(verifyResult, P2pApi::class.java)
                .updateOrderState(JsonRequestBody.jsonBodyFromMap(body))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(verifyResult))
    }
}
