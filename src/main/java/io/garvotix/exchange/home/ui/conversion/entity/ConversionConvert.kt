/*
 * Holds one conversion order's fields as strings and turns its two quantities into a per-unit
 * price for either trade side. getDisplayPrice picks the buy or sell text, and each text method
 * calls its price method. That method's decimal scale comes from the spot config for the asset the
 * price is expressed in. Being Parcelable, writeToParcel and CREATOR must keep the same field
 * order.
 */
package io.garvotix.exchange.home.ui.conversion.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.AppHelpers
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import java.math.BigDecimal
import java.math.RoundingMode

data class ConversionConvert(
    // 必填	String	EFg5 9xMC 报价ID
    var quoteId: String,
    // 必填	String	账户ID
    var accountId: String,
    // 必填	int	0 账户组
    var accountGroup: Int,
    // 必填	String	USDT 接收币种
    var receivingAsset: String,
    // 必填	String	BTC 支付币种
    var payingAsset: String,
    // 必填	String	100.00 接收金额
    var receivingQty: String,
    // 必填	String	1.234567 支付金额
    var payingQty: String,
    // 必填	String	1232.23 每单位基础货币的支付价值
    var price: String
) : Parcelable {

    // 计算BUY Price
    fun buyPrice(): BigDecimal {
        // The quotient's scale comes from AppHelpers.getSpotConfig().j for payingAsset, and digits past it are
        // truncated, never rounded up.
        val decimal = AppHelpers.getSpotConfig().getAssetScale(payingAsset)
        // receivingQty must parse as a nonzero number: BigDecimal(String) throws
        // NumberFormatException on non-numeric text, and dividing by zero throws
        // ArithmeticException. Example: 1.234567 / 100 at scale 4 gives 0.0123.
        return BigDecimal(payingQty).divide(BigDecimal(receivingQty), decimal, RoundingMode.DOWN)
    }

    // Buy Diaply Price
    fun buyDisPlayPrice(): String {
        // stripTrailingZeros drops scale padding, so 0.0120 becomes 0.012, and toPlainString keeps
        // 100 from showing as 1E+2.
        val display = buyPrice().stripTrailingZeros().toPlainString()
        return "1 $receivingAsset ≈ $display ${payingAsset}"
    }

    // 计算Sell Price
    fun sellPrice(): BigDecimal {
        val decimal = AppHelpers.getSpotConfig().getAssetScale(receivingAsset)
        // The inverse ratio, scaled by the receiving asset, so payingQty must be nonzero here.
        // Example: 100 / 3 at scale 2 gives 33.33.
        return BigDecimal(receivingQty).divide(BigDecimal(payingQty), decimal, RoundingMode.DOWN)
    }

    fun sellDisPlayPrice(): String {
        val display = sellPrice().stripTrailingZeros().toPlainString()
        return "1 $payingAsset ≈ $display ${receivingAsset}"
    }

    /**
     * Any type other than BUY falls to the sell text.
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
        val CREATOR: Parcelable.Creator<ConversionConvert> =
            object : Parcelable.Creator<ConversionConvert> {
                override fun createFromParcel(parcel: Parcel): ConversionConvert {
                    // Reads the fields in exactly the order writeToParcel writes them; !! throws
                    // if a string came back null.
                    return ConversionConvert(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<ConversionConvert?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(quoteId)
        out.writeString(accountId)
        out.writeInt(accountGroup)
        out.writeString(receivingAsset)
        out.writeString(payingAsset)
        out.writeString(receivingQty)
        out.writeString(payingQty)
        out.writeString(price)
    }
}
