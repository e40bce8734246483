/*
 * State shared at activity scope for the follower list: paged follower results, an action channel
 * such as follower removal, and a page counter.
 */
package io.garvotix.exchange.trading.ralvovo.trader.fans

import androidx.lifecycle.MutableLiveData

import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.ralvovo.entity.TraderFansInfo

class FollowViewModel : AutoDisposViewModel() {

    val fansData = MutableLiveData<RhPageResult<TraderFansInfo>>()
    val actionData = MutableLiveData<Any>()

    /**
     * Starts at 1 and is incremented by LoadFansListCallback after each page it receives.
     */
    var pageNumber = 1

}
