/*
 * Receives child click and long-click callbacks from a market list adapter and forwards them to
 * the BaseMarketUIListFragment it was built with. Clicks pass the tapped entity to the fragment's
 * click hook, and long-clicks go to the fragment's static handler, whose result decides whether
 * the long-press is consumed.
 */
package io.garvotix.exchange.market.ui.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;

public final class ItemChildClickHandler implements OnItemChildClickListener, OnItemChildLongClickListener {
    public final BaseMarketUIListFragment fragment;

    public ItemChildClickHandler(BaseMarketUIListFragment baseMarketUIListFragment) {
        this.fragment = baseMarketUIListFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BaseMarketUIListFragment fragment = this.fragment;
        // The entity is read at index i without a bounds check, and a null entry is ignored.
        MarketDataUIEntity marketDataUIEntity = (MarketDataUIEntity) baseQuickAdapter.getData().get(i);
        if (marketDataUIEntity != null) {
            // The fragment's default hook does nothing, so the tap's effect comes from subclasses.
            fragment.OnItemChildClickListener(marketDataUIEntity);
        }
    }

    @Override
    public final boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Returns true only when the handler found a row at the position and started the favourite
        // popup flow.
        return BaseMarketUIListFragment.handleItemLongClick(this.fragment, baseQuickAdapter, view, i);
    }
}
