/*
 * Rebuilds a DomainMeta from four strings read in write order. A null read throws through !!.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.os.Parcel
import android.os.Parcelable

class DomainMetaCreator : Parcelable.Creator<DomainMeta> {
    override fun createFromParcel(parcel: Parcel) = DomainMeta(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    override fun newArray(size: Int): Array<DomainMeta?> = arrayOfNulls(size)
}
