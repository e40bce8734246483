/*
 * Rebuilds a HeaderActionConfig from a parcel in a fixed field order. It reads a string, two ints
 * that may be null, a view callback, another int that may be null, a second callback and a boolean
 * that may be null. A leading int flag of 0 marks each nullable int or boolean as null.
 */
package io.garvotix.exchange.base.ui

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class HeaderActionConfigCreator : Parcelable.Creator<BaseMaxHeightBottomDialogFragment.HeaderActionConfig> {
    override fun createFromParcel(parcel: Parcel): BaseMaxHeightBottomDialogFragment.HeaderActionConfig {
        return BaseMaxHeightBottomDialogFragment.HeaderActionConfig(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as ((View) -> Unit)?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as ((View) -> Unit)?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
    }

    override fun newArray(size: Int): Array<BaseMaxHeightBottomDialogFragment.HeaderActionConfig?> {
        return arrayOfNulls(size)
    }
}
