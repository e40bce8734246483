/*
 * Holds three trading-notice flags (cash, futures and init) and passes them through a Parcel as
 * three ints, with 1 for true and 0 for false; any nonzero int reads back as true.
 */
package io.garvotix.exchange.account.ui.mine.notification.entity

import android.os.Parcel
import android.os.Parcelable

data class TradingNoticeSwitchStatus(
    val cashTradingNoticeSwitch: Boolean,
    val futuresTradingNoticeSwitch: Boolean,
    val initTradingNoticeSwitch: Boolean
) :Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order cash, futures, init must match the positional reads in createFromParcel,
        // because a Parcel stores values by position and not by name.
        parcel.writeInt(if (cashTradingNoticeSwitch) 1 else 0)
        parcel.writeInt(if (futuresTradingNoticeSwitch) 1 else 0)
        parcel.writeInt(if (initTradingNoticeSwitch) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradingNoticeSwitchStatus> {
        override fun createFromParcel(parcel: Parcel): TradingNoticeSwitchStatus {
            return TradingNoticeSwitchStatus(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TradingNoticeSwitchStatus?> {
            return arrayOfNulls(size)
        }
    }

}
