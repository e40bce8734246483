/*
 * Parcelable holders for price alert rules grouped by asset. Each entity carries an asset name, an
 * expansion flag and a mutable list of rule records for that asset.
 */
package io.garvotix.exchange.kline.ui.pricenoti.entity

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PriceNotificationEntity(
    var isExpansion:Boolean,
    var assetName:String,
    var userCoinPriceAlertRuleInfo:MutableList<UserCoinPriceAlertRuleInfo>
):Parcelable{

    @SuppressLint("ParcelCreator")
    @Parcelize
    class UserCoinPriceAlertRuleInfo(
        var id: String? = null,
        var assetType: String? = null,
        var asset: String? = null,
        var alertType: String? = null,
        var triggerRule: Int = 0,
        var expectPrice: Double = 0.0,
        var initPrice: Double = 0.0,
        var percentage: Double = 0.0,
        var createTime: String? = null
    ):Parcelable{
    }

}
