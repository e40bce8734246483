/*
 * Parcelable pair of a code and a domain, written as two strings, code first. DomainListCreator
 * must read them in that same order.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.os.Parcel
import android.os.Parcelable

data class DomainList(val code:String, val domain:String): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(domain)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = DomainListCreator()
    }
}
