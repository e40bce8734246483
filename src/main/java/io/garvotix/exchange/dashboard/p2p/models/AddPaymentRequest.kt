/*
 * Holds a fiat code, paymethod id and name, an optional list of PaymentInfoValue entries and three
 * optional encrypted code strings, and flattens them into an Android Parcel. The companion CREATOR
 * is the read side and must take values back in the same order writeToParcel emits them.
 */
package io.garvotix.exchange.dashboard.p2p.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import io.garvotix.exchange.dashboard.p2p.entity.PaymentInfoValue

import creators.AddPaymentRequestCreator

@Keep
data class AddPaymentRequest(
    val fiatCode: String,
    val paymethodId: String,
    val paymethodName: String,
    val paymentValueInfo: List<PaymentInfoValue>?,
    val encryptedEmailCode: String? = null,
    val encryptedSmsCode: String? = null,
    var encrypted2FaCode: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPaymentRequest> = AddPaymentRequestCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fiatCode)
        dest.writeString(paymethodId)
        dest.writeString(paymethodName)
        // A leading 0/1 marks whether the list is present.
        val paymentValueInfo = this.paymentValueInfo
        if (paymentValueInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size precedes the entries so the reader knows how many records follow; an empty
            // list writes 1 then 0.
            dest.writeInt(paymentValueInfo.size)
            for (value in paymentValueInfo) {
                value.writeToParcel(dest, flags)
            }
        }
        dest.writeString(encryptedEmailCode)
        dest.writeString(encryptedSmsCode)
        dest.writeString(encrypted2FaCode)
    }
}
