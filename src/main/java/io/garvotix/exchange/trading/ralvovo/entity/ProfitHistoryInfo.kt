/*
 * Pairs a profit amount with its date, both kept as unparsed strings, and parcels them as two
 * strings in that order.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @param profit 收益额
 * @param date 时间
 *
 */
data class ProfitHistoryInfo(val profit: String, val date: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.profit)
        out.writeString(this.date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfitHistoryInfo> = object : Parcelable.Creator<ProfitHistoryInfo> {
            // Reads profit first and then date, matching writeToParcel; either value arriving as
            // null makes !! throw.
            override fun createFromParcel(parcel: Parcel): ProfitHistoryInfo = ProfitHistoryInfo(
                parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ProfitHistoryInfo?> = arrayOfNulls(size)
        }
    }
}
