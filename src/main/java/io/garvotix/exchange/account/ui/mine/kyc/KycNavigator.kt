/*
 * Forwards to KYCActivity.start, so a null context opens nothing.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.content.Context

/**
 * Opens identity verification.
 */
object KycNavigator {
    @JvmStatic
    fun start(context: Context?) {
        KYCActivity.start(context)
    }
}
