/*
 * Wraps a follower's deposit, profit, optional PnL and account fund totals as strings and passes
 * them through a Parcel in one fixed field order.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

data class FollowerInfoEntity(
    val totalDeposit: String,
    val totalProfit: String,
    val totalPnl: String?,
    val todayPnl: String?,
    val totalAccountFund: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(totalDeposit)
        dest.writeString(totalProfit)
        // The last three may be null; Parcel.writeString accepts null and readString returns it,
        // so no presence marker is needed.
        dest.writeString(totalPnl)
        dest.writeString(todayPnl)
        dest.writeString(totalAccountFund)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowerInfoEntity> =
            object : Parcelable.Creator<FollowerInfoEntity> {
                override fun createFromParcel(source: Parcel): FollowerInfoEntity {
                    // The first two reads are asserted non-null because they were written from
                    // non-null properties, and reordering either side would break the pairing of
                    // fields.
                    return FollowerInfoEntity(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<FollowerInfoEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
