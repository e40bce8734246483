package io.garvotix.exchange.trading.ralvovo.trader.profit

import app.auth.session.UserSession
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.ralvovo.entity.FollowerConfigEntity
import io.garvotix.exchange.utils.DslSpannableStringBuilderImpl

/**
 * Appends to the futures tooltip of the profit screen the futures that copy trading covers, as
 * kept in the cached follower config. Nothing is added while that list is unknown.
 */
class TraderProfitAddTextAction(private val activity: TraderProfitActivity) : (DslSpannableStringBuilderImpl) -> Unit {
    override fun invoke(builder: DslSpannableStringBuilderImpl) {
        val assets = UserSession.getAccountStorage()
            .decodeParcelable("app_follower_config", FollowerConfigEntity::class.java)
            ?.assetList
        if (assets.isNullOrEmpty()) return
        builder.addText(activity.getString(R.string.trading_trader_futures_list, assets.joinToString(", ")))
    }
}
