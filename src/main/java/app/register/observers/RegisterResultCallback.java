/*
 * Delivers the outcome of a verification-code request into RegisterViewModel as a LoadResult, and
 * registers each subscription's Disposable with the view model. Every kind takes the same path.
 * The secondary flag selects countdownLiveData when true and captchaLiveData when false. A success
 * also calls startCountDown(60L), and a BaseHttpResult that reports failure becomes an error
 * LoadResult from its code and message. Transport failures reach the same LiveData through
 * AppHelpers.postError.
 */
package app.register.observers;

import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;

/**
 * 验证码请求回调，按 secondary 将结果分发到 RegisterViewModel 对应的 LiveData。
 */
public final class RegisterResultCallback extends BaseObserver {

    /**
     * The kind value is stored, but both switch arms in handleResult and onFailure have the same
     * bodies, so it does not change where a result goes.
     */
    public final int kind;
    public final RegisterViewModel viewModel;
    public final boolean secondary;

    public RegisterResultCallback(RegisterViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.secondary = false;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        viewModel.addDispos(disposable);
    }

    /**
     * Every successful emission must be a BaseHttpResult; any other type fails the cast.
     */
    @Override
    public void onSuccess(Object value) {
        handleResult((BaseHttpResult) value);
    }

    /**
     * The countdown starts only after a successful result has been published to the LiveData,
     * never on a failed one.
     */
    public void handleResult(BaseHttpResult value) {
        switch (kind) {
            case 0:
                if (value.isSuccess()) {
                    if (secondary) {
                        viewModel.countdownLiveData.setValue(new LoadResult<>(value));
                    } else {
                        viewModel.captchaLiveData.setValue(new LoadResult<>(value));
                    }
                    viewModel.startCountDown(60L);
                } else {
                    if (secondary) {
                        viewModel.countdownLiveData.setValue(new LoadResult<>(value.code, value.message));
                    } else {
                        viewModel.captchaLiveData.setValue(new LoadResult<>(value.code, value.message));
                    }
                }
                break;
            default:
                if (value.isSuccess()) {
                    if (secondary) {
                        viewModel.countdownLiveData.setValue(new LoadResult<>(value));
                    } else {
                        viewModel.captchaLiveData.setValue(new LoadResult<>(value));
                    }
                    viewModel.startCountDown(60L);
                } else {
                    if (secondary) {
                        viewModel.countdownLiveData.setValue(new LoadResult<>(value.code, value.message));
                    } else {
                        viewModel.captchaLiveData.setValue(new LoadResult<>(value.code, value.message));
                    }
                }
                break;
        }
    }

    /**
     * The base-class handling runs first, then the error is routed by secondary exactly as
     * handleResult routes results.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        switch (kind) {
            case 0:
                if (secondary) {
                    androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.countdownLiveData);
                } else {
                    androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.captchaLiveData);
                }
                break;
            default:
                if (secondary) {
                    androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.countdownLiveData);
                } else {
                    androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.captchaLiveData);
                }
                break;
        }
    }
}
