/*
 * Describes a grouping of earn opportunities and picks the title shown for it from its category,
 * its name, the app language or a string resource.
 */
package io.garvotix.exchange.dashboard.earn.entity

import android.content.Context
import com.ascendex.exchange.R
import io.garvotix.library.core.language.LanguageUtil
import java.io.Serializable

data class Generator(
    val category: String,
    val description: String,
    val logoUrl: String,
    val name: String,
    val logoDark: String,
    var checked: Boolean = false
) : Serializable {
    /**
     * Falls back to the resource string when category is empty or name is exactly "Opportunities
     * by Asset". Otherwise it returns name, unless Chinese is active.
     */
    fun getFullName(context: Context): String {
        return if (category.isNotEmpty() && name != "Opportunities by Asset") {
            if (LanguageUtil.isChinese()) {
                // In Chinese mode, an unrecognised category yields an empty string rather than
                // name, so category "Savings" would show a blank title.
                when (category) {
                    "Staking" -> "质押"
                    "Liquiditymining" -> "流动性挖矿"
                    "DefiYieldFarming" -> "Defi 挖矿"
                    "Lendingborrowing" -> "借贷项目"
                    "ProjectPromotions" -> "存币宝"
                    "AscendEXPromotions" -> "理财精选"
                    else -> ""
                }
            } else {
                name
            }
        } else {
            context.getString(R.string.app_opportunities_by_asset)
        }
    }
}
