/*
 * Rebuilds InputData from a parcel: first an int flag, where 0 means no trader detail and any
 * other value means a TraderInfoDetail follows, then a string. The writer must use the same order.
 * newArray returns an all-null array.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import kotlinx.parcelize.parcelableCreator

class InputDataCreator : Parcelable.Creator<FollowerOrderSettingActivity.InputData> {

    override fun createFromParcel(parcel: Parcel): FollowerOrderSettingActivity.InputData {

        return FollowerOrderSettingActivity.InputData(
            if (parcel.readInt() == 0) null else parcelableCreator<TraderInfoDetail>().createFromParcel(parcel),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<FollowerOrderSettingActivity.InputData?> {
        return arrayOfNulls(size)
    }
}
