package io.garvotix.exchange.dashboard.myassets

import app.websocket.ApiHostProvider
import io.garvotix.library.core.language.LanguageUtil

/**
 * Help pages the asset detail screens link to, on the exchange's web host in the app's language.
 */
object WebViewConstants {

    /** How margin trading and the margin balance work. */
    val HELP_MARGIN: String
        get() = helpArticle("margin-trading")

    /** How collateral and the margin account's risk are worked out. */
    val HELP_COLLATERAL: String
        get() = helpArticle("margin-collateral")

    private fun helpArticle(slug: String): String =
        ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/" + slug
}
