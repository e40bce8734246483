package io.garvotix.exchange.kline.ui.pricenoti

import androidx.lifecycle.MutableLiveData
import app.api.PushApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.kline.ui.pricenoti.type.FrequencyType
import io.garvotix.exchange.kline.ui.pricenoti.type.NotificationType
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * Price alerts: the condition and frequency picked for a new alert, the user's alerts, and the
 * results of adding and deleting one. List results carry the whole BaseHttpResult.
 */
class PriceNotiViewModel : AutoDisposViewModel() {

    val notificationType = MutableLiveData(NotificationType.PRICE_RISES)
    val frequencyType = MutableLiveData(FrequencyType.ONLY_ONCE)

    val priceNotificationListLiveData = MutableLiveData<LoadResult<*>>()
    val deletePriceNotificationLiveData = MutableLiveData<LoadResult<*>>()
    val addPriceNotificationLiveData = MutableLiveData<LoadResult<*>>()

    /**
     * Loads the alerts of one asset type ("1" futures, "2" spot), limited to one asset when asset
     * is not empty.
     */
    fun requestPriceNotificationList(assetType: String, asset: String) {
        val params = HashMap<String, String>()
        params["assetType"] = assetType
        if (asset.isNotEmpty()) {
            params["asset"] = asset
        }
        priceNotificationListLiveData.value = LoadResult<Any>()
        RetrofitFactory.createService<PushApi>(PushApi::class.java)
            .getPriceNotifications(params)
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(priceNotificationListLiveData))
    }

    fun deletePriceNotification(id: String) {
        deletePriceNotificationLiveData.value = LoadResult<Any>()
        RetrofitFactory.createService<PushApi>(PushApi::class.java)
            .deletePushSubscription(JsonRequestBody.createRequestBody(id, "id"))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(deletePriceNotificationLiveData))
    }

    /**
     * Adds an alert on the asset with the chosen condition and frequency. Price conditions fire at
     * expectPrice; percentage conditions at the given fraction (0.05 is 5%) from initPrice.
     */
    fun addPriceNotification(
        asset: String,
        assetType: String,
        expectPrice: String,
        percentage: String,
        initPrice: String
    ) {
        val body = HashMap<String, Any>()
        body["asset"] = asset
        body["assetType"] = assetType
        body["alertType"] = (notificationType.value ?: NotificationType.PRICE_RISES).value
        body["triggerRule"] = (frequencyType.value ?: FrequencyType.ONLY_ONCE).value
        body["expectPrice"] = expectPrice
        body["percentage"] = percentage
        body["initPrice"] = initPrice
        addPriceNotificationLiveData.value = LoadResult<Any>()
        RetrofitFactory.createService<PushApi>(PushApi::class.java)
            .addPushSubscription(JsonRequestBody.createRequestBodyMap(body))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(addPriceNotificationLiveData))
    }
}
