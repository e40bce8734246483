package io.garvotix.exchange.dashboard.search

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG
import app.loadstate.LoadResult
import io.garvotix.exchange.dashboard.entity.CryptoAsset

class SearchCryptoViewModel : AutoDisposViewModel() {
    /**
     * The sort starts on popularity. The LiveData is created on first access and reused after
     * that.
     */
    val searchType by lazy { MutableLiveData(SEARCH_TAG.POP_H_L) }

    val liveDataCrypto by lazy { MutableLiveData<LoadResult<List<CryptoAsset>>>() }
}
