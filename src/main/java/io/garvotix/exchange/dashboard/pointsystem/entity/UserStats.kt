/*
 * Makes a pair of BigDecimal values, current progress and next threshold, Parcelable so they can
 * go into a Bundle or Intent. Both values are written as Serializable objects and read back with
 * casts, so the read order in CREATOR must match the write order here.
 */
package io.garvotix.exchange.dashboard.pointsystem.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class UserStats(val currentProgress: BigDecimal,
                     val nextThreshold: BigDecimal) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // currentProgress is written first, then nextThreshold; reordering these lines without
        // changing createFromParcel would swap the two values on restore.
        dest.writeSerializable(currentProgress)
        dest.writeSerializable(nextThreshold)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserStats> = object : Parcelable.Creator<UserStats> {
            override fun createFromParcel(parcel: Parcel): UserStats {
                // The first read yields currentProgress and the second nextThreshold, mirroring
                // writeToParcel.
                return UserStats(
                        parcel.readSerializable() as BigDecimal,
                        parcel.readSerializable() as BigDecimal)
            }

            override fun newArray(size: Int): Array<UserStats?> {
                return arrayOfNulls(size)
            }
        }
    }
}
