/*
 * Describes one third-party sign-in binding as a brand number, an email and a status, written as
 * int, string, int. Reading is delegated to SignInEntityCreator, which must follow this order.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import android.os.Parcel
import android.os.Parcelable

data class SignInEntity(
    val brand: Int,
    val email: String,
    val status: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(brand)
        parcel.writeString(email)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInEntity> by SignInEntityCreator()
}
