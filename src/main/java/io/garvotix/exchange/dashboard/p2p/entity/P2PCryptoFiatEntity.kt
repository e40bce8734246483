/*
 * Lets fiat and crypto lists travel through an Android Parcel. writeToParcel writes each list's
 * size and then its entries, with all fiat entries before any crypto entries. The Parcel
 * constructor reads them back in that same order through each entry type's CREATOR, so both sides
 * must change together.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable

data class P2PCryptoFiatEntity(
    val fiatList: List<FiatListEntity>,
    val cryptoList: List<CryptoListEntity>

) : Parcelable {
    // Each list is read as its size followed by that many entries
    constructor(parcel: Parcel) : this(
            ArrayList<FiatListEntity>().also { list ->
                val size = parcel.readInt()
                // Each entry's CREATOR must read exactly what its writeToParcel wrote, or the
                // crypto read below starts at the wrong offset. A size of 0 gives an empty list.
                for (index in 0 until size) list.add(FiatListEntity.CREATOR.createFromParcel(parcel))
            },
            ArrayList<CryptoListEntity>().also { list ->
                val size = parcel.readInt()
                for (index in 0 until size) list.add(CryptoListEntity.CREATOR.createFromParcel(parcel))
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fiatList.size)
        for (fiat in fiatList) {
            fiat.writeToParcel(parcel, flags)
        }
        // Written only after every fiat entry, matching the read order.
        parcel.writeInt(cryptoList.size)
        for (crypto in cryptoList) {
            crypto.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<P2PCryptoFiatEntity> {
        override fun createFromParcel(parcel: Parcel): P2PCryptoFiatEntity {
            return P2PCryptoFiatEntity(parcel)
        }

        override fun newArray(size: Int): Array<P2PCryptoFiatEntity?> {
            return arrayOfNulls(size)
        }
    }
}
