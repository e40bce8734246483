/*
 * Holds a trader's profile and account figures as a parcelable value and picks the text to display
 * by app language. Both computed properties use the Chinese field when the app language is
 * Chinese. Otherwise they prefer the English variant and fall back to the Chinese field when it is
 * null or empty. The signature also falls back to a default string resource when the chosen text
 * is empty, so it needs the application instance to be available.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcelable
import android.text.TextUtils

import com.ascendex.exchange.R

import io.garvotix.exchange.core.BMApplication
import io.garvotix.library.core.language.LanguageUtil

import kotlinx.parcelize.Parcelize

/** 交易员信息 */
@Parcelize
data class TraderInfoDetail(
    // 交易员信息
    val balance: String,
    val followers: Int,
    val nickName: String,
    val nickNameEn: String?,
    val openingDate: Long,
    val profilePic: String?,
    val totalProfit: String,
    val yesterdayProfit: String?,
    val pswitch: Int,
    val shareProfitRate: String,
    val declaration: String?,
    val declarationEn: String?,
    val maxFollowers: Int,
    val calculateFollowerCount: Int,
    val followStatus: Int,
    val group: Int,
    val balanceSwitch: Int,
    var remindSubscribeStateFlag: Int,
    val totalPnl: String,
    val accountFundBalance: String?,
    val accountId: String,
    val freeTransferableMargin: String?
) : Parcelable {

    val nowNickName: String
        get() = if (LanguageUtil.isChinese()) {
            nickName
        } else {
            // A blank English name such as "" falls back to nickName, so the result is never null.
            if (nickNameEn.isNullOrEmpty()) {
                nickName
            } else {
                nickNameEn
            }
        }

    val sign: String?
        get() {
            var temp: String? = if (LanguageUtil.isChinese()) {
                declaration
            } else {
                if (declarationEn.isNullOrEmpty()) {
                    declaration
                } else {
                    declarationEn
                }
            }
            // Fall back to the default signature text when none is set
            if (TextUtils.isEmpty(temp)) {
                // Reads the resource on every access through the application instance, so the text
                // follows the current locale.
                temp = BMApplication.getInstance().getString(R.string.cp_trader_def_sign)
            }
            return temp
        }
}
