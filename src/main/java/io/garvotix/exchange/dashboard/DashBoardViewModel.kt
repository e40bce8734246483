package io.garvotix.exchange.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.room.serviceWithLoading
import app.api.MainApi
import app.loadstate.LoadResult
import io.garvotix.exchange.dashboard.entity.activity.ActivityInfo
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper

class DashBoardViewModel : HomeInitViewModel() {

    /** The home banners: the cached list first, then the server's. */
    val homeBannerList = MutableLiveData<LoadResult<*>>()
    /** How many of the newest messages this device has not stored yet. */
    val unreadMessageCount = MutableLiveData<LoadResult<Int>>()
    val announcementList = MutableLiveData<LoadResult<List<ActivityInfo>>>()

    /**
     * Fetches the newest page of messages and posts how many of them are not yet stored on this
     * device (see MessageListCounter) to unreadMessageCount.
     */
    fun loadMessageList() {
        unreadMessageCount.serviceWithLoading(MainApi::class.java)
            .getPageList(0L, MESSAGE_PAGE_SIZE)
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .map { page -> MessageListCounter(this).invoke(page) }
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(unreadMessageCount))
    }


    companion object {
        internal const val DEFAULT_TYPE = 0

        // The message centre's page size.
        private const val MESSAGE_PAGE_SIZE = 20

    }

}
