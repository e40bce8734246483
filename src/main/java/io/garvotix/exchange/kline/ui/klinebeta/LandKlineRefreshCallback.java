/*
 * Adapts the landscape K-line activity's chart refresh to a Kotlin () -> Unit function. It
 * reapplies the main indicators and then refreshes the sub-chart layout.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LandKlineRefreshCallback implements Function0<Unit> {
    public final BaseLandNewKlineActivity activity;

    public LandKlineRefreshCallback(BaseLandNewKlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Main indicators are reapplied before the sub-chart layout is refreshed.
        activity.applyMainIndicators();

        activity.refreshSubChartLayout();
        // A Kotlin function type called from Java must return the Unit singleton.
        return Unit.INSTANCE;
    }
}
