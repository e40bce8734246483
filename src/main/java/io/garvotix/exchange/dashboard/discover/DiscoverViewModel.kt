package io.garvotix.exchange.dashboard.discover

import androidx.lifecycle.MutableLiveData
import app.loadstate.LoadResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.entity.discover.PageData

/**
 * Holds the Discover card's articles page; FragmentDiscover requests it and observes it here.
 */
class DiscoverViewModel : AutoDisposViewModel() {

    /** Null until the first request; then loading, the page, or the error. */
    val discoverData = MutableLiveData<LoadResult<PageData>>()
}
