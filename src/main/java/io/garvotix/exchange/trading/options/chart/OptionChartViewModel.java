package io.garvotix.exchange.trading.options.chart;

import androidx.lifecycle.MutableLiveData;

import app.loadstate.LoadResult;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.trading.options.entity.OptionChart;

public final class OptionChartViewModel extends AutoDisposViewModel {
    /**
     * The chart of the contract being shown: its candles and its instrument.
     */
    public final MutableLiveData<LoadResult<OptionChart>> chartData =
            new MutableLiveData<>();
}
