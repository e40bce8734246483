/*
 * Carries a trader's profit-share figures as four strings and makes them Parcelable so they can
 * pass between Android components; writeToParcel and CREATOR.createFromParcel must keep the same
 * field order.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

data class TraderProfitInfo(
    // 分润比例
    val shareRate: String,
    // 总收益
    val totalProfit: String,
    // 昨日收益
    val yesterdayProfit: String,
    // 上期收益
    val preProfit: String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order and createFromParcel reads them back by position, so
     * reordering either side shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareRate)
        parcel.writeString(totalProfit)
        parcel.writeString(yesterdayProfit)
        parcel.writeString(preProfit)
    }

    companion object CREATOR : Parcelable.Creator<TraderProfitInfo> {
        override fun createFromParcel(parcel: Parcel): TraderProfitInfo {
            return TraderProfitInfo(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<TraderProfitInfo?> {
            return arrayOfNulls(size)
        }
    }


}
