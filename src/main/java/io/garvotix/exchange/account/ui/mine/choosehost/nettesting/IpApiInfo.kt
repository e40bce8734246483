/*
 * Parcelable record of IP lookup details whose six fields all accept null. writeToParcel writes
 * them in declaration order and the companion CREATOR reads them back in that order, so a null
 * field comes back as null rather than failing.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.os.Parcel
import android.os.Parcelable

data class IpApiInfo(val ip: String?,
                     val country:String?,
                     val region: String?,
                     val city: String?,
                     val org: String?,
                     val source: String?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ip);
        parcel.writeString(country)
        parcel.writeString(region)
        parcel.writeString(city)
        parcel.writeString(org)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IpApiInfo> {
        override fun createFromParcel(parcel: Parcel): IpApiInfo {
            return IpApiInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<IpApiInfo?> {
            return arrayOfNulls(size)
        }
    }
}
