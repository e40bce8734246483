/*
 * Parcelable holder of platform, version, locale and ip, written as four strings in that order.
 * DomainMetaCreator reads them back in the same order, so a change on one side needs the other.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.os.Parcel
import android.os.Parcelable

data class DomainMeta(val platform:String, val version:String, val locale:String, val ip:String):Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(platform)
        out.writeString(version)
        out.writeString(locale)
        out.writeString(ip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = DomainMetaCreator()
    }
}
