/*
 * Receives LiveData values for MarginOrderListRecordFragment. Kind 0 takes a LoadResult page of
 * orders and updates the adapter, the empty layout, the refresh layout's finish state and the
 * fragment's page counter; any other kind passes the value to the sort menu as its coin list. The
 * fragment's page must still hold the page that was requested when the result arrives.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;

import java.util.List;

public final class OrderListObserver implements Observer {
    public final MarginOrderListRecordFragment fragment;
    public final int kind;

    public OrderListObserver(MarginOrderListRecordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        final MarginOrderListRecordFragment fragment = this.fragment;
        // kind 0 receives order history results, any other kind the coin list for the sort menu
        switch (kind) {
            case 0: {
                final LoadResult result = (LoadResult) value;
                // Captured before page is incremented below, so it reflects the page that produced
                // this result.
                final boolean firstPage = fragment.page == 1;
                if (result.isSuccess()) {
                    fragment.emptyLayout.showContent();
                    List data = (List) result.data;
                    boolean append = !firstPage;
                    // Nothing shown and nothing received shows the empty state; the refresh or
                    // load-more finish below still runs.
                    if (fragment.adapter.getData().isEmpty() && data.isEmpty()) {
                        fragment.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                    } else {
                        // A first page replaces the existing rows; if it is empty the method
                        // returns after finishLoadMore(false) and skips finishRefresh.
                        if (fragment.page == 1) {
                            fragment.adapter.getData().clear();
                            if (data.isEmpty()) {
                                fragment.adapter.notifyDataSetChanged();
                                fragment.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                                fragment.refreshLayout.finishLoadMore(false);
                                return;
                            }
                        }
                        fragment.adapter.getData().addAll(data);
                        fragment.adapter.notifyDataSetChanged();
                        // For example, after page 1 arrives with 10 rows page becomes 2, so the
                        // next load more requests page 2.
                        fragment.page++;
                        if (!append) {
                            fragment.emptyLayout.showContent();
                        }
                    }
                    // Load more and refresh are finished separately, matching which gesture
                    // started the request.
                    if (append) {
                        fragment.refreshLayout.finishLoadMore(true);
                    } else {
                        fragment.refreshLayout.finishRefresh(true);
                    }
                } else if (result.isError()) {
                    fragment.emptyLayout.showContent();
                    boolean append = !firstPage;
                    // Errors change the view only when no rows are shown; with rows already listed
                    // they stay and no finish call is made here.
                    if (fragment.adapter.getData().isEmpty()) {
                        fragment.adapter.getData().clear();
                        fragment.adapter.notifyDataSetChanged();
                        // Network errors get the network error view and others show the server
                        // message; both retry with the same firstPage flag.
                        if (ErrorMapper.isNetworkError(result.errorCode)) {
                            fragment.emptyLayout.showNetworkError(new MarginRetryClickListener(fragment, firstPage, append, 0));
                        } else {
                            fragment.emptyLayout.showError(result.errorMessage, new MarginRetryClickListener(fragment, firstPage, append, 1));
                        }
                        if (firstPage) {
                            fragment.refreshLayout.finishRefresh(false);
                        } else if (append) {
                            fragment.refreshLayout.finishLoadMore(false);
                        }
                    }
                } else {
                    // A loading result changes nothing.
                    result.isLoading();
                }
                break;
            }
            default: {
                fragment.sortMenu.setCoinList((List) value);
            }
        }
    }
}
