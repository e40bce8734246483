package io.garvotix.exchange.kline.ui.klinebeta;

import app.api.EtfApi;
import app.http.RetrofitFactory;

import dialog.listeners.ButtonClickCallback;

import io.garvotix.exchange.trading.ui.cash.CashRequestCallback;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Confirm button of the leveraged-token warning on the K-line screen (type 0): acknowledging it
 * signs the ETF terms, so the warning is not shown again.
 */
public final class KlineConfirmListener implements ButtonClickCallback {
    public final BaseKlineActivity activity;
    public final int type;

    public KlineConfirmListener(BaseKlineActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onButtonClick() {
        ((EtfApi) RetrofitFactory.createService(EtfApi.class)).signEtfTerms()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new CashRequestCallback());
    }
}
