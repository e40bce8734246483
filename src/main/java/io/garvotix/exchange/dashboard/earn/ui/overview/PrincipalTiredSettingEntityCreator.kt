/*
 * Rebuilds an EarnOverViewFragment.PrincipalTiredSettingEntity from a Parcel by reading values in
 * a fixed order. The order is asset code, principal, a null flag with a counted list of
 * serializable tier settings, extra text, a compound flag and days. The writer must use the same
 * order, or every later field is misread. Null strings become empty strings.
 */
package io.garvotix.exchange.dashboard.earn.ui.overview

import io.garvotix.exchange.dashboard.earn.entity.TieredSetting
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class PrincipalTiredSettingEntityCreator : Parcelable.Creator<EarnOverViewFragment.PrincipalTiredSettingEntity>{
    override fun createFromParcel(parcel: Parcel): EarnOverViewFragment.PrincipalTiredSettingEntity {
        val assetCode = parcel.readString()
        val principal = parcel.readString()
        // A zero flag marks a null list; otherwise the element count follows
        val tiredSetting = if (parcel.readInt() == 0) null else {
            val count = parcel.readInt()
            val list = ArrayList<Serializable?>(count)
            for (i in 0 until count) {
                list.add(parcel.readSerializable())
            }
            list
        }
        val extraText = parcel.readString()
        // Any nonzero int reads as true.
        val isCompound = parcel.readInt() != 0
        val days = parcel.readInt()
        // The list is built as Serializable elements, so each one must really be a TieredSetting
        // for this cast to hold at use.
        @Suppress("UNCHECKED_CAST")
        return EarnOverViewFragment.PrincipalTiredSettingEntity(
            assetCode.orEmpty(), principal.orEmpty(), tiredSetting as List<TieredSetting>?, extraText.orEmpty(), isCompound, days
        )
    }

    /**
     * Slots start as null and are filled by the caller.
     */
    override fun newArray(size: Int): Array<out EarnOverViewFragment.PrincipalTiredSettingEntity?> {
        return arrayOfNulls(size)
    }
}
