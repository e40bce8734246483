/*
 * Rebuilds a DialogTopConfig from a parcel. Each field is preceded by an int flag, and a flag of 0
 * makes that field null. Otherwise the first three fields are read as nested HeaderActionConfigs
 * from the same parcel. The last field is an int that is true when nonzero.
 */
package io.garvotix.exchange.base.ui

import android.os.Parcel
import android.os.Parcelable

class DialogTopConfigCreator : Parcelable.Creator<BaseMaxHeightBottomDialogFragment.DialogTopConfig> {
    override fun createFromParcel(parcel: Parcel): BaseMaxHeightBottomDialogFragment.DialogTopConfig {
        return BaseMaxHeightBottomDialogFragment.DialogTopConfig(
                if(parcel.readInt() == 0) null else BaseMaxHeightBottomDialogFragment.HeaderActionConfig.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else BaseMaxHeightBottomDialogFragment.HeaderActionConfig.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else BaseMaxHeightBottomDialogFragment.HeaderActionConfig.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0
            )
    }

    override fun newArray(size: Int): Array<BaseMaxHeightBottomDialogFragment.DialogTopConfig?> {
        return arrayOfNulls(size)
    }
}
