package io.garvotix.exchange.kline.ui.klinebeta;

import android.view.View;

import functional.Function1;

public final class KLineNewClickCallback implements Function1 {
    public final KLineNewActivity activity;

    public KLineNewClickCallback(KLineNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object rtView) {
        View view = (View) rtView;
        activity.onTradeClick(view);
        activity.finish();
        return null;
    }
}
