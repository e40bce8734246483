/*
 * Holds one closed position record with its open and close prices, times, leverage, side, margin
 * mode and profit figures, plus the display name of the trader behind it. Small derived getters
 * pick a locale-appropriate name, detect isolated margin and long sides, and trans() copies the
 * position fields into a TraderOrderHistoryEntity. The record moves between Android components
 * through a hand-written Parcelable, so writeToParcel and CREATOR must keep exactly the same field
 * order and types.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.library.core.language.LanguageUtil

data class HistoryFollowerOrderEntity(
    /**
     * 开仓均价
     */
    val avgOpenPx: Double,

    /**
     * 平仓价格
     */
    val closePrice: Double,

    /**
     * 平仓时间
     */
    val closeTime: Long,

    /**
     * 杠杠倍数
     */
    val leverage: Int,

    /**
     * 昵称
     */
    val nickName: String,

    val nickNameEn: String?,

    /**
     * 开仓时间
     */
    val openTime: Long,

    /**
     * 盈亏比
     */
    val pnlRate: Double,

    /**
     * 头像
     */
    val profilePic: String,

    /**
     * 方向
     */
    val side: String,

    /**
     * 合约
     */
    val symbol: String,

    /**
     * 交易员id
     */
    val traderId: String,

    /**
     * 持仓ID
     */
    val positionId: String,

    val position: Double,

    /**
     * 交易员盈亏
     */
    val pnl: Double,

    /**
     * 保证金
     */
    val collateral: Double,

    /**
     * 受益额
     */
    val shareProfit: Double,

    /**
     * 盈亏
     */
    val netPnl: Double,

    var marginType: String?,
) : Parcelable {

    // 不参与序列化
    var isOpen: Boolean = false

    /**
     * In a Chinese locale this is always nickName; otherwise nickNameEn is used unless it is null
     * or empty, so nickNameEn = "" still shows nickName.
     */
    val nowNickName: String
        get() = if (LanguageUtil.isChinese()) nickName else (nickNameEn.takeUnless { it.isNullOrEmpty() } ?: nickName)

    /**
     * A null or unrecognised marginType yields false.
     */
    val isIsolatedMode: Boolean
        get() = marginType == MarginType.ISOLATED.v

    /**
     * The match is exact and case-sensitive: only "LONG" or "MultiL" count as long, while "long"
     * or "SHORT" both give false.
     */
    fun isLong() = side == "LONG" || side == "MultiL"

    /**
     * Arguments are positional, so their order must follow the TraderOrderHistoryEntity
     * constructor; nickname, profile picture, trader id, shareProfit, netPnl and isOpen are not
     * carried over.
     */
    fun trans() = TraderOrderHistoryEntity(
        avgOpenPx, closeTime, leverage, openTime, pnlRate, side, symbol, positionId, closePrice, pnl, collateral, position, marginType
    )

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel field for field. isOpen is
     * declared in the class body, so it is not written here and a recreated copy starts with
     * false; it is also left out of equals, hashCode and copy.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(this.avgOpenPx)
        out.writeDouble(this.closePrice)
        out.writeLong(this.closeTime)
        out.writeInt(this.leverage)
        out.writeString(this.nickName)
        out.writeString(this.nickNameEn)
        out.writeLong(this.openTime)
        out.writeDouble(this.pnlRate)
        out.writeString(this.profilePic)
        out.writeString(this.side)
        out.writeString(this.symbol)
        out.writeString(this.traderId)
        out.writeString(this.positionId)
        out.writeDouble(this.position)
        out.writeDouble(this.pnl)
        out.writeDouble(this.collateral)
        out.writeDouble(this.shareProfit)
        out.writeDouble(this.netPnl)
        out.writeString(this.marginType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryFollowerOrderEntity> = object : Parcelable.Creator<HistoryFollowerOrderEntity> {
            // The !! reads throw if a non-null String field arrives as null; only nickNameEn and
            // marginType may be null.
            override fun createFromParcel(parcel: Parcel): HistoryFollowerOrderEntity = HistoryFollowerOrderEntity(
                avgOpenPx = parcel.readDouble(),
                closePrice = parcel.readDouble(),
                closeTime = parcel.readLong(),
                leverage = parcel.readInt(),
                nickName = parcel.readString()!!,
                nickNameEn = parcel.readString(),
                openTime = parcel.readLong(),
                pnlRate = parcel.readDouble(),
                profilePic = parcel.readString()!!,
                side = parcel.readString()!!,
                symbol = parcel.readString()!!,
                traderId = parcel.readString()!!,
                positionId = parcel.readString()!!,
                position = parcel.readDouble(),
                pnl = parcel.readDouble(),
                collateral = parcel.readDouble(),
                shareProfit = parcel.readDouble(),
                netPnl = parcel.readDouble(),
                marginType = parcel.readString()
            )

            // Slots stay null until the caller fills them.
            override fun newArray(size: Int): Array<HistoryFollowerOrderEntity?> = arrayOfNulls(size)
        }
    }
}
