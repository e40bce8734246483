package io.garvotix.exchange.trading.options.chart;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

public final class OptionChartViewModel extends AutoDisposViewModel {
    /**
     * An untyped LiveData, so observers cast values to whatever type the poster sets.
     */
    public final MutableLiveData chartData =
            new MutableLiveData<>();
}
