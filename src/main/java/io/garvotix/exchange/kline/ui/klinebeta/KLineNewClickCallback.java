/*
 * Adapts a Kotlin (View) -> Unit function to the K-line activity. It forwards the click to
 * onTradeClick and then finishes the activity.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KLineNewClickCallback implements Function1<View, Unit> {
    public final KLineNewActivity activity;

    public KLineNewClickCallback(KLineNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        activity.onTradeClick(view);
        activity.finish();
        // A Kotlin function type called from Java must return the Unit singleton.
        return Unit.INSTANCE;
    }
}
