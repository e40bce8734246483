/*
 * Holds a named profit snapshot: an amount, a rate and a timestamp, parcelled by hand in
 * constructor order.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

data class ProfitInfo(val nickName: String, val profit: Double, val profitRate: Double, val snapshotTime: Long) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order string, double, double, long must match createFromParcel, or profit and profitRate
     * would swap silently because they share a type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.nickName)
        out.writeDouble(this.profit)
        out.writeDouble(this.profitRate)
        out.writeLong(this.snapshotTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfitInfo> = object : Parcelable.Creator<ProfitInfo> {
            // A null nickName in the parcel makes !! throw.
            override fun createFromParcel(parcel: Parcel): ProfitInfo = ProfitInfo(
                parcel.readString()!!, parcel.readDouble(), parcel.readDouble(), parcel.readLong()
            )

            override fun newArray(size: Int): Array<ProfitInfo?> = arrayOfNulls(size)
        }
    }
}
