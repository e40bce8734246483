/*
 * Holds a follow relationship's profit, fund, limit, stop, rate and leverage values and serializes
 * them through a Parcel. createFromParcel must read each field in exactly the order and type that
 * writeToParcel wrote it. Non-null strings are read back with assertions, and nullable ones are
 * read as they are. The optional leverage travels with a presence marker.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

data class FollowerFollowInfoEntity(
    val dailyProfit: String,
    var followFund: String,
    var followLimit: String,
    val nickName: String,
    var stopLoss: String,
    var stopProfit: String,
    val totalProfit: String,
    val traderId: String,
    val totalOrderCount: String,
    val followAsset: String,
    var followType: String,
    var followRate: String,
    var leverageMode: Int = 1,
    var leverage: Double?,
    val entryMoment: Int,
    val marginMode: String?,
    val accountFund: String?,
    val accountFundBalance: String?,
    val freeTransferableMargin: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dailyProfit)
        dest.writeString(followFund)
        dest.writeString(followLimit)
        dest.writeString(nickName)
        dest.writeString(stopLoss)
        dest.writeString(stopProfit)
        dest.writeString(totalProfit)
        dest.writeString(traderId)
        dest.writeString(totalOrderCount)
        dest.writeString(followAsset)
        dest.writeString(followType)
        dest.writeString(followRate)
        dest.writeInt(leverageMode)
        // A 0/1 marker goes before the double because a Parcel has no null double. For example,
        // leverage 20.0 is written as int 1 and then 20.0, while null is written as a lone int 0.
        if (leverage == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(leverage!!)
        }
        dest.writeInt(entryMoment)
        dest.writeString(marginMode)
        dest.writeString(accountFund)
        dest.writeString(accountFundBalance)
        dest.writeString(freeTransferableMargin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowerFollowInfoEntity> =
            object : Parcelable.Creator<FollowerFollowInfoEntity> {
                override fun createFromParcel(source: Parcel): FollowerFollowInfoEntity {
                    // Arguments follow constructor positions. The twelve asserted reads must line
                    // up with the twelve non-null strings written first; otherwise fields shift or
                    // an assertion throws. After them come leverageMode, the leverage marker and
                    // optional double, entryMoment, and the four nullable strings.
                    return FollowerFollowInfoEntity(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                         source.readInt(),
                        if (source.readInt() == 0) null else source.readDouble(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<FollowerFollowInfoEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
