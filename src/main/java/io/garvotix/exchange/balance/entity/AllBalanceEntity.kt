/*
 * Holds the user's balance totals by account type, all as USDT strings, and makes them Parcelable
 * so they can pass through Bundles or Intents. writeToParcel and createFromParcel must keep the
 * same field order, since a parcel is read strictly in sequence.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class AllBalanceEntity(
    val totalBalanceInUSDT: String,
    val cashBalanceInUSDT: String,
    val marginBalanceInUSDT: String,
    val futuresBalanceInUSDT: String,
    val investmentBalanceInUSDT: String,
    val miningBalanceInUSDT: String,
    val dotBalanceInUSDT: String
) : Parcelable {

    /**
     * Fields are written in constructor order. Reordering here without matching createFromParcel
     * would shift every value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalBalanceInUSDT)
        parcel.writeString(cashBalanceInUSDT)
        parcel.writeString(marginBalanceInUSDT)
        parcel.writeString(futuresBalanceInUSDT)
        parcel.writeString(investmentBalanceInUSDT)
        parcel.writeString(miningBalanceInUSDT)
        parcel.writeString(dotBalanceInUSDT)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, and naming the companion object CREATOR
     * produces that field.
     */
    companion object CREATOR : Parcelable.Creator<AllBalanceEntity> {
        override fun createFromParcel(parcel: Parcel): AllBalanceEntity {
            return AllBalanceEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the given size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<AllBalanceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
