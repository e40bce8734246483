/*
 * Pairs the Apple and Google sign-in bindings and parcels them by having each SignInEntity write
 * itself in turn, Apple first, then Google.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import android.os.Parcel
import android.os.Parcelable

data class ThirdSignInBindEntity(
    val apple: SignInEntity,
    val google: SignInEntity
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        apple.writeToParcel(parcel, flags)
        google.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThirdSignInBindEntity> by ThirdSignInBindEntityCreator()
}
