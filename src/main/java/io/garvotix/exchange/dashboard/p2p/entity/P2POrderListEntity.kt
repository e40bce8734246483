/*
 * Holds one P2P order's fields, each with a default, and makes the order Parcelable. writeToParcel
 * writes the fields in declaration order, and the Parcel constructor reads them by position in
 * that same order. Adding or reordering a field therefore means changing both in step.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class P2POrderListEntity(
    val userId: String = "",
    val orderId: String = "",
    val ctcOrderRequestId: Int = 0,
    var fiatCode: String = "",
    var fiatSymbol: String = "",
    val cryptoCode: String = "",
    val orderSideEnum: String = "",
    val fee: BigDecimal = BigDecimal.ZERO,
    var price: BigDecimal = BigDecimal.ZERO,
    var amount: BigDecimal = BigDecimal.ZERO,
    var quantity: BigDecimal = BigDecimal.ZERO,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var orderStatus: String = "",
    val advId: String = "",
    val advNickName: String = "",
    val paymethodName: String = "",
    val paymethodIcon: String = "",
    var _showPayTips: Boolean = false
) : Parcelable {
    /**
     * Arguments follow writeToParcel's order exactly. Each !! makes construction throw if the
     * parcel holds a null string, which writeToParcel does not produce because every String
     * property is non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(orderId)
        parcel.writeInt(ctcOrderRequestId)
        parcel.writeString(fiatCode)
        parcel.writeString(fiatSymbol)
        parcel.writeString(cryptoCode)
        parcel.writeString(orderSideEnum)
        // BigDecimal goes through Java serialization, which keeps the scale as well as the value,
        // so a price of 1.50 comes back as 1.50, not 1.5.
        parcel.writeSerializable(fee)
        parcel.writeSerializable(price)
        parcel.writeSerializable(amount)
        parcel.writeSerializable(quantity)
        // Both timestamps are written as 64-bit longs and read back with readLong in the same
        // slots.
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeString(orderStatus)
        parcel.writeString(advId)
        parcel.writeString(advNickName)
        parcel.writeString(paymethodName)
        parcel.writeString(paymethodIcon)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (_showPayTips) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<P2POrderListEntity> {
        override fun createFromParcel(parcel: Parcel): P2POrderListEntity {
            return P2POrderListEntity(parcel)

        }

        override fun newArray(size: Int): Array<P2POrderListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
