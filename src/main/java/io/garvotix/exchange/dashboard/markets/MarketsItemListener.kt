/*
 * Handles clicks on the markets list shown by MarketsFragment. A plain view click reloads markets
 * through the fragment's view model, a row tap opens the K-line screen, and a tap on the favorite
 * button toggles that row's favorite state. Both row handlers read the MarketsDataInfo at the
 * tapped position and branch on isFutures. Cash codes are converted with TradeCalc.toUsdtPair,
 * while futures codes pass through unchanged.
 */
package io.garvotix.exchange.dashboard.markets

import android.view.View

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.dashboard.entity.MarketsDataInfo
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.TradeCalc
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.ViewClickListener
import app.auth.session.UserSession

class MarketsItemListener(val fragment: MarketsFragment) : ViewClickListener, OnItemClickListener,
    OnItemChildClickListener {


    override fun onClick(v: View?) {
        fragment.viewModel.loadMarkets()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // The cast assumes every adapter item is a MarketsDataInfo; any other item type throws
        // ClassCastException.
        val markets = (adapter.data[position] as MarketsDataInfo)
        when (v.id) {
            R.id.ib_fav -> {
                // Favoriting needs a session, so a logged-out user is sent to login and the toggle
                // is skipped, leaving isFav unchanged.
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.start(fragment.requireActivity(), 0)
                    return
                }

                // Cash markets are favorited by their converted pair, futures by their own code
                val asset = if (markets.isFutures) markets.assetCode else TradeCalc.toUsdtPair(markets.assetCode)
                // The action follows the current flag: a row already favorited sends REMOVE, any
                // other sends ADD.
                FavoriteHelper.changeFavorite(
                    asset,
                    if (markets.isFav) FavoriteAction.REMOVE else FavoriteAction.ADD
                )
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(fragment.createObserver({
                        // The flag flips and the row redraws only inside the callback given to
                        // createObserver, not before the request, so the star changes after the
                        // response is delivered on the main thread by io_main.
                        markets.isFav = !markets.isFav
                        adapter.notifyItemChanged(position)
                    }, true, true))
            }
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = fragment
        val markets = (adapter.data[position] as MarketsDataInfo)
        // Cash rows open the chart for the converted pair and futures rows for their raw code, the
        // same keys used for favorites above.
        if (!markets.isFutures){
            KLineNewActivity.start(
                activity.requireActivity(),
                TradeCalc.toUsdtPair(markets.assetCode),
                ExchangeType.CASH
            )
        }else{
            KLineNewActivity.start(activity.requireActivity(), markets.assetCode
                    , ExchangeType.FUTURES)
        }
    }
}
