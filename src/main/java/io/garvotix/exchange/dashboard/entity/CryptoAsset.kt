/*
 * Describes a crypto asset's market data and values a quantity of it at its price. It is
 * Parcelable and Cloneable. writeToParcel and createFromParcel walk the same nine fields in the
 * same order, with booleans written as ints, so a rebuilt asset gets an empty structedAsset.
 */
package io.garvotix.exchange.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal

data class CryptoAsset(
    val lastPurchaseTs: Long,
    val assetCode: String,
    val assetName: String,
    val checkout: Boolean,
    val logoUrl: String,
    val oneClickConversion: Boolean,
    val price: String,
    val ret24h: String,
    val vol24hInUSDT: String,
    // The names the asset is searched by; it is not written to the parcel.
    val structedAsset: List<StructedAsset> = emptyList(),
) : Parcelable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so the clone shares the structedAsset list.
        return super.clone()
    }

    fun getAmountWithQty(qty: String): Double {
        // E.g. a price of "3" and a safe qty of 2.0 give 6.0; a price that is not a number makes
        // BigDecimal throw NumberFormatException.
        return BigDecimal(price).multiply(BigDecimal("${DecimalUtil.getSafeDouble(qty)}")).toDouble()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(lastPurchaseTs)
        out.writeString(assetCode)
        out.writeString(assetName)
        out.writeInt(if (checkout) 1 else 0)
        out.writeString(logoUrl)
        out.writeInt(if (oneClickConversion) 1 else 0)
        out.writeString(price)
        out.writeString(ret24h)
        out.writeString(vol24hInUSDT)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CryptoAsset> {
        override fun createFromParcel(parcel: Parcel): CryptoAsset {
            // Each string read here is asserted non-null, so a null string in the parcel throws.
            return CryptoAsset(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CryptoAsset?> {
            return arrayOfNulls(size)
        }
    }
}
