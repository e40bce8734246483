/*
 * Carries one string id as a Parcelable, so it can be put in a Bundle or Intent. writeToParcel and
 * createFromParcel each handle that single string in the same slot.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Account(
    val id: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = Creator()
    }

    class Creator : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            // The non-null assertion holds because writeToParcel only ever writes the non-null id.
            return Account(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
    }

    /**
     * Zero means the parcel holds no file descriptors, since only a string is written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
