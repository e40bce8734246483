/*
 * Handles the result of a favourite add or remove started by BaseMarketUIListFragment.changeFav.
 * It keeps the row's entity, adapter, position and popup, and on success shows a toast for the
 * action, sets the entity's favourite flag, redraws that one row and closes the popup.
 */
package io.garvotix.exchange.market.ui.base;

import android.widget.PopupWindow;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult;
import toast.ToastUtils;

public final class FavoriteResultCallback implements ResultCallback {
    public final BaseMarketUIListFragment fragment;
    public final MarketDataUIEntity entity;
    public final BaseQuickAdapter adapter;
    public final int position;
    public final PopupWindow popupWindow;

    public FavoriteResultCallback(BaseMarketUIListFragment fragment, MarketDataUIEntity marketDataUIEntity, BaseQuickAdapter baseQuickAdapter, int position, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.entity = marketDataUIEntity;
        this.adapter = baseQuickAdapter;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onResult(Object obj) {
        BaseMarketUIListFragment fragment2 = this.fragment;
        MarketDataUIEntity marketDataUIEntity = this.entity;
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        int i = this.position;
        PopupWindow popupWindow = this.popupWindow;
        // The result object must be a FavoriteResult; when isSuccess is false nothing happens, so
        // the flag, the row and the popup stay as they were.
        FavoriteResult result = (FavoriteResult) obj;
        if (result.isSuccess()) {
            if (result.getAction() == FavoriteAction.ADD) {
                ToastUtils.showShort(fragment2.getResources().getString(R.string.app_favorite_add_success));
                // The flag is set from the action the result reports, not from the request, so the
                // row shows what the result says was done.
                marketDataUIEntity.isAddFavorite = true;
            } else {
                ToastUtils.showShort(fragment2.getResources().getString(R.string.app_favorite_remove_success));
                marketDataUIEntity.isAddFavorite = false;
            }
            // Only the row at the position captured when the long-press happened is redrawn, which
            // re-runs the adapter's favourite-marker binding.
            baseQuickAdapter.notifyItemChanged(i);
            // The popup is optional and is closed only when one was passed in.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
