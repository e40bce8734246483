/*
 * Handles taps on the hot markets screen of coin search. A row tap opens the chart as a cash
 * market and records the symbol in search history. A retry tap reloads the view model, and a child
 * tap on a row toggles that symbol as a favourite. Toggling needs a logged-in user and a position
 * inside the list, and the outcome is delivered on the main thread to a callback built with the
 * fragment, position and symbol.
 */
package market.search.ui;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.auth.session.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger;
import io.garvotix.exchange.market.ui.search.SearchHotFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.widget.ViewClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SearchHotItemListener implements OnItemClickListener, OnItemChildClickListener, ViewClickListener {
    public final SearchHotFragment fragment;

    public SearchHotItemListener(SearchHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Hot rows are always opened as cash markets, and the symbol is saved to history after the
        // chart activity has been started.
        final MarketDataUIEntity marketDataUIEntity = (MarketDataUIEntity) fragment.adapter.getData().get(position);
        KLineNewActivity.start(fragment.getHostActivity(), marketDataUIEntity.getS(), ExchangeType.CASH);
        AnalyticsTracker.logKLineButtonClick("search_hot");
        SearchHistoryManger.getInstance().saveSearchHistory(marketDataUIEntity.getS(), SearchHistoryAction.MARKET_SEARCH_HISTORY);
    }

    @Override
    public final void onClick(View view) {
        fragment.viewModel.reload();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final SearchHotFragment searchHotFragment = fragment;
        // A logged-out user is sent to login instead, and nothing is toggled.
        if (!UserSession.instance.isLoggedIn()) {
            LoginNavigator.startLogin(searchHotFragment.getHostActivity(), -1);
            return;
        }
        // Guards against a stale position; e.g. position 5 on a list of 5 rows returns without
        // sending a request.
        if (searchHotFragment.adapter.getData().isEmpty() || position < 0 || position >= searchHotFragment.adapter.getData().size()) {
            return;
        }
        final String symbol = ((MarketDataUIEntity) searchHotFragment.adapter.getData().get(position)).getS();
        // The action is the opposite of the row's current flag: a favourite row is removed, and
        // any other row is added.
        final FavoriteAction update;
        if (((MarketDataUIEntity) searchHotFragment.adapter.getData().get(position)).isAddFavorite) {
            update = FavoriteAction.REMOVE;
        } else {
            update = FavoriteAction.ADD;
        }
        FavoriteHelper.INSTANCE.changeFavorite(symbol, update).observeOn(AndroidSchedulers.mainThread()).subscribe(searchHotFragment.createObserver(new com.google.android.datatransport.runtime.scheduling.jobscheduling.FavoriteToggleCallback(searchHotFragment, position, 2, symbol), true, true));
    }
}
