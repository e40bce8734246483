package android.support.v4.media

import android.os.Parcel

/**
 * Receives a media item written into a parcel, or null when no item was found. The receiver
 * reads the item and recycles the parcel.
 */
interface MediaItemParcelReceiver {
    fun onParcel(parcel: Parcel?)
}
