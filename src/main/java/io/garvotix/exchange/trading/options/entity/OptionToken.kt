/*
 * Wraps a single token string so it can be passed as an Android Parcelable. The string is the only
 * value written, and createFromParcel reads it back, throwing through !! if the parcel holds null
 * there.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionToken(
        val token: String
)  : Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(token)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<OptionToken> {
                override fun createFromParcel(parcel: Parcel): OptionToken {
                        return OptionToken(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<OptionToken?> {
                        return arrayOfNulls(size)
                }
        }
}
