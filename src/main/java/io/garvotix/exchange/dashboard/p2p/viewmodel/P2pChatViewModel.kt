/*
 * Sends chat messages for a P2P order and holds three LiveData holders that the chat screen can
 * observe. sendMessage builds a map of fields, turns it into a JSON body and posts it through the
 * P2P API, which Retrofit creates. RxSchedulersHelper sets the threads, and createObserver routes
 * the reply into sendMessageState.
 */
package io.garvotix.exchange.dashboard.p2p.viewmodel

import androidx.lifecycle.MutableLiveData

import app.api.P2pApi
import app.callback.SwitchCallback
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.loadstate.LoadResult

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity
import io.garvotix.exchange.dashboard.p2p.entity.ChatRTokenData
import io.garvotix.exchange.utils.RxSchedulersHelper

class P2pChatViewModel : AutoDisposViewModel() {
    /** The chat token the socket logs in with. */
    val chatMessages = MutableLiveData<LoadResult<ChatRTokenData>>()
    val sendMessageState = MutableLiveData<LoadResult<ChatMsgEntity>>()
    /** The order's message history. */
    val chatState = MutableLiveData<LoadResult<List<ChatMsgEntity>>>()

    /**
     * Observer for the history request: the loaded messages are marked as sent and posted to
     * chatState.
     */
    fun provideCallback(): SwitchCallback = SwitchCallback(this, 16)

    fun sendMessage(contentType: Int, content: String, orderId: String?) {
        // An empty LoadResult is posted before the request starts, so observers see a new send
        // instead of the last send's result.
        sendMessageState.value = LoadResult()
        val params: MutableMap<String, Any?> = HashMap()
        params["orderId"] = orderId
        params["content"] = content
        params["contentType"] = contentType
        // The send time is the device clock in epoch milliseconds, sent as a string rather than a
        // number.
        params["msgSendTime"] = "${System.currentTimeMillis()}"
        RetrofitFactory.createService(P2pApi::class.java)
                .sendChatMsg(JsonRequestBody.jsonBodyFromMap(params)).compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(sendMessageState))
    }
}
