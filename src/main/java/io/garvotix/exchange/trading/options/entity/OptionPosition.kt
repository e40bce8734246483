/*
 * Carries one option position's figures with its Instrument, computes a fee string from a fee
 * rate, mark price and size, and round-trips through an Android Parcel. writeToParcel and
 * createFromParcel handle the fields in declaration order, with the instrument's own bytes nested
 * between id and price. Any change to one side's order must be mirrored on the other.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

import io.garvotix.exchange.utils.DecimalUtil

import java.math.BigDecimal
import java.math.RoundingMode

data class OptionPosition(
        val equity: Double,
        val id: Int,
        val instrument: Instrument,
        val price: Double,
        val rpl: Double,
        val size: Double,
        val status: String,
        val upl: Double,
        val upl_rate: Double,
        val user: Int,
        val utime: String
):Parcelable{

        /**
         * The result is fee_rate times size, plus, only when (mark_price minus price) times size
         * is positive, that product times fee_rate again. For example, rate 0.01, size 2, price
         * 100 and mark 150 give 0.02 + 100 × 0.01 = 1.02. The size argument is a string, separate
         * from the size field.
         */
        fun getFee(fee_rate:Double,mark_price:Double,size:String):String{


                var amount1 = DecimalUtil.mulForBigDecimal(fee_rate.toString(), size)
                var openPrice = DecimalUtil.subtract(mark_price.toString(), price.toString())
                var amount2 = openPrice.multiply(DecimalUtil.getSafeBigDecimal(size))
                if(amount2.compareTo(BigDecimal.ZERO)>0){
                        amount2 = amount2.multiply(DecimalUtil.getSafeBigDecimal(fee_rate))
                        amount1 = amount1.add(amount2)
                }
                // Truncates toward zero at two decimals, then drops trailing zeros, so 1.029
                // becomes "1.02" and 1.00 becomes "1".
                return amount1.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(equity)
                parcel.writeInt(id)
                 instrument.writeToParcel(parcel, flags)
                parcel.writeDouble(price)
                parcel.writeDouble(rpl)
                parcel.writeDouble(size)
                parcel.writeString(status)
                parcel.writeDouble(upl)
                parcel.writeDouble(upl_rate)
                parcel.writeInt(user)
                parcel.writeString(utime)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<OptionPosition> {
                override fun createFromParcel(parcel: Parcel): OptionPosition {
                        return OptionPosition(
                                parcel.readDouble(),
                                parcel.readInt(),
                                Instrument.CREATOR.createFromParcel(parcel),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readInt(),
                                parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<OptionPosition?> {
                        return arrayOfNulls(size)
                }
        }
}
