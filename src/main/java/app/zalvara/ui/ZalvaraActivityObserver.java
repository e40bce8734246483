/*
 * LiveData observer that keeps the zalvara list screen in step with its results. Kind 0 merges
 * each PagedResult into the activity's items list, which the adapter reads; it also advances the
 * activity's page counter and switches the empty layout between content, empty and error. Any
 * other kind sets the award count in the title and turns the gift animation on or off.
 */
package app.zalvara.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;

import com.ascendex.exchange.R;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraActivity;
import io.garvotix.exchange.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 renders pages of the zalvara list. Any other kind renders the award count in the
 * title.
 */
public final class ZalvaraActivityObserver implements Observer {
    public final int kind;
    public final ZalvaraActivity activity;

    public ZalvaraActivityObserver(ZalvaraActivity zalvaraActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        ZalvaraActivity zalvaraActivity = this.activity;
        switch (i) {
            case 0:
                PagedResult pagedResult = (PagedResult) obj;
                boolean refresh = pagedResult.refresh;
                // Every non-loading result stops a spinner, whether it is a success or an error;
                // refresh decides which of the two indicators is closed.
                if (!pagedResult.isLoading()) {
                    if (refresh) {
                        zalvaraActivity.binding.refreshLayout.finishRefresh(true);
                    } else {
                        zalvaraActivity.binding.refreshLayout.finishLoadMore(true);
                    }
                }
                if (pagedResult.isSuccess()) {
                    // data is cast raw to List, and a null page is handled by the checks below.
                    List page = (List) pagedResult.data;
                    ArrayList items = zalvaraActivity.items;
                    // The empty view appears when the new page is empty and nothing is shown or
                    // the page is a refresh. An empty later page keeps the current list.
                    if ((refresh || items.isEmpty()) && (page == null || page.isEmpty())) {
                        items.clear();
                        zalvaraActivity.adapter.notifyDataSetChanged();
                        zalvaraActivity.binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, zalvaraActivity.getString(R.string.app_no_data));
                    } else if (page != null) {
                        zalvaraActivity.binding.emptyLayout.showContent();
                        if (refresh) {
                            // A refresh replaces the whole list, so size below becomes 0 and the
                            // full-data notify is used.
                            items.clear();
                        }
                        // size is the insertion index. For example, with 20 rows shown and 10
                        // arriving, rows 20 to 29 are inserted and row 19 is restyled.
                        int size = items.size();
                        items.addAll(page);
                        if (refresh) {
                            zalvaraActivity.adapter.notifyDataSetChanged();
                        } else {
                            zalvaraActivity.adapter.notifyItemRangeInserted(size, page.size());
                            // The old last row is no longer last: its position payload restyles it
                            // without rebinding its content.
                            if (size > 0) {
                                zalvaraActivity.adapter.notifyItemChanged(size - 1, Integer.valueOf(size - 1));
                            }
                        }
                    }
                    // page goes up after every successful result, including refreshes and empty
                    // pages; loading and error results leave it unchanged.
                    zalvaraActivity.page++;
                    // finishLoadMore() with no argument is called only when the result is not
                    // marked finished.
                    if (!pagedResult.finished) {
                        zalvaraActivity.binding.refreshLayout.finishLoadMore();
                    }
                } else if (pagedResult.isError() && zalvaraActivity.adapter.getData().isEmpty()) {
                    // Network errors get the network-error view, and other errors show the
                    // server's message; both offer a retry that calls loadData(true).
                    if (ErrorMapper.isNetworkError(pagedResult.errorCode)) {
                        zalvaraActivity.binding.emptyLayout.showNetworkError(new ZalvaraActivityClickListener(zalvaraActivity, 0));
                        return;
                    }
                    EmptyLayout emptyLayout = zalvaraActivity.binding.emptyLayout;
                    emptyLayout.showError(pagedResult.errorMessage, new ZalvaraActivityClickListener(zalvaraActivity, 1));
                    return;
                }
                return;
            default:
                LoadResult loadResult = (LoadResult) obj;
                if (loadResult.isSuccess()) {
                    List list3 = (List) loadResult.data;
                    // size2 is 0 for a null or empty list and the list size otherwise. For
                    // example, 3 items set the title to the text plus " 3" and start the gift
                    // animation.
                    int size2 = (list3 == null || list3.isEmpty()) ? 0 : list3.size();
                    if (size2 == 0) {
                        // Clearing stops any animation started by an earlier non-empty result.
                        zalvaraActivity.binding.ivGift.clearAnimation();
                    } else {
                        Animation loadAnimation = AnimationUtils.loadAnimation(zalvaraActivity, R.anim.scale_gift);
                        zalvaraActivity.binding.ivGift.startAnimation(loadAnimation);
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(zalvaraActivity.getString(R.string.app_zalvara_receive_award_title));
                    sb.append(" ");
                    zalvaraActivity.binding.tvAwardTitle.setText(sb.append(size2).toString());
                    return;
                } else if (loadResult.isError()) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(zalvaraActivity.getString(R.string.app_zalvara_receive_award_title));
                    sb2.append(" 0");
                    zalvaraActivity.binding.tvAwardTitle.setText(sb2.toString());
                    return;
                } else {
                    // Loading results change nothing on this path.
                    return;
                }
        }
    }
}
