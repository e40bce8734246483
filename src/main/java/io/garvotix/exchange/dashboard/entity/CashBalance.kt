/*
 * Holds one asset's cash balance and its prices, and values a quantity or the available amount in
 * a quote currency. It travels between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. logoUrl is not parcelled, so after a
 * round trip logUrl falls back to the spot config.
 */
package io.garvotix.exchange.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.AppHelpers
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal

data class CashBalance(
    var assetCode: String,
    val assetName: String,
    val borrowable: Boolean,
    val cashAccount: CashAccount,
    val priceInUSDT: String,
    val stakingType: String,
    var priceInUSD: String? = null,
) : Parcelable {
    var logoUrl: String? = null
    /**
     * Set once at construction from assetCode, so later assignments to assetCode do not change it.
     */
    val isUSD = assetCode == "USD"

    fun getAmountWithQty(qty: String): Double {
        // Uses priceInUSD when it is set, else priceInUSDT; e.g. a null priceInUSD, a priceInUSDT
        // of "2.5" and a safe qty of 4.0 give 10.0.
        return BigDecimal(priceInUSD ?: priceInUSDT).multiply(BigDecimal("${DecimalUtil.getSafeDouble(qty)}")).toDouble()
    }

    fun getAvailableUSDT(): Double {
        return cashAccount.availableAmount.toDouble() * priceInUSDT.toDouble()
    }

    val logUrl: String?
        get() = logoUrl ?: AppHelpers.getSpotConfig().getAssetLogoUrl(assetCode)


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetCode)
        out.writeString(assetName)
        out.writeInt(if (borrowable) 1 else 0)
        out.writeParcelable(cashAccount, flags)
        out.writeString(priceInUSDT)
        out.writeString(stakingType)
        // This may be null, and createFromParcel reads it back without a non-null assertion.
        out.writeString(priceInUSD)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashBalance> {
        override fun createFromParcel(parcel: Parcel): CashBalance {
            return CashBalance(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable(CashAccount::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CashBalance?> {
            return arrayOfNulls(size)
        }
    }
}
