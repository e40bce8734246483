/*
 * Rebuilds a DialogBottomConfig from a parcel by reading its fields in a fixed order. It reads two
 * ints as booleans, where any nonzero value is true, then two strings, then two serializable view
 * callbacks. The writer must use the same order.
 */
package io.garvotix.exchange.base.ui

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class DialogBottomConfigCreator : Parcelable.Creator<BaseMaxHeightBottomDialogFragment.DialogBottomConfig> {
    override fun createFromParcel(parcel: Parcel): BaseMaxHeightBottomDialogFragment.DialogBottomConfig {
        return BaseMaxHeightBottomDialogFragment.DialogBottomConfig(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as ((View) -> Unit)?,
            parcel.readSerializable() as ((View) -> Unit)?
        )
    }

    override fun newArray(size: Int): Array<BaseMaxHeightBottomDialogFragment.DialogBottomConfig?> {
        return arrayOfNulls(size)
    }
}
