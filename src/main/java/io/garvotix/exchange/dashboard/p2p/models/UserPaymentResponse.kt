/*
 * Holds user and paymethod ids and names, an optional list of PaymentInfoValue entries, a status,
 * two icon strings and two Long timestamps, and flattens them into an Android Parcel.
 * writeToParcel emits five strings, the optional list, three more strings, then the two Longs. The
 * companion CREATOR is the read side and must read back in exactly this order, since a Parcel
 * carries no field names.
 */
package io.garvotix.exchange.dashboard.p2p.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import io.garvotix.exchange.dashboard.p2p.entity.PaymentInfoValue

import creators.UserPaymentResponseCreator

@Keep
data class UserPaymentResponse(
    val userPaymentInfoId: String,
    val userId: String,
    val paymethodId: String,
    val paymethodName: String,
    val paymethodUserName: String,
    val paymethodValueInfo: List<PaymentInfoValue>?,
    val status: String,
    val fiatCodeIcon: String,
    val paymethodIcon: String,
    val createTime: Long,
    val updateTime: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPaymentResponse> = UserPaymentResponseCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userPaymentInfoId)
        dest.writeString(userId)
        dest.writeString(paymethodId)
        dest.writeString(paymethodName)
        dest.writeString(paymethodUserName)
        // A leading 0/1 marks whether the list is present.
        val paymethodValueInfo = this.paymethodValueInfo
        if (paymethodValueInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the entries, and each PaymentInfoValue writes its own fields
            // inline with the same flags, so a change to its layout shifts every later field here.
            dest.writeInt(paymethodValueInfo.size)
            for (value in paymethodValueInfo) {
                value.writeToParcel(dest, flags)
            }
        }
        dest.writeString(status)
        dest.writeString(fiatCodeIcon)
        dest.writeString(paymethodIcon)
        dest.writeLong(createTime)
        dest.writeLong(updateTime)
    }
}
