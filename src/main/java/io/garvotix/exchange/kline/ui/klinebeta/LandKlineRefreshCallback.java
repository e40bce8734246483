package io.garvotix.exchange.kline.ui.klinebeta;

import functional.Function0;

public final class LandKlineRefreshCallback implements Function0 {
    public final BaseLandNewKlineActivity activity;

    public LandKlineRefreshCallback(BaseLandNewKlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Main indicators are reapplied before the sub-chart layout is refreshed. The result is
        // always null.
        activity.applyMainIndicators();

        activity.refreshSubChartLayout();
        return null;
    }
}
