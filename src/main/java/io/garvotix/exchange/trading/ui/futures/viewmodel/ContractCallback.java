/*
 * Writes the outcome of a request into a FuturesContractViewModel LiveData. Type 0 fills
 * pricingData with FuturesPricingData, and any other type fills orderList with a list.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel;

import androidx.room.AppHelpers;

import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;

import java.util.List;

import app.loadstate.LoadResult;
import app.http.observer.BaseObserver;

public final class ContractCallback extends BaseObserver {

    public final int type;

    public final FuturesContractViewModel viewModel;

    public ContractCallback(FuturesContractViewModel futuresContractViewModel, int type) {
        this.type = type;
        this.viewModel = futuresContractViewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        switch (this.type) {
            case 0:
                // Both failure paths call the base handler first. Pricing errors go through
                // AppHelpers.postError, while order errors post a LoadResult built from the code
                // and message.
                super.onFailure(errorCode, errorMsg);
                AppHelpers.postError(errorCode, errorMsg, this.viewModel.pricingData);
                return;
            default:
                super.onFailure(errorCode, errorMsg);
                this.viewModel.orderList.postValue(new LoadResult(errorCode, errorMsg));
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.type) {
            case 0:
                // setValue, unlike the postValue used for order failures, must run on the main
                // thread, so the subscribing chain has to deliver results there.
                this.viewModel.pricingData.setValue(new LoadResult((FuturesPricingData) response));
                return;
            default:
                this.viewModel.orderList.setValue(new LoadResult((List) response));
        }
    }
}
