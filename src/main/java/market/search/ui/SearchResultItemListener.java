/*
 * Handles taps on the coin search results list. A child tap toggles the row's symbol as a
 * favourite after checking the login and that the position is inside the list. It hands the
 * outcome to a FavoriteResultCallback that holds the row's flag from before the toggle. A row tap
 * hides the keyboard, opens the chart as a futures or cash market depending on the row, and saves
 * the symbol to the market search history.
 */
package market.search.ui;

import android.view.View;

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
import io.garvotix.exchange.market.ui.search.SearchResultFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SearchResultItemListener implements OnItemChildClickListener, OnItemClickListener {
    public final SearchResultFragment fragment;

    public SearchResultItemListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final SearchResultFragment searchResultFragment = fragment;
        if (!UserSession.instance.isLoggedIn()) {
            LoginNavigator.startLogin(searchResultFragment.getHostActivity(), -1);
            return;
        }
        if (searchResultFragment.adapter.getData().isEmpty() || position < 0 || position >= searchResultFragment.adapter.getData().size()) {
            return;
        }
        final String symbol = ((MarketDataUIEntity) searchResultFragment.adapter.getData().get(position)).getS();
        // This flag is passed unchanged to FavoriteResultCallback, which stores its inverse on the
        // row once the request succeeds.
        final boolean addFavorite = ((MarketDataUIEntity) searchResultFragment.adapter.getData().get(position)).isAddFavorite();
        FavoriteAction update;
        if (addFavorite) {
            update = FavoriteAction.REMOVE;
        } else {
            update = FavoriteAction.ADD;
        }
        // Results are observed on the main thread because the callback updates the adapter and
        // shows a toast.
        FavoriteHelper.INSTANCE.changeFavorite(symbol, update).observeOn(AndroidSchedulers.mainThread()).subscribe(searchResultFragment.createObserver(new FavoriteResultCallback(searchResultFragment, symbol, position, addFavorite), true, true));
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final SearchResultFragment searchResultFragment = fragment;
        // The keyboard is hidden before the empty-list check, so it closes even when the tap opens
        // nothing.
        Utils.hideKeyBoard(searchResultFragment.getHostActivity());
        if (searchResultFragment.adapter.getData() == null || searchResultFragment.adapter.getData().size() < 1) {
            return;
        }
        final MarketDataUIEntity marketDataUIEntity = (MarketDataUIEntity) searchResultFragment.adapter.getData().get(position);
        // The row's own futures flag picks the market type, unlike the hot list, which always
        // opens cash.
        if (marketDataUIEntity.isFutures()) {
            KLineNewActivity.start(searchResultFragment.getHostActivity(), marketDataUIEntity.getS(), ExchangeType.FUTURES);
        } else {
            KLineNewActivity.start(searchResultFragment.getHostActivity(), marketDataUIEntity.getS(), ExchangeType.CASH);
        }
        SearchHistoryManger.getInstance().saveSearchHistory(marketDataUIEntity.getS(), SearchHistoryAction.MARKET_SEARCH_HISTORY);
    }
}
