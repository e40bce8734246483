/*
 * Observes load results for the investment history screen, and the type given at construction
 * selects the branch. Type 0 handles paged order results. It ends the refresh or load-more
 * animation. On success it clears the list when refreshing, then appends the page or shows the
 * empty view, advances the page counter, and turns load-more off once the result reports finished.
 * On error it shows error views whose retry goes through InvestmentHistoryClickHandler. Any other
 * type handles a plain result and passes a non-null asset list to the sort menu.
 */
package investment;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;

import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentHistoryFragment;

import java.util.List;

public final class InvestmentHistoryObserver implements Observer {
    public final InvestmentHistoryFragment fragment;
    public final int type;

    public InvestmentHistoryObserver(InvestmentHistoryFragment investmentHistoryFragment, int type) {
        this.type = type;
        this.fragment = investmentHistoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list;
        switch (this.type) {
            case 0:
                PagedResult pagedResult = (PagedResult) obj;
                int unused = InvestmentHistoryFragment.NONE;
                this.fragment.getClass();
                // The indicator is stopped before success is checked, so it stops whatever the
                // outcome.
                if (pagedResult.refresh) {
                    this.fragment.binding.smartRefreshLayout.finishRefresh(true);
                } else {
                    this.fragment.binding.smartRefreshLayout.finishLoadMore(true);
                }
                if (pagedResult.isSuccess()) {
                    List data = (List) pagedResult.data;
                    if (pagedResult.refresh) {
                        this.fragment.orderAdapter.getData().clear();
                        this.fragment.orderAdapter.notifyDataSetChanged();
                    }
                    // The empty view appears only if the list is still empty after the optional
                    // clear and the page is empty too. For example, a refresh that returns nothing
                    // shows the empty view, while an empty later page over existing rows appends
                    // nothing and shows content.
                    if (this.fragment.orderAdapter.getData().isEmpty() && data.isEmpty()) {
                        this.fragment.binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                    } else {
                        this.fragment.orderAdapter.addData(data);
                        this.fragment.binding.emptyLayout.showContent();
                    }
                    // The page counter advances on every success, empty pages included.
                    this.fragment.page++;
                    this.fragment.binding.smartRefreshLayout.setEnableLoadMore(!pagedResult.finished);
                    return;
                }
                if (pagedResult.isError()) {
                    int errorCode = pagedResult.errorCode;
                    // A network error gets a retry handler of type 1, and other errors get type 2.
                    // Both reload with false.
                    if (ErrorMapper.isNetworkError(errorCode)) {
                        this.fragment.binding.emptyLayout.showNetworkError(new InvestmentHistoryClickHandler(this.fragment, 1));
                    } else {
                        this.fragment.binding.emptyLayout.showError(pagedResult.errorMessage, new InvestmentHistoryClickHandler(this.fragment, 2));
                    }
                    this.fragment.binding.emptyLayout.showError(errorCode, pagedResult.errorMessage, new InvestmentHistoryClickHandler(this.fragment, 3));
                    return;
                }
                return;
            default:
                LoadResult loadResult = (LoadResult) obj;
                int ignored = InvestmentHistoryFragment.NONE;
                this.fragment.getClass();
                // A failed result or null data leaves the sort menu as it was.
                if (loadResult.isSuccess() && (list = (List) loadResult.data) != null) {
                    this.fragment.binding.sortMenu.setInvestmentHistoryAssetList(list);
                    return;
                }
                return;
        }
    }
}
