/*
 * Rebuilds a DomainList by reading two strings in write order. The !! operator throws if either
 * read returns null.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.os.Parcel
import android.os.Parcelable

class DomainListCreator : Parcelable.Creator<DomainList> {
    override fun createFromParcel(parcel: Parcel) = DomainList(parcel.readString()!!, parcel.readString()!!)
    override fun newArray(size: Int): Array<DomainList?> = arrayOfNulls(size)
}
