/*
 * Turns each options-balance emission, or the stream's error, into a LoadResult stored in the view
 * model's optionsState.
 */
package io.garvotix.exchange.balance.ui.balance.viewmodel;

import io.garvotix.exchange.base.entity.BaseOptionsHttpResult;
import io.garvotix.exchange.base.http.observer.error.ApiException;
import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import io.reactivex.observers.ResourceObserver;

public final class BalanceOptionsObserver extends ResourceObserver {
    public final BalanceViewModel viewModel;

    public BalanceOptionsObserver(BalanceViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    /**
     * The throwable is first mapped to an ApiException, so that its code and message can build the
     * error LoadResult.
     */
    @Override public final void onError(Throwable e) {
        final ApiException exception = ErrorMapper.toApiException(e);
        viewModel.optionsState.setValue(new LoadResult(exception.getCode(), exception.getMessage()));
    }

    @Override public final void onComplete() {}

    /**
     * Each item replaces the previous optionsState value. An item that is not a
     * BaseOptionsHttpResult throws ClassCastException.
     */
    @Override public final void onNext(Object httpRsp) {
        BaseOptionsHttpResult rsp = (BaseOptionsHttpResult) httpRsp;
        viewModel.optionsState.setValue(new LoadResult(rsp));
    }
}
