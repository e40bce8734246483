/*
 * Holds one page of options contract results with its paging counters, and parcels the whole page
 * including every contract in it. The six paging integers go first, then the result count, then
 * each OptionsContractsInfo inline through its own writeToParcel. createFromParcel reads the same
 * sequence and rebuilds the list by calling OptionsContractsInfo.CREATOR once per counted entry.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionsContractsData(
    val count: Int,
    val page: Int,
    val page_size: Int,
    val num_pages: Int,
    val next: Int,
    val previous: Int,
    val results: List<OptionsContractsInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeInt(page)
        out.writeInt(page_size)
        out.writeInt(num_pages)
        out.writeInt(next)
        out.writeInt(previous)
        // list size first, then each entry written inline
        out.writeInt(results.size)
        for (item in results) {
            item.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<OptionsContractsData> {
        override fun createFromParcel(parcel: Parcel): OptionsContractsData {
            return OptionsContractsData(
                count = parcel.readInt(),
                page = parcel.readInt(),
                page_size = parcel.readInt(),
                num_pages = parcel.readInt(),
                next = parcel.readInt(),
                previous = parcel.readInt(),
                results = run {
                    // This is the count written just before the entries; a page of 3 results reads
                    // 3 here, followed by three back-to-back contract records.
                    val resultCount = parcel.readInt()
                    // Presizing to the count avoids regrowth, and a count of 0 gives an empty list
                    // because the loop body never runs.
                    val list = ArrayList<OptionsContractsInfo>(resultCount)
                    var i = 0
                    while (i != resultCount) {
                        // Each call consumes one full contract record, including its nested
                        // detail, so the parcel position advances to the next entry.
                        list.add(OptionsContractsInfo.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<OptionsContractsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsContractsData> = Creator()
    }
}
