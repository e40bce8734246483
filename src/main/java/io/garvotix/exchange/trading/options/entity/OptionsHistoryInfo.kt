/*
 * Carries one page of options history: a count, paging numbers, nullable next/previous flags and a
 * nullable list of Result rows. The secondary constructor reads a Parcel in exactly the order
 * writeToParcel writes it.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionsHistoryInfo(
    val count: Int,
    val next: Boolean?,
    val num_pages: Int,
    val page: Int,
    val page_size: Int,
    val previous: Boolean?,
    val results: List<Result>?
) : Parcelable {
    /**
     * Each nullable Boolean is read as a presence int and then a 0/1 value only when present; any
     * change in read order shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // Items are written back to back after the size, with no per-item null flag
            val size = parcel.readInt()
            ArrayList<Result>(size).apply {
                repeat(size) { add(Result.CREATOR.createFromParcel(parcel)) }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // Example: true writes 1 then 1, false writes 1 then 0, and null writes a single 0 with
        // nothing after it.
        if (next == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (next) 1 else 0)
        }
        parcel.writeInt(num_pages)
        parcel.writeInt(page)
        parcel.writeInt(page_size)
        if (previous == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (previous) 1 else 0)
        }
        // An empty list writes 1 then size 0 and reads back as an empty list, not null; each
        // item's bytes come from Result.writeToParcel.
        if (results == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(results.size)
            results.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionsHistoryInfo> {
        override fun createFromParcel(parcel: Parcel): OptionsHistoryInfo {
            return OptionsHistoryInfo(parcel)
        }

        override fun newArray(size: Int): Array<OptionsHistoryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
