package io.garvotix.exchange.trading.ui.leverage

import app.websocket.ApiHostProvider
import io.garvotix.library.core.language.LanguageUtil

/**
 * A screen that can open the help page named by a link type. [getLink] may be called off the main
 * thread; it returns the page's address.
 */
interface IOnLinkRedirectionExecute {

    fun getLink(type: String): String?

    companion object {
        /** How the margin insurance fund covers liquidations. */
        const val LINK_INSURANCE_FUNDS = "margin-insurance-fund"

        /** The help article of [type] on the exchange's web host, in the app's language. */
        @JvmStatic
        fun linkOf(type: String): String =
            ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/" + type
    }
}
