/*
 * Formatting and conversion helpers for the buy/sell screens. They cover fiat symbol lookup,
 * arithmetic with the cached usdRate, adaptive decimal places, UTC date text, USD labels, and
 * conversions between fiat, crypto and balance values. The functions keep no state of their own
 * and read rates and asset scales from the config caches at call time, so their results follow the
 * caches. Wherever the code sets a scale itself, it truncates with RoundingMode.DOWN.
 */
package io.garvotix.exchange.dashboard.buysell

import androidx.room.AppHelpers
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.dashboard.buysell.unlogin.BaseUnLoginFragment
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BuySellFormat {

    /**
     * Maps currency codes to display symbols. Several codes share a symbol (CLP, NZD and USD all
     * map to $), and PKR and RUB map to their own code, so a symbol alone does not identify a
     * currency; codes absent here yield null from get.
     */
    @JvmField
    val CURRENCY_SYMBOLS = mapOf(
        "AED" to "د.إ",
        "AMD" to "դր.",
        "ARS" to "ARS\$",
        "AUD" to "A$",
        "AZN" to "₼",
        "BDT" to "Tk.",
        "BGN" to "лв",
        "BHD" to "ب.د",
        "BND" to "B$",
        "BOB" to "Bs.",
        "BRL" to "R$",
        "BYN" to "Br",
        "CAD" to "C$",
        "CHF" to "Fr.",
        "CLP" to "$",
        "CNY" to "￥",
        "COP" to "COL$",
        "CRC" to "₡",
        "CZK" to "Kč",
        "DKK" to "Kr.",
        "DOP" to "RD$",
        "DZD" to "د.ج",
        "EGP" to "E£",
        "ETB" to "Br",
        "EUR" to "€",
        "GBP" to "£",
        "GEL" to "₾",
        "GHS" to "GH¢",
        "HKD" to "HK$",
        "HRK" to "kn",
        "HUF" to "Ft",
        "IDR" to "Rp",
        "ILS" to "₪",
        "INR" to "₹",
        "JOD" to "د.ا",
        "JPY" to "¥",
        "KES" to "KSh",
        "KGS" to "Лв",
        "KHR" to "៛",
        "KRW" to "₩",
        "KWD" to "د.ك",
        "KZT" to "〒",
        "LKR" to "ரூ",
        "MAD" to "د.م.",
        "MDL" to "L",
        "MMK" to "K",
        "MRU" to "UM",
        "MXN" to "Mex$",
        "MYR" to "RM",
        "NAD" to "N$",
        "NGN" to "₦",
        "NOK" to "kr",
        "NPR" to "रु",
        "NZD" to "$",
        "OMR" to "ر.ع.",
        "PAB" to "B/.",
        "PEN" to "S/.",
        "PHP" to "₱",
        "PKR" to "PKR",
        "PLN" to "zł",
        "QAR" to "ر.ق",
        "RON" to "lei",
        "RSD" to "din",
        "RUB" to "RUB",
        "SAR" to "ر.س",
        "SEK" to "kr",
        "SGD" to "S$",
        "THB" to "฿",
        "TJS" to "SM",
        "TMT" to "T",
        "TND" to "د.ت",
        "TRY" to "₺",
        "TWD" to "NT$",
        "TZS" to "TSh",
        "UAH" to "₴",
        "UGX" to "Sh",
        "USD" to "$",
        "UYU" to "\$U",
        "UZS" to "лв",
        "VES" to "Bs",
        "VND" to "₫",
        "XAF" to "Fr",
        "XOF" to "FCFA",
        "ZAR" to "R"
    )

    /**
     * The only codes isNonCryptoAsset matches against.
     */
    @JvmField
    val CRYPTO_ASSET_CODES = arrayListOf("BTC", "ETH", "USDT")

    @JvmStatic
    fun divideByRateExact(decimal: BigDecimal): String {
        // The quotient is kept to 10 decimals, truncated, then stripped; for example, 100 at a
        // rate of 7.2 gives 13.8888888888.
        val rate = ConfigCacheRegistry.getRateCache().usdRate
        return decimal.divide(BigDecimal("$rate"), 10, RoundingMode.DOWN).stripTrailingZeros()
            .toPlainString()
    }

    @JvmStatic
    fun multiplyByRate(decimal: BigDecimal): String {
        // The product is cut to 2 decimals and stripped: 10 at rate 7.255 gives 72.55, while 10 at
        // rate 7 gives 70.00, printed as 70.
        val rate = ConfigCacheRegistry.getRateCache().usdRate
        return decimal.multiply(BigDecimal("$rate")).setScale(2, RoundingMode.DOWN).stripTrailingZeros()
            .toPlainString()
    }

    @JvmStatic
    fun divideByRateTwoDp(decimal: BigDecimal): String {
        // Same division as divideByRateExact but cut to 2 decimals: 100 at rate 7.2 gives 13.88.
        val rate = ConfigCacheRegistry.getRateCache().usdRate
        return decimal.divide(BigDecimal("$rate"), 2, RoundingMode.DOWN).stripTrailingZeros()
            .toPlainString()
    }

    @JvmStatic
    fun formatAmountAdaptive(decimal: BigDecimal): String {
        val value = decimal.toDouble()
        // Smaller values get more decimals so tiny amounts still show digits: 150000 gets 0,
        // 1234.5 gets 2 and 0.05 gets 4. Anything at or below 0.00000001, including zero and
        // negatives, gets 12.
        val scale: Int = when {
            value > 100000.0 -> 0
            value > 100.0 -> 2
            value > 0.01 -> 4
            value > 0.001 -> 6
            value > 0.00001 -> 8
            value > 0.00000001 -> 10
            else -> 12
        }
        // Above 10, a US-locale grouped formatter with a fixed number of fraction digits keeps
        // trailing zeros, so 1234.5 prints as 1,234.50 and 50 as 50.0000. Up to 10, the BigDecimal
        // is cut and stripped, so 0.05 prints as 0.05.
        return if (decimal.toDouble() > 10) {
            val numberFormat = NumberFormat.getInstance(Locale.US).apply {
                isGroupingUsed = true
                minimumFractionDigits = scale
                maximumFractionDigits = scale
                roundingMode = RoundingMode.DOWN
            }
            numberFormat.format(decimal.stripTrailingZeros().toDouble())
        } else {
            decimal.setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }
    }

    /**
     * 时间戳转日期时间字符串，时分为 24 小时制 UTC 时间
     * @return 格式为 "时:分 UTC | 月份 日 年份"
     */
    @JvmStatic
    fun formatUtcDateTime(timestamp: Long): String {
        // 创建时分格式化器（24 小时制，UTC）
        val timeFormat = SimpleDateFormat("HH:mm")
        // Month, day and year below are also taken in UTC; the month name uses the device's
        // default locale.
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")

        // 获取日期相关信息
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = Date(timestamp)
        // LLLL is the standalone full month name; day and year come from the UTC calendar as plain
        // numbers, so the day is not zero-padded.
        val month = SimpleDateFormat("LLLL", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(timestamp)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val year = calendar.get(Calendar.YEAR)

        // 拼接格式：时:分 UTC | 月份 日 年份
        return "${timeFormat.format(timestamp)} UTC | $month $day $year"
    }

    @JvmStatic
    fun formatUsdApprox(decimal: BigDecimal): String {
        val rate = ConfigCacheRegistry.getRateCache().usdRate
        val value = decimal.divide(BigDecimal("$rate"), 10, RoundingMode.DOWN)
        // A positive value under one cent shows as ≈$0.01 rather than $0.00, while zero itself
        // still prints $0.00.
        return if (value > BigDecimal.ZERO && value < BigDecimal(0.01)) {
            "≈\$0.01"
        } else {
            "\$${value.setScale(2, RoundingMode.DOWN).toPlainString()}"
        }
    }

    @JvmStatic
    fun formatUsd(decimal: BigDecimal): String {
        val rate = ConfigCacheRegistry.getRateCache().usdRate
        // Unlike formatUsdApprox, trailing zeros are kept, so the result always shows two
        // decimals.
        return "\$${decimal.divide(BigDecimal("$rate"), 2, RoundingMode.DOWN).toPlainString()}"
    }

    @JvmStatic
    fun formatUsdProduct(
        amount: String?,
        price: String?,
        approx: Boolean
    ): String {
        val prefix = if (approx) "≈" else ""
        // If either input is missing, a dash placeholder is returned, still prefixed with ≈ when
        // approx is set.
        return if (amount.isNullOrEmpty() || price.isNullOrEmpty()) {
            "$prefix\$ --"
        } else {
            "$prefix\$${DecimalUtil.mul2Str(amount, price, 2)}"
        }
    }

    @JvmStatic
    fun isNonCryptoAsset(assetCode: String?): Boolean {
        // Gives true for a null or empty code, false for USD, and otherwise true only for the
        // codes in CRYPTO_ASSET_CODES.
        if (assetCode.isNullOrEmpty()) return true
        if (assetCode == "USD") return false
        return CRYPTO_ASSET_CODES.contains(assetCode)
    }

    @JvmStatic
    fun convertFiatToCrypto(fragment: BaseUnLoginFragment, fiat: String?): String {
        val baseAsset = fragment.baseAsset
        val quoteAsset = fragment.quoteAsset
        if (baseAsset == null || quoteAsset == null) return ""
        if (DecimalUtil.getSafeDouble(fiat) <= 0.0) return ""
        // The result is fiat divided by the fragment's convert price, cut to quoteAsset's scale;
        // an empty string means an asset is missing or fiat is not positive.
        val scale = AppHelpers.getSpotConfig().getAssetScale(quoteAsset.assetCode)
        return DecimalUtil.divide(fiat, fragment.formatConvertPrice(false))
            .setScale(scale, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    @JvmStatic
    fun convertCryptoToFiat(fragment: BaseUnLoginFragment, crypto: String?): String {
        val cryptoAsset = fragment.baseAsset ?: return ""
        if (fragment.quoteAsset == null) return ""
        if (DecimalUtil.getSafeDouble(crypto) <= 0.0) return ""
        // Unlike the fiat direction, a non-positive price also returns empty before any
        // arithmetic.
        if (fragment.formatConvertPrice(false).toDouble() <= 0.0) return ""
        val scale = AppHelpers.getSpotConfig().getAssetScale(cryptoAsset.assetCode)
        val price = fragment.formatConvertPrice(false)
        // The result is crypto times price, cut to the base asset's scale: 0.5 at 30000.126 with
        // scale 2 gives 15000.06.
        return BigDecimal(crypto!!)
            .multiply(BigDecimal(price))
            .setScale(scale, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    @JvmStatic
    fun formatBalanceUsd(balance: CashBalance): String {
        // Stripping drops the 2-decimal padding, so 30000.00 prints as 30000.
        return getBalanceUsdValue(balance).stripTrailingZeros().toPlainString()
    }

    @JvmStatic
    fun getBalanceUsdValue(balance: CashBalance): BigDecimal {
        // USD balances are taken at face value with their own scale. Other assets are multiplied
        // by priceInUSD, or by priceInUSDT when that is null, and cut to 2 decimals: 0.5 at
        // 60000.123 gives 30000.06.
        val price = if (balance.assetCode == "USD") {
            BigDecimal(balance.cashAccount.availableAmount)
        } else {
            BigDecimal(balance.cashAccount.availableAmount).multiply(
                BigDecimal(balance.priceInUSD ?: balance.priceInUSDT)
            ).setScale(2, RoundingMode.DOWN)
        }
        return price
    }

    @JvmStatic
    fun convertUsdToAssetAmount(balance: CashBalance, amount: String): String {
        val decimalCount = ConfigCacheRegistry.getProductCache().getAssetScale(balance.assetCode)
        // A non-positive priceInUSD returns 0.0 even for USD, because this check runs before the
        // USD shortcut.
        if (DecimalUtil.getSafeDouble(balance.priceInUSD) <= 0.0) return "0.0"
        if (amount.isEmpty()) return "0.0"
        // USD needs no conversion, so the amount comes back exactly as given, unscaled.
        if (balance.assetCode == "USD") {
            return amount
        }
        // The amount is divided by priceInUSD and cut to the asset's product scale: 100 at 25000
        // with scale 8 gives 0.004.
        return BigDecimal(amount)
            .divide(BigDecimal(balance.priceInUSD), decimalCount, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }
}
