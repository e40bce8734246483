/*
 * Reacts to the transfer-record fragment's data results and picks how to read each one by index.
 * Index 0 applies a PagedResult of transfer records to the list, the refresh layout and the status
 * view. Index 1 fills the filter's second menu from a LoadResult of strings, and any other index
 * fills the filter's asset list. The cast depends on the index, so an observer built with the
 * wrong index for its source throws ClassCastException. Rows live in fragment.dataList, which is
 * changed in place before the adapter is notified.
 */
package app.balance.transfer;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import toast.ToastUtils;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.ui.transferecord.TransferListFragment;
import io.garvotix.exchange.balance.ui.transferecord.TransferRecordEntity;

import java.util.ArrayList;
import java.util.List;

public final class TransferListObserver implements Observer {
    public final int index;
    public final TransferListFragment fragment;

    public TransferListObserver(TransferListFragment transferListFragment, int i) {
        index = i;
        fragment = transferListFragment;
    }

    @Override
    public final void onChanged(Object resource)
    {
        String[] stringArray;
        switch (this.index)
        {
            case 1:
                LoadResult menuResult = (LoadResult) resource;
                if (menuResult.isSuccess())
                {
                    ArrayList menus = (ArrayList) menuResult.data;
                    // Inserts the localized "all" label at position 0 of the result's own list, so
                    // it becomes the first menu entry.
                    menus.add(0, fragment.getResources().getString(R.string.app_sort_all));
                    stringArray = (String[]) menus.toArray(new String[menus.size()]);
                    fragment.binding.filterView.setSecondMenu(stringArray);
                    return;
                }
                return;

            case 0:
                PagedResult result = (PagedResult) resource;
                boolean state = result.isSuccess();
                ArrayList list = fragment.dataList;
                // true when this page was requested by loading more, false on refresh
                boolean state2 = result.loadMore;
                if (state) {
                    TransferRecordEntity resourceData = (TransferRecordEntity) result.data;
                    // Load-more stays enabled only while the page reports hasNext, so the last
                    // page turns it off.
                    fragment.binding.refreshLayout.setEnableLoadMore(resourceData.hasNext);
                    if (!state2) {
                        fragment.binding.statusView.showContent();
                        // On a refresh, the rows are cleared and the empty view appears when the
                        // new page is empty; otherwise the rows are replaced with the page.
                        if (resourceData.getData().isEmpty()) {
                            list.clear();
                            fragment.adapter.notifyDataSetChanged();
                            fragment.binding.statusView.showEmpty();
                        } else {
                            list.clear();
                            list.addAll(resourceData.getData());
                            fragment.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Load-more pages are appended after the existing rows and never replace
                        // them.
                        list.addAll(resourceData.getData());
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // Closes whichever indicator the request came from: the load-more footer or
                    // the refresh header.
                    if (state2) {
                        fragment.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        fragment.binding.refreshLayout.finishRefresh(true);
                    }
                } else {
                    if (result.isError()) {
                        // On errors the indicator is still finished, with the same true argument
                        // as on success.
                        if (state2) {
                            fragment.binding.refreshLayout.finishLoadMore(true);
                        } else {
                            fragment.binding.refreshLayout.finishRefresh(true);
                        }
                        // When rows are already shown, the error appears as a short toast and the
                        // rows stay. When there are none, a full-screen error view with a retry
                        // listener replaces them.
                        if (!list.isEmpty()) {
                            ToastUtils.showShort(result.errorMessage);
                            fragment.binding.statusView.showContent();
                        } else {
                            if (ErrorMapper.isNetworkError(result.errorCode)) {
                                // Network failures get their own view; both retry listeners call
                                // loadData(true).
                                fragment.binding.statusView.showNetworkError(new TransferListActionListener(fragment, 2));
                                break;
                            }
                            fragment.binding.statusView.showError(result.errorMessage, new TransferListActionListener(fragment, 3));
                        }

                        break;
                    }
                    // A result that is neither success nor error is treated as loading, and the
                    // spinner shows only when there are no rows yet.
                    if (list.isEmpty()) {
                        fragment.binding.statusView.showLoading();
                    } else {
                        fragment.binding.statusView.showContent();
                    }
                }
                break;

            default:
                LoadResult assetResult = (LoadResult) resource;
                if (assetResult.isSuccess())
                {
                    // Appends a synthetic asset with code USDTR to the end of the result's list
                    // before handing it to the filter.
                    CoinAsset coinAsset = new CoinAsset();
                    coinAsset.setAssetCode("USDTR");
                    List assets = (List) assetResult.data;
                    assets.add(coinAsset);
                    fragment.binding.filterView.setCoinAssetList(assets);
                    return;
                }
                return;
        }
    }
}
