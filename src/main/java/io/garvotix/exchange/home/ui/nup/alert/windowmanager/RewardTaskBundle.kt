/*
 * Wraps an optional list of RewardTask for parceling: writing emits a presence flag, then the
 * size, then each task's own data. Reading is delegated to RewardTaskBundleCreator, which must
 * consume this same layout.
 */
package io.garvotix.exchange.home.ui.nup.alert.windowmanager

import android.os.Parcel
import android.os.Parcelable

import io.garvotix.exchange.home.ui.nup.entity.RewardTask

import app.alert.RewardTaskBundleCreator

data class RewardTaskBundle(
    val taskList: List<RewardTask>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardTaskBundle> = RewardTaskBundleCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only flag 0, while an empty list writes 1 followed by size 0, so the
        // two stay distinct.
        if (taskList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(taskList.size)
            taskList.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }
}
