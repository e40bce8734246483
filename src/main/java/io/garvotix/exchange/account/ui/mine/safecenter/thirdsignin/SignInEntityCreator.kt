/*
 * Rebuilds a SignInEntity by reading brand, email and status in the same order that
 * SignInEntity.writeToParcel writes them.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import android.os.Parcel
import android.os.Parcelable

class SignInEntityCreator: Parcelable.Creator<SignInEntity> {
    override fun createFromParcel(parcel: Parcel): SignInEntity {
        val brand = parcel.readInt()
        // The cast throws if the parcel holds a null string, because email is non-null.
        val email = parcel.readString() as String
        val status = parcel.readInt()

        return SignInEntity(
            brand = brand,
            email = email,
            status = status
        )
    }

    override fun newArray(size: Int): Array<SignInEntity?> {
        return arrayOfNulls(size)
    }
}
