/*
 * Describes one options contract, with its asset, expiry, strike, price, side, supply and a nested
 * detail, and makes it parcelable. getIconUrl builds an icon address from the icon field. Writing
 * and reading follow one fixed field order, with detail placed third. The boolean tradable is
 * stored as an int.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Only detail and tradable are var; whatever values they hold at write time are the ones carried
 * through the parcel.
 */
data class OptionsContractsInfo(
    val asset: String,
    val ctime: String,
    var detail: Detail,
    val expiration: String,
    val expiration_time: String,
    val icon: String,
    val id: Int,
    val model: String,
    val name: String,
    val period: String,
    val price: Double,
    val side: String,
    val strike: Double,
    val supply: Int,
    var tradable: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Appends icon directly after a fixed host string with no separator added, so any path
     * separator has to come from icon itself.
     */
    fun getIconUrl():String{
        return "https://options-host.example$icon"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(asset)
        out.writeString(ctime)
        // Detail is written inline right after ctime, so its reader must consume exactly these
        // bytes for expiration and the later fields to line up.
        detail.writeToParcel(out, flags)
        out.writeString(expiration)
        out.writeString(expiration_time)
        out.writeString(icon)
        out.writeInt(id)
        out.writeString(model)
        out.writeString(name)
        out.writeString(period)
        out.writeDouble(price)
        out.writeString(side)
        out.writeDouble(strike)
        out.writeInt(supply)
        // tradable goes out as 1 for true and 0 for false.
        out.writeInt(if (tradable) 1 else 0)
    }

    class Creator : Parcelable.Creator<OptionsContractsInfo> {
        override fun createFromParcel(parcel: Parcel): OptionsContractsInfo {
            return OptionsContractsInfo(
                asset = parcel.readString()!!,
                ctime = parcel.readString()!!,
                detail = Detail.CREATOR.createFromParcel(parcel),
                expiration = parcel.readString()!!,
                expiration_time = parcel.readString()!!,
                icon = parcel.readString()!!,
                id = parcel.readInt(),
                model = parcel.readString()!!,
                name = parcel.readString()!!,
                period = parcel.readString()!!,
                price = parcel.readDouble(),
                side = parcel.readString()!!,
                strike = parcel.readDouble(),
                supply = parcel.readInt(),
                tradable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OptionsContractsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsContractsInfo> = Creator()
    }
}
