/*
 * Routes button clicks and pull-to-refresh events to a FavoriteFragment through its static
 * forwarders. The kind code fixed at construction picks which handler a click reaches.
 */
package io.garvotix.exchange.market.ui.favorite;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.ViewClickListener;


public final class FavoriteClickListener implements
        ViewClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    /**
     * Kind 0 refetches favourites without a toast, and kind 1 refetches as a pull, showing a toast
     * on failure. Any other value opens the add-favourite path. onRefresh ignores kind entirely.
     */
    private final int kind;

    private final FavoriteFragment fragment;

    public FavoriteClickListener(final FavoriteFragment fragment,
                                 final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                FavoriteFragment.onViewCreatedFavRefresh(fragment, view);
                break;
            case 1:
                FavoriteFragment.onViewCreatedRetry(fragment, view);
                break;
            default:
                FavoriteFragment.onReceiveDataAddFav(fragment, view);
                break;
        }
    }

    @Override
    public final void onRefresh(final com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        FavoriteFragment.onViewCreatedRefresh(fragment, refreshLayout);
    }
}
