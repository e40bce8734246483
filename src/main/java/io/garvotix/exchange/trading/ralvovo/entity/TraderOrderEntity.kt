/*
 * Holds one trader's futures position as strings and derives display values from it: whether
 * take-profit or stop-loss is set, long or short direction, a nickname for the current language,
 * and the margin amount. Margin comes from collateral in isolated mode and from open price, size
 * and leverage in any other mode. Instances cross Android component boundaries as a Parcelable, so
 * writeToParcel and createFromParcel must handle the fields in the same order. toContracts maps
 * the position into a Contracts object for code that works with that type.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.PosStopInfoListEntity
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.library.core.language.LanguageUtil
import java.math.BigDecimal
import java.math.RoundingMode

data class TraderOrderEntity(
    val avgOpenPx: String,
    val markPrice: String,
    val collateral: String,
    var estLiqPx: String,
    var leverage: String,
    val nickName: String?,
    val nickNameEn: String?,
    val pnlRate: String,
    val position: String,
    val positionId: String,
    val profilePic: String?,
    val side: String,
    val stopLossPx: String?,
    val symbol: String,
    val takeProfitPx: String?,
    val traderId: String?,
    val unrealizedPnl: String,
    var openTime: Long,
    val closePrice: String?,
    var marginType: String?,
    var posStopInfoList: List<PosStopInfoListEntity>?,
    var reduceOnlyIsolateMargin: String?
) : Parcelable {
    val hasTpSl: Boolean
        get() {
            // A price counts as set only when it parses to a value above zero, so a zero
            // take-profit falls through to the stop-loss check.
            val safeDouble = DecimalUtil.getSafeDouble(takeProfitPx)
            if (safeDouble > 0) return true
            return DecimalUtil.getSafeDouble(stopLossPx) > 0
        }

    val isLong: Boolean
        get() {
            // Only these two exact side values count as long; positionMode turns any other value,
            // unexpected ones included, into the short mode.
            return this.side == "LONG" || this.side == "MultiL"
        }

    val positionMode: String
        get() {
            return if (isLong) "multil" else "multis"
        }

    val nowNickName: String?
        get() {
            // The result is never null: Chinese locales use nickName, other locales prefer a
            // non-empty nickNameEn, and each branch falls back to an empty string.
            return if (LanguageUtil.isChinese()) {
                if (this.nickName != null) {
                    this.nickName
                } else {
                    ""
                }
            } else {
                if (this.nickNameEn.isNullOrEmpty()) {
                    if (this.nickName != null) this.nickName else ""
                } else {
                    this.nickNameEn
                }
            }
        }

    val margin: Double
        get() {
            //保证金相关
            //逐仓 = collateral   全仓 = px * size / leverage
            if (this.isIsolatedMode()) {
                return DecimalUtil.getSafeDouble(
                    DecimalUtil.beautifulDouble(this.collateral, 2)
                )
            } else {
                // Example: avgOpenPx "100", position "-3" and leverage "10" give 100 × 3 / 10 =
                // 30.00, truncated to two decimals. abs makes short sizes count like long ones.
                // BigDecimal throws on non-numeric strings, and divide throws when leverage is
                // zero.
                return BigDecimal(avgOpenPx)
                    .multiply(BigDecimal(position).abs())
                    .divide(BigDecimal(leverage), 2, RoundingMode.DOWN).toDouble()
            }
        }

    private val usedCollateral: BigDecimal //保证金
        get() = DecimalUtil.divide(
            this.avgOpenPx,
            this.leverage
        ).setScale(10, RoundingMode.DOWN)
            .multiply(BigDecimal(this.position))


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avgOpenPx)
        parcel.writeString(markPrice)
        parcel.writeString(collateral)
        parcel.writeString(estLiqPx)
        parcel.writeString(leverage)
        parcel.writeString(nickName)
        parcel.writeString(nickNameEn)
        parcel.writeString(pnlRate)
        parcel.writeString(position)
        parcel.writeString(positionId)
        parcel.writeString(profilePic)
        parcel.writeString(side)
        parcel.writeString(stopLossPx)
        parcel.writeString(symbol)
        parcel.writeString(takeProfitPx)
        parcel.writeString(traderId)
        parcel.writeString(unrealizedPnl)
        parcel.writeLong(openTime)
        parcel.writeString(closePrice)
        parcel.writeString(marginType)
        // The list is written as a presence flag of 1 or 0, then its size, then each item. An
        // empty list writes flag 1 and size 0, so it reads back as an empty list, not as null.
        posStopInfoList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { p -> parcel.writeSerializable(p) }
        } ?: parcel.writeInt(0)
        parcel.writeString(reduceOnlyIsolateMargin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TraderOrderEntity> {
        override fun createFromParcel(parcel: Parcel): TraderOrderEntity {
            // Arguments are read in exactly the order writeToParcel wrote them. The !! reads match
            // fields that are non-null in the constructor, so adding or moving a field means
            // changing both methods the same way.
            return TraderOrderEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                // a 0 flag marks a null list, otherwise its size and items follow
                parcel.readInt().takeIf { it != 0 }?.run {
                    val n = parcel.readInt()
                    (0 until n).map {
                        // Items come back through readSerializable, so each one must have been
                        // written as a PosStopInfoListEntity.
                        parcel.readSerializable() as PosStopInfoListEntity
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TraderOrderEntity?> {
            return arrayOfNulls(size)
        }
    }

    fun isIsolatedMode(): Boolean {
        // Only an exact match counts as isolated. A null marginType falls into the other branch of
        // margin.
        return marginType == MarginType.ISOLATED.v
    }

    fun toContracts(): Contracts {
        // The display name is null when the market lookup finds no entity for this symbol.
        val coinDisPlayName = MarketAllViewModel.getEntity(symbol)?.c
        // Fields this entity lacks are passed as empty strings, and leverage fills two slots. The
        // mode arguments are fixed to "multi" and "Full" and do not follow marginType.
        return Contracts(
            avgOpenPx,
            "", "", "", leverage, "", markPrice, position, "", "", "", side, symbol,
            openTime, unrealizedPnl, "multi", positionId, "", "", "", "", "", "Full",
            posStopInfoList, false, "", leverage, coinDisPlayName
        )
    }

}
