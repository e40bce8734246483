/*
 * Delivers the outcome of one paged futures request to one LiveData of FundingPaymentViewModel,
 * chosen by mode. Its subscription is handed to the view model to be tracked. Success and failure
 * both become a PagedResult that carries the request's refresh flag and whether it was a later
 * page.
 */
package io.garvotix.exchange.balance.ui.future;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;
import io.reactivex.disposables.Disposable;

/**
 * Relays one paged request into FundingPaymentViewModel, like FundingPaymentCallback: mode 0–1
 * funding rates, 2–3 asset settlements, 4 and above takeover records (loadState). isRefresh and
 * pageIndex travel with every result of the request.
 */
public final class FundingPaymentObserver extends BaseObserver {
    public final FundingPaymentViewModel viewModel;
    public final boolean isRefresh;
    public final int pageIndex;
    public final int mode;

    public FundingPaymentObserver(FundingPaymentViewModel viewModel, boolean isRefresh, int pageIndex, int mode) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        this.mode = mode;
    }

    private androidx.lifecycle.MutableLiveData<PagedResult> target() {
        // Negative modes also land on funding rates, since only the upper bound is checked.
        if (mode <= 1) return viewModel.fundingRatesResult;
        if (mode <= 3) return viewModel.liquidationRecordResult;
        return viewModel.loadState;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        viewModel.addDispos(d);
    }

    @Override
    public void onSuccess(Object o) {
        // A pageIndex of 2 or more marks the result as a later page; page 1 does not.
        target().setValue(new PagedResult(o, isRefresh, pageIndex > 1));
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        target().setValue(new PagedResult(message, code, isRefresh, pageIndex > 1));
    }
}
