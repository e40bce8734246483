/*
 * Receives the outcome of card tokenisation and, on success, registers the card with the backend.
 * The token and billing details read from CardAddStepTwoFragment are wrapped into an
 * AddCardRequest of type BANKCARD and posted through CheckoutApi. The response goes to the
 * observer created for checkoutViewModel.checkoutAddCardLiveData. Each of the three callbacks
 * calls hideLoading first, and failures are reported only as short toasts.
 */
package io.garvotix.exchange.dashboard.buysell.card

import android.text.TextUtils
import app.api.CheckoutApi
import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.network.NetworkError
import io.garvotix.exchange.home.ui.checkout.entity.AddCardRequest
import io.garvotix.exchange.home.ui.checkout.entity.ExtraInfo
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import toast.ToastUtils

class TokenGeneratedCallback(private val fragment: CardAddStepTwoFragment) : CheckoutAPIClient.OnTokenGenerated {

    override fun onTokenGenerated(cardTokenisationResponse: CardTokenisationResponse) {
        fragment.hideLoading()
        if (!TextUtils.isEmpty(cardTokenisationResponse.token)) {
            val token = cardTokenisationResponse.token
            // country is lateinit and may still be unset
            val country = try {
                fragment.country
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            // Without a chosen country the callback ends silently: loading is already hidden and
            // no request or toast follows.
            if (country != null) {
                val checkoutViewModel = fragment.checkoutViewModel
                val holderName = fragment.arguments?.getString("name").toString()
                val countryCode = country.code.trim()
                // Address fields are trimmed form text; null text, like a missing "name" argument,
                // becomes the string "null".
                val city = fragment.binding.etCity.text?.trim().toString()
                val street = fragment.binding.streetInput.text?.trim().toString()
                val postalCode = fragment.binding.etZipCode.text?.trim().toString()
                val state = fragment.binding.stateInput.text?.trim().toString()
                val info = ExtraInfo()
                info.holderName = holderName
                info.country = countryCode
                info.street = street
                info.city = city
                info.postalCode = postalCode
                info.state = state
                val body = JsonRequestBody.create(JsonUtils.toJson(AddCardRequest(token, info, "BANKCARD")))
                val api = androidx.room.AppHelpers.serviceWithLoading(checkoutViewModel.checkoutAddCardLiveData, CheckoutApi::class.java) as CheckoutApi
                // body!! throws if JsonRequestBody.create returns null, so no request is sent in
                // that case.
                api.createCheckoutInstruments(body!!).compose(RxSchedulersHelper.io_main())
                    .subscribe(checkoutViewModel.createObserver(checkoutViewModel.checkoutAddCardLiveData))
            }
        } else {
            ToastUtils.showShort("empty token")
        }
    }

    override fun onError(cardTokenisationFail: CardTokenisationFail) {
        fragment.hideLoading()
        // Joins the error code array and request id, e.g. codes [a, b] with id r1 show "[a,
        // b]:r1".
        ToastUtils.showShort(cardTokenisationFail.errorCodes.contentToString() + ":" + cardTokenisationFail.requestId)
    }

    override fun onNetworkError(networkError: NetworkError?) {
        fragment.hideLoading()
        // networkError is nullable, so the toast text can itself be null.
        ToastUtils.showShort(networkError?.localizedMessage)
    }
}
