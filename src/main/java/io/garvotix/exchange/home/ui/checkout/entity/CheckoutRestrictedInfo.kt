/*
 * Serializable checkout restriction settings for one nationality, with a single blocking check.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class CheckoutRestrictedInfo(
    val blacklist: List<String>,
    val enabled: Boolean,
    val kycLevel: Int,
    val nationality: String,
    val whitelist: List<String>
) : Serializable {
    /**
     * Returns blocked when restrictions are disabled or the nationality is blacklisted; whitelist
     * and kycLevel are not read here.
     */
    fun isBlack(): Boolean {
        return !enabled || blacklist.contains(nationality)
    }

}
