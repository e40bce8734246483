package io.garvotix.exchange.dashboard.search

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG
import app.loadstate.LoadResult

class SearchCryptoViewModel : AutoDisposViewModel() {
    /**
     * The sort starts on popularity. The lazy value is created on the first getSearchType call and
     * reused after that.
     */
    val searchType = lazy { MutableLiveData(SEARCH_TAG.POP_H_L)}

    val liveDataCrypto = lazy { MutableLiveData<LoadResult>() }

    fun getSearchType(): MutableLiveData<SEARCH_TAG> {
        return searchType.value
    }
}
