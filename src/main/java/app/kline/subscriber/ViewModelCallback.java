/*
 * Handles the results of two kinds of request for KLineViewModel, chosen by type: 0 for futures
 * positions, any other value for the position mode. Position results and failures are posted to
 * positionData as LoadResult; mode results set positionMode, while mode failures go only to the
 * base observer.
 */
package app.kline.subscriber;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;

import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.trading.entitytype.PositionMode;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode;
import io.reactivex.disposables.Disposable;

public final class ViewModelCallback extends BaseObserver {
    /**
     * 0 selects position handling; every other value selects position-mode handling.
     */
    public final int type;
    public final KLineViewModel viewModel;

    public ViewModelCallback(KLineViewModel viewModel, int type) {
        super();
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Both branches pass the disposable to the base observer unchanged.
        switch (type) {
            case 0:
                super.onSubscribe(d);
                break;
            default:
                super.onSubscribe(d);
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        switch (type) {
            case 0:
                // The cast requires a type-0 request to deliver FuturesAllPosition; any other type
                // throws ClassCastException.
                FuturesAllPosition position = (FuturesAllPosition) data;
                viewModel.positionData.postValue(new LoadResult<>(position));
                break;
            default:
                PositionMode pm = (PositionMode) data;
                // Hedge is matched ignoring case but net by a case-sensitive substring, so "hedge"
                // gives HEDGE, "net" gives ONE_WAY and "NET" falls through to MULTI. setValue,
                // unlike the postValue calls used elsewhere, must run on the main thread.
                if (pm.getPositionMode().equalsIgnoreCase("Hedge")) {
                    viewModel.positionMode.setValue(FuturesMode.HEDGE);
                } else if (pm.getPositionMode().contains("net")) {
                    viewModel.positionMode.setValue(FuturesMode.ONE_WAY);
                } else {
                    viewModel.positionMode.setValue(FuturesMode.MULTI);
                }
                break;
        }
    }

    @Override
    public void onFailure(int status, String desc) {
        switch (type) {
            case 0:
                super.onFailure(status, desc);
                // Position failures also post an error LoadResult with status and description, so
                // observers of positionData see the failure.
                viewModel.positionData.postValue(new LoadResult<>(status, desc));
                break;
            default:
                super.onFailure(status, desc);
                break;
        }
    }
}
