/*
 * Loads a TimeSettle value: fetchSettleTime first posts a loading state to settleData, then
 * requests it from the option service, composes it through RxSchedulersHelper, and hands the
 * result to a SwitchCallback built with this view model.
 */
package io.garvotix.exchange.trading.options.contracts;

import androidx.lifecycle.MutableLiveData;

import app.callback.SwitchCallback;
import app.loadstate.LoadResult;

import io.garvotix.exchange.base.http.OptionServiceHolder;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.trading.options.entity.TimeSettle;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public final class TimeSettleViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult<TimeSettle>> settleData = new MutableLiveData<>();

    public final void fetchSettleTime() {
        io.flutter.embedding.android.ScreenHelpers.postLoading(settleData);
        OptionServiceHolder.getOptionService().getTimeSettle().compose(RxSchedulersHelper.ObsOptionsResultWithMain())
                .subscribe(new SwitchCallback(this, 27));
    }
}
