/*
 * Holds the restriction flags for a user and moves them through a Parcel. Each nullable Boolean is
 * written as a presence int, then a 0/1 value only when present. createFromParcel reads fields
 * back in the exact order writeToParcel writes them, so both must change together.
 */
package io.garvotix.exchange.main.entitiy

import android.os.Parcel
import android.os.Parcelable

data class KrRestrictCheck(
    val ipRestricted: Boolean?,
    val needKyc: Boolean?,
    val fiatPaymentRestricted: Boolean?,
    val restrictedAssetList: List<String>?,
    val depositNeedKyc: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // null writes [0], true writes [1, 1] and false writes [1, 0].
        if (ipRestricted == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (ipRestricted) 1 else 0)
        }
        if (needKyc == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (needKyc) 1 else 0)
        }
        if (fiatPaymentRestricted == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (fiatPaymentRestricted) 1 else 0)
        }

        // The list sits between the third and fourth flags. createStringArrayList reads it back at
        // the same position.
        parcel.writeStringList(restrictedAssetList)
        if (depositNeedKyc == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (depositNeedKyc) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<KrRestrictCheck> {
        override fun createFromParcel(parcel: Parcel): KrRestrictCheck {
            return KrRestrictCheck(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<KrRestrictCheck?> {
            return arrayOfNulls(size)
        }
    }
}
