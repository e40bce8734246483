/*
 * Rebuilds an EarnOverViewFragment.ProductsRewardEntity from a Parcel: first the reward name, then
 * a count, then that many serialized rewards. The list always has a count and no null flag, so it
 * is never null; a count of 0 gives an empty list.
 */
package io.garvotix.exchange.dashboard.earn.ui.overview

import io.garvotix.exchange.dashboard.earn.utils.EarnUtils
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ProductsRewardEntityCreator : Parcelable.Creator<EarnOverViewFragment.ProductsRewardEntity>{
    override fun createFromParcel(parcel: Parcel): EarnOverViewFragment.ProductsRewardEntity {
        val rewardName = parcel.readString()
        val count = parcel.readInt()
        val values = ArrayList<Serializable?>(count)
        for (i in 0 until count) {
            values.add(parcel.readSerializable())
        }
        // The elements are read as Serializable, so each one must be an EarnUtils.PrincipalReward
        // for the unchecked cast to hold.
        @Suppress("UNCHECKED_CAST")
        return EarnOverViewFragment.ProductsRewardEntity(rewardName.orEmpty(), values as List<EarnUtils.PrincipalReward>)
    }

    override fun newArray(size: Int): Array<out EarnOverViewFragment.ProductsRewardEntity?> {
        return arrayOfNulls(size)
    }
}
