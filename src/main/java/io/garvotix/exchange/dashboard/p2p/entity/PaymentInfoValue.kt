/*
 * Holds one named payment field whose type string picks an Android keyboard input type, and writes
 * itself to a Parcel as name, type, value in that order. It is read back by CREATOR in the same
 * order, and only value may come back null.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType

data class PaymentInfoValue(
    val name: String,
    val type: String,
    var value: String?
) : Parcelable {

    /**
     * Only "number" gives numeric input; "txt" and any unknown type both fall back to plain text.
     */
    fun getInputType () = when(type) {
        "txt" -> InputType.TYPE_CLASS_TEXT
        "number" -> InputType.TYPE_CLASS_NUMBER
        else -> InputType.TYPE_CLASS_TEXT
    }

    fun isFileType() = type == "file"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentInfoValue> {
        /**
         * Fields are read in write order; a null name or type throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentInfoValue(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PaymentInfoValue?> = arrayOfNulls(size)
    }
}
