/*
 * Reacts to two LiveData streams of the conversion history screen, chosen by kind. Kind 0 takes
 * paged history results and merges them into state it shares with the activity: the items list,
 * the page counter, the refresh layout and the status view. Any other kind passes the list of
 * conversion assets to the sort menu. Page 1 replaces the list and later pages append to it. A
 * failed load shows a full-screen error with a ConversionHistoryReloader retry only when nothing
 * is listed yet; otherwise it shows a toast.
 */
package conversion.history.ui;

import androidx.lifecycle.Observer;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import toast.ToastUtils;
import io.garvotix.exchange.home.ui.conversion.ConversionHistoryListActivity;
import io.garvotix.exchange.home.ui.conversion.entity.ConversionHistoryResult;
import io.garvotix.exchange.widget.sort.SortMenuKind;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one stream; kind is fixed at construction and only selects the branch taken
 * in onChanged.
 */
public final class ConversionHistoryObserver implements Observer {
    public final int kind;
    public final ConversionHistoryListActivity activity;

    public ConversionHistoryObserver(ConversionHistoryListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (kind) {
            case 0:
                final PagedResult pagedResult = (PagedResult) value;
                boolean success = pagedResult.isSuccess();
                final ArrayList items = activity.items;
                if (success) {
                    final ConversionHistoryResult data = (ConversionHistoryResult) pagedResult.data;
                    boolean enableLoadMore;
                    // A full page counts as "more may follow" even if hasNext is false. For
                    // example, with pageSize 20 and 20 rows, enableLoadMore gets true.
                    if (data.getData().size() >= activity.pageSize) {
                        enableLoadMore = true;
                    } else {
                        enableLoadMore = data.hasNext;
                    }
                    activity.binding.refreshLayout.setEnableLoadMore(enableLoadMore);
                    // A first page rebuilds the list from scratch. showContent runs first so any
                    // earlier loading or error state is cleared, then showEmpty replaces it when
                    // the page has 0 rows.
                    if (data.page == 1) {
                        activity.binding.statusView.showContent();
                        items.clear();
                        if (data.getData().isEmpty()) {
                            activity.binding.statusView.showEmpty();
                        } else {
                            items.addAll(data.getData());
                        }
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        // Later pages append to what is already listed, e.g. 20 items plus a page
                        // of 7 gives 27.
                        items.addAll(data.getData());
                        activity.adapter.notifyDataSetChanged();
                    }
                    // activity.page is read before it is replaced below, so the spinner that gets
                    // stopped depends on its value before this result.
                    if (activity.page > 1) {
                        activity.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        activity.binding.refreshLayout.finishRefresh(true);
                    }
                    // Keep the page number reported by the result so the next comparison uses it.
                    activity.page = data.page;
                } else if (pagedResult.isError()) {
                    // On a failed later page, stop the load-more spinner and step activity.page
                    // back by one, e.g. from 3 to 2.
                    if (activity.page > 1) {
                        activity.binding.refreshLayout.finishLoadMore(true);
                        activity.page--;
                    } else {
                        activity.binding.refreshLayout.finishRefresh(true);
                    }
                    final String errorMessage = pagedResult.errorMessage;
                    // With no rows to fall back on, the whole view becomes an error screen whose
                    // retry reloads from the start. With rows already shown, the message is only
                    // toasted and the content stays.
                    if (items.isEmpty()) {
                        if (ErrorMapper.isNetworkError(pagedResult.errorCode)) {
                            activity.binding.statusView.showNetworkError(new ConversionHistoryReloader(activity, 2));
                        } else {
                            activity.binding.statusView.showError(errorMessage, new ConversionHistoryReloader(activity, 3));
                        }
                    } else {
                        ToastUtils.showShort(errorMessage);
                        activity.binding.statusView.showContent();
                    }
                } else if (items.isEmpty()) {
                    activity.binding.statusView.showLoading();
                } else {
                    activity.binding.statusView.showContent();
                }
                break;
            default:
                // Other kinds carry the asset list for the sort menu. Only a successful result
                // configures the menu, and the activity receives the item choices.
                final LoadResult conversionList = (LoadResult) value;
                if (conversionList.isSuccess()) {
                    activity.binding.sortMenu.setItemChoseLisenter(activity);
                    activity.binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_CONVERSION_RECORD);
                    activity.binding.sortMenu.setPopWindowHeight(activity.binding.refreshLayout);
                    activity.binding.sortMenu.setConversionAssetList((List) conversionList.data);
                    break;
                }
                break;
        }
    }
}
