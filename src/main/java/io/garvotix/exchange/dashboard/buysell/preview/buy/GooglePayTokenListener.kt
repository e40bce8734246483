/*
 * Receives the Checkout SDK's Google Pay tokenisation callbacks for the buy preview fragment.
 * Failures are only logged, and the user is given no feedback or retry. A generated token is
 * wrapped in an AddCardRequest of type "GOOGLEPAY", serialized to JSON and sent to
 * createCheckoutInstruments. The response is delivered through the checkout view model's add-card
 * LiveData.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.util.Log
import androidx.room.AppHelpers
import app.api.CheckoutApi
import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Response.GooglePayTokenisationFail
import com.checkout.android_sdk.Response.GooglePayTokenisationResponse
import com.checkout.android_sdk.network.NetworkError
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import io.garvotix.exchange.home.ui.checkout.entity.AddCardRequest
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper

class GooglePayTokenListener(private val fragment: BuyCryptoPreviewFragment) :
    CheckoutAPIClient.OnGooglePayTokenGenerated {
    override fun onError(error: GooglePayTokenisationFail) {
        LogUtil.e("Error", error.getErrorType())
    }

    override fun onNetworkError(error: NetworkError) {
        LogUtil.e("NetworkError", Log.getStackTraceString(error))
    }

    override fun onTokenGenerated(response: GooglePayTokenisationResponse) {
        // 这里与Visa 支付不同, 生成Token直接添加卡, 需要使用异步, 走后台流程
        val checkoutViewModel = fragment.checkoutViewModel
        val requestBody = JsonRequestBody.create(
            JsonUtils.toJson(
                AddCardRequest(
                    response.getToken(),
                    null,
                    "GOOGLEPAY"
                )
            )
        )
        // The add-card LiveData is passed in, so the loading state and the result are both tied to
        // the same LiveData that the fragment watches.
        val api = AppHelpers.serviceWithLoading(checkoutViewModel.checkoutAddCardLiveData, CheckoutApi::class.java) as CheckoutApi
        // The !! throws if JsonRequestBody.create returned null.
        api.createCheckoutInstruments(requestBody!!)
            .compose(RxSchedulersHelper.io_main())
            .subscribe(checkoutViewModel.createObserver(checkoutViewModel.checkoutAddCardLiveData))
    }
}
