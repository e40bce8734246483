/*
 * Holds a position mode string for one symbol and makes it Parcelable by hand, so it can travel in
 * Bundles or Intents.
 */
package io.garvotix.exchange.trading.entitytype

import android.os.Parcel
import android.os.Parcelable

data class PositionMode(
    val positionMode: String,
    val symbol: String,
) : Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PositionMode> =
            object : Parcelable.Creator<PositionMode> {
                override fun createFromParcel(source: Parcel): PositionMode {
                    // Fields are read in the same order writeToParcel writes them. The !!
                    // assertions throw if either string arrives as null.
                    val positionMode : String = source.readString()!!
                    val symbol : String = source.readString()!!

                    return PositionMode(positionMode,symbol)
                }

                override fun newArray(size: Int): Array<PositionMode?> {
                    return arrayOfNulls(size)
                }
            }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order, positionMode then symbol, must stay in step with createFromParcel.
        dest.writeString(positionMode);
        dest.writeString(symbol);
    }
}
