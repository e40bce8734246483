/*
 * Holds one conversion quote, with quantities as doubles, and formats them as plain quantity text
 * and as a per-unit price for either trade side. getDisplayPrice selects the buy or sell text, and
 * each calls its price method. Both price methods convert the doubles through their decimal
 * strings before dividing, and return zero instead of dividing by zero. Parcel writes and reads
 * must follow the same order of six fields.
 */
package io.garvotix.exchange.home.ui.conversion.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import java.math.BigDecimal
import java.math.RoundingMode

data class ConversionQuote(
    // 必填	String	EFg5 9xMC 报价ID
    val quoteId: String,
    // 必填	String	RFQ报价来源
    val quoteSource: String,
    // 必填	String	USDT 收币
    val receivingAsset: String,
    // 必填	String	BTC 付币
    val payingAsset: String,
    // 必填	double	1.00 收币金额
    val receivingQty: Double,
    // 必填	double	100.00 付币金额
    val payingQty: Double
) : Parcelable {

    // 收币数量的字符串展示
    fun getReceivingQtyString(): String {
        // Going through toString keeps the double's short decimal form, where BigDecimal(0.1)
        // would carry the full binary expansion. A value printed as 1.0E-5 still parses and comes
        // out as 0.00001, and 100.0 comes out as 100.
        return BigDecimal(receivingQty.toString()).stripTrailingZeros().toPlainString()
    }

    // 付币币数量的字符串展示
    fun getPayQtyString(): String {
        return BigDecimal(payingQty.toString()).stripTrailingZeros().toPlainString()
    }

    // 计算BUY Price
    fun buyPrice(): BigDecimal {
        // A zero receiving quantity yields a zero price rather than an ArithmeticException from
        // divide.
        if (receivingQty == 0.0){
            return BigDecimal.ZERO
        }
        // The quotient is cut (never rounded up) at 18 decimals, so a price below 1 keeps its
        // digits: 12 SOL for 1183 USDT gives 0.010143702451394759.
        return BigDecimal(payingQty.toString()).divide(BigDecimal(receivingQty.toString()), 18, RoundingMode.DOWN)
    }

    // Buy Diaply Price
    fun buyDisPlayPrice(): String {
        // For a USD paying asset the trailing code is dropped and a dollar sign is put before the
        // formatted price instead.
        return if (payingAsset == "USD"){
            val display = "$" + BuySellFormat.formatAmountAdaptive(buyPrice())
            "1 $receivingAsset ≈ $display"
        }else{
            val display = BuySellFormat.formatAmountAdaptive(buyPrice())
            "1 $receivingAsset ≈ $display ${payingAsset}"
        }
    }

    // 计算Sell Price
    fun sellPrice(): BigDecimal {
        // Same zero guard, here for the divisor payingQty.
        if (payingQty == 0.0){
            return BigDecimal.ZERO
        }
        // The inverse ratio: receivingQty 100 for payingQty 3 gives 33.333333333333333333, cut at
        // 18 decimals.
        return BigDecimal(receivingQty.toString()).divide(BigDecimal(payingQty.toString()), 18, RoundingMode.DOWN)
    }

    fun sellDisPlayPrice(): String {
        return if(receivingAsset == "USD"){
            val display = "$" + BuySellFormat.formatAmountAdaptive(sellPrice())
            "1 $payingAsset ≈ $display"
        }else{
            val display = BuySellFormat.formatAmountAdaptive(sellPrice())
            "1 $payingAsset ≈ $display ${receivingAsset}"
        }
    }

    /**
     * Every type other than BUY takes the sell text.
     */
    fun getDisplayPrice(quickTradeType: QuickTradeType): String{
        return if (quickTradeType == QuickTradeType.BUY) {
            buyDisPlayPrice()
        } else {
            sellDisPlayPrice()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversionQuote> =
            object : Parcelable.Creator<ConversionQuote> {
                override fun createFromParcel(parcel: Parcel): ConversionQuote {
                    // Reads four strings then two doubles, matching the order writeToParcel writes
                    // them; !! throws on a null string.
                    return ConversionQuote(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readDouble(),
                    )
                }

                override fun newArray(size: Int): Array<ConversionQuote?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(quoteId)
        out.writeString(quoteSource)
        out.writeString(receivingAsset)
        out.writeString(payingAsset)
        out.writeDouble(receivingQty)
        out.writeDouble(payingQty)
    }
}
