package response;

import androidx.lifecycle.MutableLiveData;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.observer.error.ApiException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Posts the answer to a login request to the screen that sent it; kind picks the login: 0 by
 * email (the raw server result, to sendSmsResult), 1 by phone (the user already taken out of the
 * result, to sendPhoneResult).
 */
public final class LoginResponseSubscriber implements Observer<Object> {

    public final LoginViewModel viewModel;
    public final int kind;

    public LoginResponseSubscriber(LoginViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    private MutableLiveData target() {
        return kind == 0 ? viewModel.sendSmsResult : viewModel.sendPhoneResult;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.addDispos(d);
    }

    @Override
    public void onNext(Object value) {
        if (value instanceof BaseHttpResult) {
            BaseHttpResult result = (BaseHttpResult) value;
            if (result.isSuccess()) {
                target().setValue(new LoadResult<>(result.data));
            } else {
                target().setValue(new LoadResult<>(result.code, result.message));
            }
            return;
        }
        target().setValue(new LoadResult<>(value));
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ErrorMapper.toApiException(e);
        target().setValue(new LoadResult<>(exception.getCode(), exception.getDisplayMessage()));
    }

    @Override
    public void onComplete() {
        // The answer has already been posted in onNext or onError.
    }
}
