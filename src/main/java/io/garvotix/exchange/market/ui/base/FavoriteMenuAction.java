package io.garvotix.exchange.market.ui.base;

import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;

/**
 * The add/remove favourite entry of a market row's long-press menu: it changes the favourite of
 * the pressed row and closes the menu once the request is answered.
 */
public final class FavoriteMenuAction {
    public final BaseMarketUIListFragment fragment;
    public final MarketDataUIEntity entity;
    public final BaseQuickAdapter adapter;
    public final int position;

    public FavoriteMenuAction(BaseMarketUIListFragment fragment, MarketDataUIEntity entity, BaseQuickAdapter adapter, int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * isAdd true adds the row's symbol to the favourites, false removes it.
     */
    public void invoke(boolean isAdd, PopupWindow popupWindow) {
        fragment.changeFav(entity, isAdd, popupWindow, adapter, position);
    }
}
