/*
 * Handles the outcome of a favourite toggle started from the search results list. The fragment,
 * the row position, the symbol and the row's favourite flag before the toggle are captured when
 * the request is made. They are used here to update that row and to confirm with a toast.
 */
package market.search.ui;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult;
import io.garvotix.exchange.market.ui.search.SearchResultFragment;

import toast.ToastUtils;

public final class FavoriteResultCallback implements ResultCallback {
    public final boolean wasFavorite;
    public final int position;
    public final SearchResultFragment fragment;
    public final String symbol;

    public FavoriteResultCallback(SearchResultFragment fragment, String symbol, int position, boolean wasFavorite) {
        this.fragment = fragment;
        this.symbol = symbol;
        this.position = position;
        this.wasFavorite = wasFavorite;
    }

    @Override
    public final void onResult(Object value) {
        FavoriteResult result = (FavoriteResult) value;
        // A failure changes nothing. On success, the row's flag is set to the inverse of the
        // captured value rather than re-read, and the toast text follows the action that the
        // result reports.
        if (result.isSuccess()) {
            result.setSymbol(symbol);
            ((MarketDataUIEntity) fragment.adapter.getData().get(position)).isAddFavorite = !wasFavorite;
            fragment.adapter.notifyDataSetChanged();
            if (result.getAction() == FavoriteAction.ADD) {
                ToastUtils.showShort(fragment.getResources().getString(R.string.app_favorite_add_success));
            } else {
                ToastUtils.showShort(fragment.getResources().getString(R.string.app_favorite_remove_success));
            }
        }
    }
}
