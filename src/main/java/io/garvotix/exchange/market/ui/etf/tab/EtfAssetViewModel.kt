package io.garvotix.exchange.market.ui.etf.tab

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import app.loadstate.LoadResult

/**
 * Each LiveData is created on first access only. The instance is scoped to whichever owner passes
 * it to ViewModelProvider.
 */
class EtfAssetViewModel : AutoDisposViewModel() {

    val etfRebalancedRecordLiveData: MutableLiveData<LoadResult<Any>> by lazy { // ETF 调仓
        MutableLiveData()
    }

    val etfMergeSplitRecordLiveData: MutableLiveData<LoadResult<Any>> by lazy { // ETF 合并和分拆
        MutableLiveData()
    }

    /**
     * Fed by EtfAssetFragment.loadEtfBalance and observed in its onViewCreated.
     */
    val spotEtfBalanceLiveData: MutableLiveData<LoadResult<Any>> by lazy {
        MutableLiveData()
    }

    val checkTermsSingedLiveData: MutableLiveData<LoadResult<Any>> by lazy {
        MutableLiveData()
    }
    val signTermsLiveData: MutableLiveData<LoadResult<Any>> by lazy {
        MutableLiveData()
    }

    /** The ETF terms signing result, as the k-line screen observes it (a Lazy of the live data). */
    @JvmField
    val termsSigned: Lazy<MutableLiveData<LoadResult<Any>>> = lazy { signTermsLiveData }

    /** The same holder, under the name the signing call uses. */
    val termsLiveData: Lazy<MutableLiveData<LoadResult<Any>>>
        get() = termsSigned


}
