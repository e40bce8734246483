/*
 * Carries one options buy record, with its amount, prices, fee, rpl values, size, owning user and
 * a nested instrument, and lets Android flatten it into a Parcel and rebuild it. writeToParcel
 * emits the fields in a fixed order. Creator.createFromParcel reads them back in that same order
 * and hands the nested instrument to Instrument's own parcel code. The companion CREATOR is how
 * the platform finds the creator.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionsBuyEntity(
    val action: String,
    val amount: Double,
    val ccy: String,
    val ctime: String,
    val entry_price: Double,
    val fee: Double,
    val id: Int,
    val instrument: Instrument,
    val price: Double,
    val rpl: Double,
    val rpl_rate: Double,
    val size: Int,
    val user: Int
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the wire format, so any write that is reordered, added or
     * removed needs the identical change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(action)
        out.writeDouble(amount)
        out.writeString(ccy)
        out.writeString(ctime)
        out.writeDouble(entry_price)
        out.writeDouble(fee)
        out.writeInt(id)
        // The instrument sits in the middle of the stream, so Instrument's reader must consume
        // exactly what this write produced or price and every later field will be misread.
        instrument.writeToParcel(out, flags)
        out.writeDouble(price)
        out.writeDouble(rpl)
        out.writeDouble(rpl_rate)
        out.writeInt(size)
        out.writeInt(user)
    }
    class Creator : Parcelable.Creator<OptionsBuyEntity> {
        override fun createFromParcel(parcel: Parcel): OptionsBuyEntity {
            return OptionsBuyEntity(
                action = parcel.readString()!!,
                amount = parcel.readDouble(),
                ccy = parcel.readString()!!,
                ctime = parcel.readString()!!,
                entry_price = parcel.readDouble(),
                fee = parcel.readDouble(),
                id = parcel.readInt(),
                instrument = Instrument.CREATOR.createFromParcel(parcel),
                price = parcel.readDouble(),
                rpl = parcel.readDouble(),
                rpl_rate = parcel.readDouble(),
                size = parcel.readInt(),
                user = parcel.readInt(),
            )
        }
        override fun newArray(len: Int): Array<OptionsBuyEntity?> {
            return arrayOfNulls(len)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsBuyEntity> = Creator()
    }
}
