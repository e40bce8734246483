/*
 * Receives HTTP results for the booster card view model, and the mode names the target LiveData: 0
 * is statusLiveData, 1 is recordLiveData, and any other value is dialogLiveData. Each subscription
 * is handed to the view model, and failures become error LoadResults carrying the code and
 * message. Successes are wrapped as data results. Every result is posted with postValue, so these
 * callbacks may run off the main thread.
 */
package booster.card;

import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.entity.treasure.BoosterInfo;
import io.garvotix.exchange.home.ui.card.BoosterCardViewModel;
import io.reactivex.disposables.Disposable;
import app.loadstate.LoadResult;
import app.http.observer.BaseObserver;

public final class BoosterCardViewModelCallback extends BaseObserver {
    public final int mode;
    public final BoosterCardViewModel viewModel;

    public BoosterCardViewModelCallback(BoosterCardViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int code, String message) {
        switch (this.mode) {
            case 0:
                super.onFailure(code, message);
                viewModel.statusLiveData.postValue(new LoadResult<>(code, message));
                return;
            case 1:
                super.onFailure(code, message);
                viewModel.recordLiveData.postValue(new LoadResult<>(code, message));
                return;
            default:
                super.onFailure(code, message);
                viewModel.dialogLiveData.postValue(new LoadResult<>(code, message));
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (this.mode) {
            case 0:
                super.onSubscribe(d);
                // In all three modes the Disposable is passed to addDispos, so the view model
                // holds it.
                viewModel.addDispos(d);
                return;
            case 1:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                return;
            default:
                super.onSubscribe(d);
                viewModel.addDispos(d);
        }
    }

    @Override
    public final void onSuccess(Object t) {
        switch (this.mode) {
            case 0: {
                BoosterInfo boosterInfo = (BoosterInfo) t;
                viewModel.statusLiveData.postValue(new LoadResult<>(boosterInfo));
                return;
            }
            case 1: {
                BmxAssetResponse boosterRecord = (BmxAssetResponse) t;
                viewModel.recordLiveData.postValue(new LoadResult<>(boosterRecord));
                return;
            }
            default: {
                BaseHttpResult result = (BaseHttpResult) t;
                // A purchase response can arrive without failing and still report failure in its
                // body. The body's isSuccess decides between posting the whole result as data and
                // posting its code and message as an error.
                if (result.isSuccess()) {
                    viewModel.dialogLiveData.postValue(new LoadResult<>(result));
                } else {
                    viewModel.dialogLiveData.postValue(new LoadResult<>(result.code, result.message));
                }
            }
        }
    }
}
