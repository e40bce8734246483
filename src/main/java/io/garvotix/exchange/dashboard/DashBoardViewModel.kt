package io.garvotix.exchange.dashboard

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel

class DashBoardViewModel : HomeInitViewModel() {

    val messageList = MutableLiveData<Any>()
    val bannerList = MutableLiveData<Any>()
    val announcementList = MutableLiveData<Any>()


    companion object {
        internal const val DEFAULT_TYPE = 0

    }

}
