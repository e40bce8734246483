/*
 * Rebuilds a RewardTaskBundle from a Parcel by reading a null flag, then a count, then that many
 * RewardTask entries through RewardTask.CREATOR, so the writing side must use exactly this layout
 * and order.
 */
package app.alert

import android.os.Parcel
import android.os.Parcelable

import io.garvotix.exchange.home.ui.nup.alert.windowmanager.RewardTaskBundle
import io.garvotix.exchange.home.ui.nup.entity.RewardTask

class RewardTaskBundleCreator : Parcelable.Creator<RewardTaskBundle> {
    override fun createFromParcel(parcel: Parcel): RewardTaskBundle {
        // A leading 0 marks a null task list, otherwise the size follows
        val list: ArrayList<RewardTask>?
        if (parcel.readInt() == 0) {
            list = null
        } else {
            val size = parcel.readInt()
            // Capacity is taken from the count just read, and tasks keep the order they were
            // written in.
            list = ArrayList(size)
            var i = 0
            while (i != size) {
                list.add(RewardTask.CREATOR.createFromParcel(parcel))
                i++
            }
        }
        return RewardTaskBundle(list)
    }

    override fun newArray(size: Int): Array<RewardTaskBundle?> {
        return arrayOfNulls(size)
    }
}
