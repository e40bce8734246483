/*
 * Observes load results for the reward history screen, and the type given at construction selects
 * the branch. Type 0 handles paged reward results. It stops the refresh or load-more indicator. On
 * success it clears the list when refreshing, then appends the page or shows the empty view,
 * advances the page counter, and enables load-more only while more pages remain. On error it shows
 * error views whose retry goes through InvestmentRewardClickHandler. Any other type handles a
 * plain result and passes a non-null asset list to the sort menu.
 */
package investment;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;

import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentRewardHistoryFragment;

import java.util.List;

public final class InvestmentRewardObserver implements Observer {
    public final InvestmentRewardHistoryFragment fragment;
    public final int type;

    public InvestmentRewardObserver(InvestmentRewardHistoryFragment investmentRewardHistoryFragment, int type) {
        this.type = type;
        this.fragment = investmentRewardHistoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list;
        switch (this.type) {
            case 0:
                PagedResult pagedResult = (PagedResult) obj;
                int unused = InvestmentRewardHistoryFragment.NONE;
                this.fragment.getClass();
                // The indicator is stopped before success is checked, so it stops on success, on
                // error, and on any other state.
                if (pagedResult.refresh) {
                    this.fragment.binding.smartRefreshLayout.finishRefresh(true);
                } else {
                    this.fragment.binding.smartRefreshLayout.finishLoadMore(true);
                }
                if (pagedResult.isSuccess()) {
                    List data = (List) pagedResult.data;
                    if (pagedResult.refresh) {
                        this.fragment.rewardAdapter.getData().clear();
                        this.fragment.rewardAdapter.notifyDataSetChanged();
                    }
                    // The empty view needs both an empty list (after the optional clear) and an
                    // empty page. For example, a refresh with no rows shows empty, while an empty
                    // later page over existing rows keeps showing content.
                    if (this.fragment.rewardAdapter.getData().isEmpty() && data.isEmpty()) {
                        this.fragment.binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                    } else {
                        this.fragment.rewardAdapter.addData(data);
                        this.fragment.binding.emptyLayout.showContent();
                    }
                    // The page counter advances on every success, even when the page held no rows.
                    this.fragment.page++;
                    this.fragment.binding.smartRefreshLayout.setEnableLoadMore(!pagedResult.finished);
                    return;
                }
                if (pagedResult.isError()) {
                    int errorCode = pagedResult.errorCode;
                    // A network error gets a retry handler of type 0, and other errors get type 1.
                    // Both reload with false.
                    if (ErrorMapper.isNetworkError(errorCode)) {
                        this.fragment.binding.emptyLayout.showNetworkError(new InvestmentRewardClickHandler(this.fragment, 0));
                    } else {
                        this.fragment.binding.emptyLayout.showError(pagedResult.errorMessage, new InvestmentRewardClickHandler(this.fragment, 1));
                    }
                    this.fragment.binding.emptyLayout.showError(errorCode, pagedResult.errorMessage, new InvestmentRewardClickHandler(this.fragment, 2));
                    return;
                }
                return;
            default:
                LoadResult loadResult = (LoadResult) obj;
                int ignored = InvestmentRewardHistoryFragment.NONE;
                this.fragment.getClass();
                // A failed result or null data leaves the sort menu unchanged.
                if (loadResult.isSuccess() && (list = (List) loadResult.data) != null) {
                    this.fragment.binding.sortMenu.setInvestmentHistoryAssetList(list);
                    return;
                }
                return;
        }
    }
}
