/*
 * Carries an agreement flag and a list of asset strings between Android components by writing and
 * reading them through a Parcel, in the same fixed order on both sides.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

data class FollowerConfigEntity(val agreementFlag: Int, var assetList: List<String>) :
    Parcelable {
    fun isAgreeFollowerProtocol(): Boolean {
        // Only the exact value 1 counts as agreed, so 0, negative or any other number returns
        // false.
        return agreementFlag == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(agreementFlag)
        dest.writeStringList(assetList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowerConfigEntity> =
            object : Parcelable.Creator<FollowerConfigEntity> {
                override fun createFromParcel(`in`: Parcel): FollowerConfigEntity {
                    // Reads the int first and then the list, mirroring the order writeToParcel
                    // used.
                    return FollowerConfigEntity(`in`.readInt(), `in`.createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<FollowerConfigEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
