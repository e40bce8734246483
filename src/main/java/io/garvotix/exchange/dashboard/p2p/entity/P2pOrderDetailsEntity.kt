/*
 * Holds one peer-to-peer order's details and lets Android pass it between components as a
 * Parcelable. writeToParcel writes each field in declaration order, with the payment-method object
 * written inline after orderStatus, and Creator.createFromParcel reads them back in the same order
 * to rebuild the object. The two sequences must stay in step.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class P2pOrderDetailsEntity(
        val orderId: String,
        val externalOrderId: String,
        val userId: String,
        val tradeModel: String,
        val side: String,
        val amount: String,
        val quantity: String,
        val price: String,
        val orderStatus: String,
        val paymethodInfo: PaymethodInfo,
        val fee: String,
        val createTime: String,
        val updateTime: String,
        val payTimeoutTime: String,
        val payTime: String,
        val releaseCryptoTime: String?,
        val appealTime: String,
        val withdrawTime: String,
        val walletAddress: String,
        val trancationId: String,
        val fiatCode: String,
        val cryptoCode: String,
        val withdrawStatus: String,
        val orderNo: String,
        val advNickName: String,
        val successOrderCount: BigDecimal,
        val transactionRate: BigDecimal,
        val tradeTime: BigDecimal
) : Parcelable {

    /**
     * A Parcel has no field names, so adding, removing or reordering a write here needs the same
     * change in createFromParcel, or every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(orderId)
        writeString(externalOrderId)
        writeString(userId)
        writeString(tradeModel)
        writeString(side)
        writeString(amount)
        writeString(quantity)
        writeString(price)
        writeString(orderStatus)
        // PaymethodInfo writes its own fields at this point with no null marker or class name, so
        // the reader must call PaymethodInfo.CREATOR at the matching position.
        paymethodInfo.writeToParcel(parcel, flags)

        writeString(fee)
        writeString(createTime)
        writeString(updateTime)
        writeString(payTimeoutTime)
        writeString(payTime)
        // releaseCryptoTime is the only nullable string; writeString accepts null, and the reader
        // reads this slot without the non-null assertion.
        writeString(releaseCryptoTime)
        writeString(appealTime)
        writeString(withdrawTime)
        writeString(walletAddress)
        writeString(trancationId)
        writeString(fiatCode)
        writeString(cryptoCode)
        writeString(withdrawStatus)
        writeString(orderNo)
        writeString(advNickName)

        // The three BigDecimal values are written as Serializable and cast back on read.
        writeSerializable(successOrderCount)
        writeSerializable(transactionRate)
        writeSerializable(tradeTime)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<P2pOrderDetailsEntity> {
        /**
         * Each readString()!! throws NullPointerException if that slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            P2pOrderDetailsEntity(
                    readString()!!, readString()!!, readString()!!,
                    readString()!!, readString()!!, readString()!!,
                    readString()!!, readString()!!, readString()!!,
                    PaymethodInfo.CREATOR.createFromParcel(parcel),
                    readString()!!, readString()!!, readString()!!,
                    readString()!!, readString()!!, readString(),
                    readString()!!, readString()!!, readString()!!,
                    readString()!!, readString()!!, readString()!!,
                    readString()!!, readString()!!, readString()!!,
                    readSerializable() as BigDecimal,
                    readSerializable() as BigDecimal,
                    readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<P2pOrderDetailsEntity?> {
            return arrayOfNulls(size)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<P2pOrderDetailsEntity> = Creator()
    }
}
