/*
 * Holds an address and an ip string and writes them to and reads them from an Android Parcel, so
 * the pair can be passed in an Intent or Bundle.
 */
package io.garvotix.exchange.core.logcatch.entity

import android.os.Parcel
import android.os.Parcelable

class IpInfo : Parcelable {

    var address: String
    var ip: String

    constructor(address: String, ip: String)  {
        this.address = address
        this.ip = ip
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.address)
        out.writeString(this.ip)
    }
    companion object CREATOR : Parcelable.Creator<IpInfo> {
        /**
         * Reads the strings in the order writeToParcel wrote them, address then ip; swapping
         * either side would swap the fields, and a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): IpInfo {
            return IpInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IpInfo?> {
            return arrayOfNulls(size)
        }
    }
}
