package io.garvotix.exchange.home.ui.checkout.viewmodel

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel
import app.loadstate.LoadResult

class CheckoutViewModel: CountDownTimeViewModel() {

    val cardListLiveData = MutableLiveData<LoadResult>()

    val cardDetailLiveData = MutableLiveData<LoadResult>()

    /**
     * Created on first access; every later caller, observer or poster, gets that same instance.
     */
    val checkoutAddCardLiveData by lazy { MutableLiveData<LoadResult>() }

    val checkoutDisableCardLiveData by lazy { MutableLiveData<LoadResult>() }

    val checkoutStateLiveData = MutableLiveData<LoadResult>()

}
