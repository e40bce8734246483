/*
 * Builds a JSON body from the asset, the chain and the slatepack and posts it through
 * WalletApi.createDepositSlatepack. The reply passes the shared HTTP-result handling and reaches
 * depositResult through createObserver.
 */
package io.garvotix.exchange.balance.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.WalletApi
import app.datetime.JsonRequestBody
import app.loadstate.LoadResult
import io.garvotix.exchange.balance.entity.DepositSlatepackEntity
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * MWC deposits: the user pastes the sender's slatepack and the server answers with the signed
 * response slatepack, published through depositResult.
 */
class DepositMwcViewModel : AutoDisposViewModel() {

    val depositResult = MutableLiveData<LoadResult<DepositSlatepackEntity>>()

    fun depositSlatepack(asset: String?, blockchain: String?, slatepack: String?) {
        // Null arguments go into the map as they are. The map becomes the JSON body, with the keys
        // asset, blockchain and slatepack.
        val params = HashMap<String, String?>()
        params["asset"] = asset
        params["blockchain"] = blockchain
        params["slatepack"] = slatepack
        // The same depositResult is given to serviceWithLoading and to createObserver, so this one
        // LiveData carries the request's states.
        androidx.room.AppHelpers.serviceWithLoading(depositResult, WalletApi::class.java)
            .createDepositSlatepack(JsonRequestBody.jsonBodyFromHashMap(params))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(depositResult))
    }
}
