/*
 * Holds one on/off flag for the trading-notice switch and carries it across a Parcel as a single
 * int: true is written as 1, and any nonzero int reads back as true.
 */
package io.garvotix.exchange.account.ui.mine.notification.entity

import android.os.Parcel
import android.os.Parcelable

data class SetTradingNoticeSwitchStatus(
    val on: Boolean
): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(on) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SetTradingNoticeSwitchStatus> {
        override fun createFromParcel(parcel: Parcel): SetTradingNoticeSwitchStatus {
            return SetTradingNoticeSwitchStatus(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SetTradingNoticeSwitchStatus?> {
            return arrayOfNulls(size)
        }
    }


}
