/*
 * Describes a collateral asset plus mutable balance, limit and price strings used to filter and
 * value it. @Parcelize covers only constructor properties, so those three strings return to "0"
 * after parcelling.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcelable
import io.garvotix.exchange.utils.DecimalUtil
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class Collateral2(
	val asset: String,
	val assetName: String,
	val conversionFactor: String,
	val discountFactor: String,
	val displayName: String,
	val statusCode: String,
) : Parcelable {
	var maxTransferable: String = "0"

	var balance: String = "0"

	var referencePrice: String = "0"

	fun addIsolatedMargin(isolatedMargin: String) {
		// The sum is stripped of trailing zeros and written without exponent, so a sum of 2.50 is
		// stored as "2.5".
		this.balance = DecimalUtil.add(this.balance, isolatedMargin).stripTrailingZeros().toPlainString()
	}

	fun filterBalance(hideLittleAssets: Boolean): Boolean {
		return if (hideLittleAssets && DecimalUtil.getSafeDouble(this.balance) == 0.0) false else {
			true
		}
	}

	fun filterSearchKey(searchKey: String?): Boolean {
		// A null or empty key matches every asset; otherwise the asset, not assetName, must
		// contain the key, ignoring case.
		return (searchKey == null || searchKey.isEmpty()) || this.asset.lowercase(Locale.ROOT)
			.contains(searchKey.lowercase(Locale.ROOT))
	}

	val balanceD: Double
		get() {
			// For example, balance "2" with referencePrice "1.5" gives 3.0.
			return DecimalUtil.getSafeDouble(this.balance) * DecimalUtil.getSafeDouble(this.referencePrice)
		}

	fun isUsdtR(): Boolean {
		if (this.asset.equals("usdtr", ignoreCase = true)) {
			return true
		}
		return false
	}
}
