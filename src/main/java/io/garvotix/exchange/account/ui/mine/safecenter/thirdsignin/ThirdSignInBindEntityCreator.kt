/*
 * Reads a ThirdSignInBindEntity back from a Parcel with two consecutive SignInEntity reads.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import android.os.Parcel
import android.os.Parcelable

class ThirdSignInBindEntityCreator : Parcelable.Creator<ThirdSignInBindEntity> {
    override fun createFromParcel(parcel: Parcel): ThirdSignInBindEntity {
        // The first read becomes apple and the second becomes google, matching the write order;
        // swapping them would exchange the two bindings.
        return ThirdSignInBindEntity(
            SignInEntity.CREATOR.createFromParcel(parcel),
            SignInEntity.CREATOR.createFromParcel(
                parcel
            )
        )
    }

    override fun newArray(size: Int): Array<ThirdSignInBindEntity?> {
        return arrayOfNulls(size)
    }
}
