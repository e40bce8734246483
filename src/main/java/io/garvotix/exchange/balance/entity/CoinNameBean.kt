/*
 * Identifies a coin together with a trade side and an exchange kind, which default to BUY and
 * CASH, and derives boolean shortcuts and a chart draw type from the exchange kind. It is
 * parcelled as three strings (the coin name and both enum names), and equality and hashing use
 * exactly those three values.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType

data class CoinNameBean(val coinName: String?, val tradeType: TradingType = TradingType.BUY, val exchangeType: ExchangeType = ExchangeType.CASH) :

	Parcelable {


	val isCash: Boolean
		get() = exchangeType == ExchangeType.CASH

	val isMargin: Boolean
		get() = exchangeType == ExchangeType.MARGIN
	val isFutures: Boolean
		get() = exchangeType == ExchangeType.FUTURES

	val isLeaderOrder: Boolean
		get() = exchangeType == ExchangeType.LEAD_ORDER

	val drawType: DrawType
		get() {
			// Checks run in the order cash, margin, futures, lead order, and any other
			// ExchangeType falls through to Trading_Cash, the same result as CASH.
			if (isCash) return DrawType.Trading_Cash
			if (isMargin) return DrawType.Trading_Margin
			if (isFutures) return DrawType.Futures
			if (isLeaderOrder) return DrawType.Lead_Order
			return DrawType.Trading_Cash
		}

	override fun toString(): String {
		return "CoinNameBean{" +
			"coinName='" + coinName + '\''.toString() +
			", tradeType=" + tradeType +
			", exchangeType=" + exchangeType +
			'}'.toString()
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Enums are written by name, so valueOf in the reading constructor throws
	 * IllegalArgumentException if a stored name is not a constant of its enum.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.coinName)
		dest.writeString(tradeType.name)
		dest.writeString(exchangeType.name)
	}

	protected constructor(`in`: Parcel) : this(
		`in`.readString(),
		TradingType.valueOf(`in`.readString()!!),
		ExchangeType.valueOf(`in`.readString()!!)
	) {
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<CoinNameBean> = object : Parcelable.Creator<CoinNameBean> {
			override fun createFromParcel(source: Parcel): CoinNameBean {
				return CoinNameBean(source)
			}

			override fun newArray(size: Int): Array<CoinNameBean?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CoinNameBean) return false

		if (coinName != other.coinName) return false
		if (tradeType != other.tradeType) return false
		if (exchangeType != other.exchangeType) return false

		return true
	}

	override fun hashCode(): Int {
		// A null coinName hashes as 0, which agrees with equals, since equals treats two null
		// names as equal.
		var result = coinName?.hashCode() ?: 0
		result = 31 * result + tradeType.hashCode()
		result = 31 * result + exchangeType.hashCode()
		return result
	}
}
