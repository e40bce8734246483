/*
 * Drives the paged transfer-record list from PagedResult emissions, and fills the asset filter
 * from a LoadResult emission; type chooses the stream. On success, page 1 replaces the fragment's
 * records and later pages append to them. Load-more is enabled only when a full page arrived, and
 * the refresh or load-more indicator is closed before currentPage takes the returned page number.
 * On error the pending indicator is closed and a failed load-more steps currentPage back by one.
 * With no rows on screen, a full error view with a retry listener appears; otherwise the error is
 * shown as a toast.
 */
package app.transfer;

import androidx.lifecycle.Observer;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsListFragment;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferFundsRecordEntity;

import java.util.List;

import toast.ToastUtils;

public final class TransferFundsListObserver implements Observer
{
    public final int type;
    public final TransferFundsListFragment fragment;

    public TransferFundsListObserver(TransferFundsListFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        switch (this.type)
        {
            case 0:
                PagedResult res = (PagedResult) obj;
                TransferFundsListFragment frag = this.fragment;
                if (res.isSuccess())
                {
                    TransferFundsRecordEntity recordEntity = (TransferFundsRecordEntity) res.data;
                    // A page shorter than pageSize counts as the last one. With a pageSize of 20,
                    // 20 rows keep load-more on and 19 rows turn it off.
                    boolean has_More = recordEntity.getData().size() >= frag.pageSize;
                    frag.binding.refreshLayout.setEnableLoadMore(has_More);

                    if (recordEntity.getPage() == 1)
                    {
                        frag.binding.stateView.showContent();
                        // When page 1 comes back empty, the rows are cleared and the empty view
                        // appears.
                        if (recordEntity.getData().isEmpty())
                        {
                            frag.records.clear();
                            frag.adapter.notifyDataSetChanged();
                            frag.binding.stateView.showEmpty();
                        }
                        else
                        {
                            frag.records.clear();
                            frag.records.addAll(recordEntity.getData());
                            frag.adapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        frag.records.addAll(recordEntity.getData());
                        frag.adapter.notifyDataSetChanged();
                    }

                    // currentPage is read before it is overwritten with the returned page, so the
                    // indicator chosen follows the fragment's value when the response arrives.
                    if (frag.currentPage > 1)
                    {
                        frag.binding.refreshLayout.finishLoadMore(true);
                    }
                    else
                    {
                        frag.binding.refreshLayout.finishRefresh(true);
                    }

                    frag.currentPage = recordEntity.getPage();
                    return;
                }
                else if (res.isError())
                {
                    if (frag.currentPage > 1)
                    {
                        frag.binding.refreshLayout.finishLoadMore(true);
                        // A failed load-more steps the page back, so for example a currentPage of
                        // 3 becomes 2.
                        frag.currentPage -= 1;
                    }
                    else
                    {
                        frag.binding.refreshLayout.finishRefresh(true);
                    }

                    if (frag.records.isEmpty())
                    {
                        // The listeners of type 2 and type 3 both call loadRecords(true) when
                        // clicked.
                        if (ErrorMapper.isNetworkError(res.errorCode))
                        {
                            frag.binding.stateView.showNetworkError(new TransferFundsListListener(frag, 2));
                        }
                        else
                        {
                            frag.binding.stateView.showError(res.errorMessage, new TransferFundsListListener(frag, 3));
                        }
                    }
                    else
                    {
                        // When rows are already shown, the error only appears as a toast and the
                        // existing rows stay visible.
                        ToastUtils.showShort(res.errorMessage);
                        frag.binding.stateView.showContent();
                    }
                    return;
                }
                else
                {
                    // Any state other than success or error shows the loading view only while the
                    // list is empty.
                    if (frag.records.isEmpty())
                    {
                        frag.binding.stateView.showLoading();
                    }
                    else
                    {
                        frag.binding.stateView.showContent();
                    }
                    return;
                }

            default:
                // The default branch reads the payload as the asset list for the filter view and
                // ignores failures.
                LoadResult res2 = (LoadResult) obj;
                TransferFundsListFragment frag2 = this.fragment;
                if (res2.isSuccess())
                {
                    frag2.binding.assetFilterView.setAssetList((List) res2.data);
                }
        }
    }
}
