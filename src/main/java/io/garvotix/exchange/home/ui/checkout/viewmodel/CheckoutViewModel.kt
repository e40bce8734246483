package io.garvotix.exchange.home.ui.checkout.viewmodel

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel
import app.loadstate.LoadResult
import app.loadstate.PagedResult
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCurrencyList

class CheckoutViewModel: CountDownTimeViewModel() {

    val cardListLiveData = MutableLiveData<LoadResult<List<CheckoutCurrencyList>>>()

    /**
     * One page of order records (data is a CheckoutOrderRecordsInfo); null when a successful page
     * had no pagination info.
     */
    val cardDetailLiveData = MutableLiveData<PagedResult<*>?>()

    /**
     * Created on first access; every later caller, observer or poster, gets that same instance.
     */
    val checkoutAddCardLiveData by lazy { MutableLiveData<LoadResult<Any>>() }

    val checkoutDisableCardLiveData by lazy { MutableLiveData<LoadResult<Any>>() }

    /** The same LiveData, under the name the delete-card dialog reads. */
    val disableCardLiveData get() = checkoutDisableCardLiveData

    /** The crypto codes the checkout supports, for the records filter. */
    val checkoutStateLiveData = MutableLiveData<List<String?>>()

}
