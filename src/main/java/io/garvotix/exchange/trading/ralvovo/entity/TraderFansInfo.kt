/*
 * Describes one follower of a trader, including cost, order count, follow rate and fund balance,
 * and passes it between Android components as a Parcelable. writeToParcel and the nested Creator
 * handle the nine fields in one fixed order, so adding or reordering a field means changing both
 * together.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

data class TraderFansInfo(
    val accountId: String,
    val avgCost: Double,
    val nickName: String,
    val totalOrders: Int,
    val userId: String,
    val followRate: Double,
    val followType: String,
    val hasPosition: Boolean?,
    val accountFundBalance: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeDouble(avgCost)
        parcel.writeString(nickName)
        parcel.writeInt(totalOrders)
        parcel.writeString(userId)
        parcel.writeDouble(followRate)
        parcel.writeString(followType)
        // The nullable Boolean is stored as a presence int followed by a value int: null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        if (hasPosition == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            if (hasPosition) parcel.writeInt(1) else parcel.writeInt(0)
        }
        // This field is written last and read back without a non-null assertion, so a null balance
        // comes back as null.
        parcel.writeString(accountFundBalance)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TraderFansInfo> {
        override fun createFromParcel(parcel: Parcel): TraderFansInfo {
            return TraderFansInfo(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                // a leading 0 marks a null value, otherwise the flag itself follows
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt()!=0 },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TraderFansInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TraderFansInfo> = Creator()
    }
}
