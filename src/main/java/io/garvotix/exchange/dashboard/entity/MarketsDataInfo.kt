/*
 * Holds one dashboard market row. The getters prefer live values from MarketAllViewModel's cached
 * entity for the same assetCode and fall back to the constructor fields. Parceling writes and
 * reads only the eight constructor fields, in a fixed order. Equality and hashing use those same
 * fields, so isFav and pef are neither carried across a parcel nor compared.
 */
package io.garvotix.exchange.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.AppHelpers
import io.garvotix.exchange.dashboard.overview.entity.Asset24hPerformance
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

data class MarketsDataInfo (
    val assetCode: String,
    val assetName: String,
    val listedTs: Long,
    val logoUrl: String,
    val price: String,
    val ret24h: String,
    val vol24hInUSDT: String,
    val assetType: String,
) : Parcelable {
    
    /**
     * Mutable UI state kept outside the constructor, so it is never parceled and never affects
     * equals.
     */
    var isFav: Boolean = false
    var pef:Asset24hPerformance? = null
    
    override fun toString(): String {
        return "MarketsDataInfo(assetCode='$assetCode', assetName='$assetName',  price='$price', ret24h='$ret24h', vol24hInUSDT='$vol24hInUSDT', isFav=$isFav,)"
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    val h24Per: MutableList<Float>
        get() {
            // Each point's p becomes a Float; a null pef or null data gives a fresh empty list.
            val list = pef?.find24hPerformanceData()
            return list?.map { it.p.toFloat() }?.toMutableList() ?: mutableListOf<Float>()
        }
    
    /**
     * Uses the cached h24 when present; otherwise ret24h is read as a fraction and scaled to a
     * percentage, e.g. "0.012345" → 1.2345 → 1.23 after two-place HALF_UP rounding.
     */
    val h24: Double
        get() = MarketAllViewModel.getUsdtEntity(assetCode)?.h24 ?:
            (BigDecimal(ret24h) * BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)
                .toDouble()
    
    // Cached market price if available, otherwise the listed price, formatted with a leading "$"
    val usdPrice: String
        get() {
            val data = MarketAllViewModel.getUsdtEntity(assetCode)?.c ?: price
            // Decimal places come from the spot config's price scale for this asset.
            return "$" + AppHelpers.formatDecimal(DecimalUtil.getSafeBigDecimal(data), AppHelpers.getSpotConfig().getPriceScale(assetCode), RoundingMode.HALF_UP)
        }
    
    /**
     * These checks are exact, case-sensitive matches, so any other assetType leaves all three
     * false.
     */
    val isCash: Boolean
        get() = assetType == "Regular"
    
    val isEtf: Boolean
        get() = assetType == "LeveragedETF"
    
    val isFutures: Boolean
        get() = assetType == "FuturesContract"
    
    /**
     * The write order must match the read order in createFromParcel; a restored copy has isFav
     * false and pef null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetCode)
        out.writeString(assetName)
        out.writeLong(listedTs)
        out.writeString(logoUrl)
        out.writeString(price)
        out.writeString(ret24h)
        out.writeString(vol24hInUSDT)
        out.writeString(assetType)
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketsDataInfo) return false
        
        if (assetCode != other.assetCode) return false
        if (assetName != other.assetName) return false
        if (listedTs != other.listedTs) return false
        if (logoUrl != other.logoUrl) return false
        if (price != other.price) return false
        if (ret24h != other.ret24h) return false
        if (vol24hInUSDT != other.vol24hInUSDT) return false
        if (assetType != other.assetType) return false
        
        return true
    }
    
    /**
     * Combines the same eight fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = assetCode.hashCode()
        result = 31 * result + assetName.hashCode()
        result = 31 * result + listedTs.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + ret24h.hashCode()
        result = 31 * result + vol24hInUSDT.hashCode()
        result = 31 * result + assetType.hashCode()
        return result
    }
    
    
    companion object CREATOR : Parcelable.Creator<MarketsDataInfo> {
        /**
         * Each !! throws if a read string is null; writeToParcel only writes the non-null
         * constructor fields.
         */
        override fun createFromParcel(parcel: Parcel): MarketsDataInfo {
            return MarketsDataInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        
        override fun newArray(size: Int): Array<MarketsDataInfo?> {
            return arrayOfNulls(size)
        }
    }
    
}
