/*
 * Carries APK download progress as a Parcelable value: the amount downloaded, a private total and
 * a status code that, unlike the other two, can be reassigned after construction.
 */
package io.garvotix.exchange.main.update.event

import android.os.Parcel
import android.os.Parcelable

data class DownloadApkProgressEvent(
    val current: Int,
    private val total: Int,
    var status: Int
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them (current, total, status);
     * changing one order without the other swaps values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    // Download progress in percent; 1 while the total size is not known yet.
    fun getPercent(): Int {
        if (total <= 0) return 1
        // Integer division truncates, so 1999 of 2000 gives 99 and 100 appears only once current
        // equals total.
        return current * 100 / total
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current)
        parcel.writeInt(total)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<DownloadApkProgressEvent> {
        override fun createFromParcel(parcel: Parcel): DownloadApkProgressEvent {
            return DownloadApkProgressEvent(parcel)
        }

        override fun newArray(size: Int): Array<DownloadApkProgressEvent?> {
            return arrayOfNulls(size)
        }
    }

}
