/*
 * Rebuilds SelectPayCurrency3rdPartyActivity.InputData from a Parcel, turning a null string into
 * an empty one. newArray returns an array of the requested size with every slot null.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.os.Parcel
import android.os.Parcelable

/** Reads SelectPayCurrency3rdPartyActivity.InputData in its write order: defaultCurrency, defaultFiat. */
class PayCurrencyInputDataCreator : Parcelable.Creator<SelectPayCurrency3rdPartyActivity.InputData> {
    override fun createFromParcel(parcel: Parcel): SelectPayCurrency3rdPartyActivity.InputData =
        SelectPayCurrency3rdPartyActivity.InputData(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun newArray(size: Int): Array<SelectPayCurrency3rdPartyActivity.InputData?> = arrayOfNulls(size)
}
