/*
 * Receives the result of one paged request and posts it to one of three LiveData streams on
 * FundingPaymentViewModel. The mode given at construction picks the stream: 0 and 1 go to funding
 * rates, 2 and 3 to liquidation records, and 4 or any other value to takeover records. Success and
 * failure for a given mode reach the same stream, so an observer of that stream sees both
 * outcomes. Every result carries the isRefresh flag and whether pageIndex is past the first page.
 */
package io.garvotix.exchange.balance.ui.future;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.balance.ui.future.model.TakeoverRecordRep;
import io.reactivex.disposables.Disposable;

public final class FundingPaymentCallback extends BaseObserver {

    /**
     * View model that owns the target LiveData streams and collects the subscription in
     * onSubscribe.
     */
    public final FundingPaymentViewModel viewModel;
    public final boolean isRefresh;
    /**
     * Page number of the request; only its comparison with 1 reaches the posted results.
     */
    public final int pageIndex;
    /**
     * Routing key that picks both the payload cast in onSuccess and the stream written to; it is
     * fixed for the life of the callback.
     */
    public final int mode;

    public FundingPaymentCallback(FundingPaymentViewModel viewModel, boolean isRefresh, int pageIndex, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
    }

    public final void postFundingRates(FundingRates rates) {
        switch (mode) {
            case 0:
            case 1:
            default:
                // The last argument is pageIndex > 1, so page 1 posts false and page 3 posts true.
                // setValue delivers straight away to active observers and must run on the main
                // thread.
                viewModel.fundingRatesResult.setValue(new PagedResult(rates, isRefresh, pageIndex > 1));
                break;
        }
    }

    public final void postLiquidationRecord(LiquidayionRecord record) {
        switch (mode) {
            case 2:
            case 3:
            default:
                viewModel.liquidationRecordResult.setValue(new PagedResult(record, isRefresh, pageIndex > 1));
                break;
        }
    }

    public final void postTakeoverRecord(TakeoverRecordRep rep) {
        switch (mode) {
            case 4:
            case 5:
            default:
                viewModel.takeoverRecordResult.setValue(new PagedResult(rep, isRefresh, pageIndex > 1));
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // All modes take the same path: the base observer handles the subscription first, then it
        // is handed to the view model's addDispos.
        switch (mode) {
            case 0:
            case 1:
            default:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                break;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast must match the mode. For example, mode 2 expects a LiquidayionRecord, and any
        // other payload type throws ClassCastException here.
        switch (mode) {
            case 0:
                postFundingRates((FundingRates) o);
                break;
            case 1:
                postFundingRates((FundingRates) o);
                break;
            case 2:
                postLiquidationRecord((LiquidayionRecord) o);
                break;
            case 3:
                postLiquidationRecord((LiquidayionRecord) o);
                break;
            case 4:
                postTakeoverRecord((TakeoverRecordRep) o);
                break;
            default:
                postTakeoverRecord((TakeoverRecordRep) o);
                break;
        }
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        // Each branch calls the base failure handling first, then posts an error PagedResult
        // carrying the message, code, isRefresh and page flag to the stream that success would
        // have used.
        switch (mode) {
            case 0:
                super.onFailure(errorCode, errorMessage);
                viewModel.fundingRatesResult.setValue(new PagedResult(errorMessage, errorCode, isRefresh, pageIndex > 1));
                break;
            case 1:
                super.onFailure(errorCode, errorMessage);
                viewModel.fundingRatesResult.setValue(new PagedResult(errorMessage, errorCode, isRefresh, pageIndex > 1));
                break;
            case 2:
                super.onFailure(errorCode, errorMessage);
                viewModel.liquidationRecordResult.setValue(new PagedResult(errorMessage, errorCode, isRefresh, pageIndex > 1));
                break;
            case 3:
                super.onFailure(errorCode, errorMessage);
                viewModel.liquidationRecordResult.setValue(new PagedResult(errorMessage, errorCode, isRefresh, pageIndex > 1));
                break;
            case 4:
                super.onFailure(errorCode, errorMessage);
                viewModel.takeoverRecordResult.setValue(new PagedResult(errorMessage, errorCode, isRefresh, pageIndex > 1));
                break;
            default:
                super.onFailure(errorCode, errorMessage);
                viewModel.takeoverRecordResult.setValue(new PagedResult(errorMessage, errorCode, isRefresh, pageIndex > 1));
                break;
        }
    }
}
