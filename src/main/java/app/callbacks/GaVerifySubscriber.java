package app.callbacks;

import androidx.lifecycle.MutableLiveData;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.reactivex.disposables.Disposable;

/**
 * Delivers the result of a Google Authenticator request to the view model: type 0 for binding
 * (bindResult), any other type for removing the authenticator (closeGaLiveData).
 */
public final class GaVerifySubscriber extends BaseObserver {
    public final GABindViewmodel viewModel;
    public final int type;

    public GaVerifySubscriber(GABindViewmodel viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    private MutableLiveData<LoadResult> target() {
        return type == 0 ? viewModel.bindResult : viewModel.closeGaLiveData;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        viewModel.addDispos(d);
    }

    @Override
    public void onSuccess(Object response) {
        target().setValue(new LoadResult(response));
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        target().setValue(new LoadResult(errorCode, errorMsg));
    }
}
