/*
 * Feeds one page of a paged financial list into the view model's rewardState, mirroring the
 * order-list observer but targeting a separate state. The observer is built per request with the
 * refresh flag and the page index it asked for. The subscription is added to the view model's
 * disposables. Failures and data alike are posted as PagedResult values.
 */
package financial.observer;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.ui.financial.fragment.viewmodel.FinancialViewModel;
import io.garvotix.exchange.base.entity.InvestmentHttpResult;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class SecondaryListObserver extends BaseObserver {

    public final FinancialViewModel viewModel;
    public final boolean refresh;
    public final int pageIndex;

    public SecondaryListObserver(FinancialViewModel viewModel, boolean refresh, int pageIndex) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // With no server pagination available, page index 2 or higher marks this as a failed
        // load-more, and page 1 marks it as a first-page failure.
        viewModel.rewardState.setValue(new PagedResult(errorMsg, errorCode, refresh, pageIndex > 1));
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        viewModel.addDispos(d);
    }

    @Override
    public void onSuccess(Object data) {
        InvestmentHttpResult result = (InvestmentHttpResult) data;
        if (result.isSuccess()) {
            // The server-reported page and hasNext drive paging here (finished when there is no
            // next page); the requested pageIndex is ignored on success.
            viewModel.rewardState.setValue(new PagedResult((List) result.getData(), refresh, result.getPagination().getPage() > 1, !result.getPagination().isHasNext()));
        } else {
            // A result the server marks unsuccessful keeps its message and code, and falls back to
            // the requested index for paging.
            viewModel.rewardState.setValue(new PagedResult(result.message, result.code, refresh, pageIndex > 1));
        }
    }
}
