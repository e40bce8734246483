/*
 * Feeds one page of a paged financial list into the view model's orderState. One observer is made
 * per request and carries the refresh flag and the requested page index. Its subscription is
 * registered with the view model so it is disposed with it. Every outcome, whether a base-observer
 * failure, an unsuccessful server result or data, becomes a PagedResult posted to orderState.
 */
package financial.observer;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.ui.financial.fragment.viewmodel.FinancialViewModel;
import io.garvotix.exchange.base.entity.InvestmentHttpResult;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class PrimaryListObserver extends BaseObserver {

    public final FinancialViewModel viewModel;
    public final boolean refresh;
    public final int pageIndex;

    public PrimaryListObserver(FinancialViewModel viewModel, boolean refresh, int pageIndex) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Failures count as a load-more only when the requested page is above 1, e.g. page 3 gives
        // true and page 1 gives false.
        viewModel.orderState.setValue(new PagedResult(errorMsg, errorCode, refresh, pageIndex > 1));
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
            // On success the server's pagination decides "loading more" (page above 1) and
            // "finished" (no next page), not the requested index.
            viewModel.orderState.setValue(new PagedResult((List) result.getData(), refresh, result.getPagination().getPage() > 1, !result.getPagination().isHasNext()));
        } else {
            // An unsuccessful server result uses the server's own message and code but the
            // requested index for the load-more flag.
            viewModel.orderState.setValue(new PagedResult(result.message, result.code, refresh, pageIndex > 1));
        }
    }
}
