package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.os.Parcel
import android.os.Parcelable

class InputDataCreator3 : Parcelable.Creator<SelectPayCurrency3rdPartyActivity.InputData> {
    override fun createFromParcel(parcel: Parcel): SelectPayCurrency3rdPartyActivity.InputData {
        // Fields are read in the order they were written, defaultCurrency first. Swapping the
        // reads would swap the two codes.
        return SelectPayCurrency3rdPartyActivity.InputData(
            defaultCurrency = parcel.readString().orEmpty(),
            defaultFiat = parcel.readString().orEmpty()
        )
    }

    override fun newArray(size: Int): Array<SelectPayCurrency3rdPartyActivity.InputData?> {
        return arrayOfNulls(size)
    }
}
