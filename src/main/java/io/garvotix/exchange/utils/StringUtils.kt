/*
 * Shared string helpers: masking an identifier, picking a palette color from a name, secure random
 * alphanumeric strings, asset search matching, URL slash repair and comma grouping for longs. The
 * random helpers share one lazily created SecureRandom, and the number helper shares one US-locale
 * DecimalFormat.
 */
package io.garvotix.exchange.utils

import android.annotation.SuppressLint
import android.support.v4.media.CommonHelpers
import android.text.TextUtils
import io.garvotix.exchange.dashboard.earn.entity.OpportunityAsset
import java.security.SecureRandom
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object StringUtils {

    @SuppressLint("ConstantLocale")
    private var RANDOMSTR = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    @SuppressLint("ConstantLocale")
    private var RANDOM_STR_ALL =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private val secureRandom: SecureRandom by lazy { SecureRandom() }
    /**
     * The apply block reads value at once, so the format is created and set up when the object
     * initializes rather than on first use.
     */
    var df: Lazy<DecimalFormat> = lazy {
        @SuppressLint("ConstantLocale")
        return@lazy NumberFormat.getInstance(Locale.US) as DecimalFormat
    }.apply {
        value.isGroupingUsed = true
        value.groupingSize = 3
    }


    private fun getRandomIndex(len: Int) = secureRandom.nextInt(len)

    // 密码中间三位***显示
    fun encryptPosId(posId: String?): String {
        // True for both null and empty input.
        if (posId?.isEmpty() != false) {
            return CommonHelpers.joinTwo(posId, "***")
        } else if (posId.length < 10) {
            return posId
        }
        // Keeps the first 3 and last 4 characters, e.g. "ABCDEFGHIJKL" becomes "ABC***IJKL"
        // whatever the middle length.
        var trimString = posId.substring(3, posId.length - 4)
        return posId.replaceRange(3, 3 + trimString.length, "***")
    }

    fun getRandomColorByName(name: String): PaletteName {
        var sum = 0
        // Adds the code point at each char index; an empty name then throws on first().
        for (i in name.indices) {
            sum += name.codePointAt(i)
        }
        // The sum mod 10 picks one of the ten entries, e.g. "ab" is 97+98=195, giving index 5.
        val entity = palette[sum % 10]
        return PaletteName(name, name.first(), entity.background, entity.foreground)
    }

    data class PaletteName(val name: String, val char: Char, val background: String, val foreground: String)
    data class PaletteEntity(val background: String, val foreground: String)
    val palette: List<PaletteEntity> = listOf(
            PaletteEntity("#bf242a", "#ffffff"),
            PaletteEntity("#8d6449", "#ffffff"),
            PaletteEntity("#d9a62e", "#000000"),
            PaletteEntity("#00a381", "#ffffff"),
            PaletteEntity("#824880", "#ffffff"),
            PaletteEntity("#d9333f", "#ffffff"),
            PaletteEntity("#762f07", "#ffffff"),
            PaletteEntity("#93ca76", "#000000"),
            PaletteEntity("#1e50a2", "#ffffff"),
            PaletteEntity("#888084", "#000000")
    )

    /**
     *得到随机由字母数字组成的字符串
     * @param length 随机字符串的需要的长度
     */
    fun getRandomString(length: Int): String {
        val sb = StringBuffer()
        val len = RANDOMSTR.length // 字符串长度
        /**
         * A zero or negative length yields an empty string.
         */
        for (i in 0 until length) {
            sb.append(RANDOMSTR[getRandomIndex(len)])
        }
        return sb.toString()
    }

    /**
     *得到随机由字母数字组成的字符串
     * @param length 随机字符串的需要的长度
     */
    fun getRandomString2(length: Int): String {
        val sb = StringBuffer()
        val len = RANDOM_STR_ALL.length // 字符串长度
        for (i in 0 until length) {
            sb.append(RANDOM_STR_ALL[getRandomIndex(len)])
        }
        return sb.toString()
    }

    /* 兼容搜索 usdc、usdp */
    @JvmStatic
    fun matchSearchKey(opportunityAsset: OpportunityAsset, key: String): Boolean {
        // An empty key matches nothing.
        if (TextUtils.isEmpty(key)) return false
        val asset = opportunityAsset.asset
        // Searching usdc or usdp, in any case, matches only the asset USD.
        return if (key.equals("usdc", true) || key.equals("usdp", true)) {
            asset.equals("USD", true)
        } else {
            asset.lowercase(Locale.getDefault())
                    .contains(key.lowercase(Locale.getDefault()), false)
        }
    }

    /* 修补链接 */
    fun regularURL(url: String?): String {
        return url?.replace("//", "/")?.replace(":/", "://") ?: ""
    }

    // 3 digits separated by commas
    fun useGroup(num: Long) = df.value.format(num)
}
