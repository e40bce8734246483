/*
 * Receives the outcome of a register-flow request and writes it as a LoadResult into one LiveData
 * of RegisterViewModel, chosen by the kind given at construction. Each subscription's Disposable
 * is handed to the view model through addDispos. On success, kinds 1 and 6 treat the value as a
 * User and every other kind treats it as a BaseHttpResult. A BaseHttpResult that reports failure
 * still arrives through onSuccess and becomes an error LoadResult built from its code and message.
 * Transport failures go through onFailure to the same LiveData that the kind's success path uses.
 */
package app.register.observers;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;

/**
 * 注册相关请求回调，按 kind 将结果分发到 RegisterViewModel 对应的 LiveData。
 */
public final class RegisterCallback extends BaseObserver {

    /**
     * Picks the target LiveData, so one value must name the same request in onSuccess, handleUser,
     * handleResult and onFailure.
     */
    public final int kind;
    public final RegisterViewModel viewModel;

    public RegisterCallback(RegisterViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    /**
     * The base class sees the Disposable first, then the view model receives it through addDispos.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        viewModel.addDispos(disposable);
    }

    /**
     * The cast follows kind: kinds 1 and 6 must deliver a User and every other kind a
     * BaseHttpResult, otherwise a ClassCastException is thrown.
     */
    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 1:
                handleUser((User) value);
                break;
            case 6:
                handleUser((User) value);
                break;
            default:
                handleResult((BaseHttpResult) value);
                break;
        }
    }

    /**
     * From onSuccess this is reached only for kinds 1 and 6, so the default branch here means kind
     * 6 and goes to inviteLiveData.
     */
    public void handleUser(User value) {
        switch (kind) {
            case 1:
                viewModel.imageCodeLiveData.setValue(new LoadResult<>(value));
                break;
            default:
                viewModel.inviteLiveData.setValue(new LoadResult<>(value));
                break;
        }
    }

    /**
     * On success the whole result is wrapped; on failure an error LoadResult is built from code
     * and message. Kinds 0, 2, 5 and 7 also call startCountDown(60L), but only on success. Kind 8
     * and every unlisted kind go to verifyCodeLiveData.
     */
    public void handleResult(BaseHttpResult value) {
        switch (kind) {
            case 8:
                if (value.isSuccess()) {
                    viewModel.verifyCodeLiveData.setValue(new LoadResult<>(value));
                } else {
                    viewModel.verifyCodeLiveData.setValue(new LoadResult<>(value.code, value.message));
                }
                break;
            // A default label placed before other cases still matches only values that no case
            // names, here any kind except 0, 2, 3, 4, 5, 7 and 8.
            default:
                if (value.isSuccess()) {
                    viewModel.verifyCodeLiveData.setValue(new LoadResult<>(value));
                } else {
                    viewModel.verifyCodeLiveData.setValue(new LoadResult<>(value.code, value.message));
                }
                break;
            case 0:
                if (value.isSuccess()) {
                    viewModel.emailInfoLiveData.setValue(new LoadResult<>(value));
                    viewModel.startCountDown(60L);
                } else {
                    viewModel.emailInfoLiveData.setValue(new LoadResult<>(value.code, value.message));
                }
                break;
            case 2:
                if (value.isSuccess()) {
                    viewModel.resetLiveData.setValue(new LoadResult<>(value));
                    viewModel.startCountDown(60L);
                } else {
                    viewModel.resetLiveData.setValue(new LoadResult<>(value.code, value.message));
                }
                break;
            case 3:
                if (value.isSuccess()) {
                    // Kind 3 uses postValue, which queues the update for the main thread and may
                    // be called from any thread; the other cases use setValue, which must run on
                    // the main thread.
                    viewModel.sendCodeLiveData.postValue(new LoadResult<>(value));
                } else {
                    viewModel.sendCodeLiveData.postValue(new LoadResult<>(value.code, value.message));
                }
                break;
            case 4:
                if (value.isSuccess()) {
                    viewModel.sendCodeLiveData.setValue(new LoadResult<>(value));
                } else {
                    viewModel.sendCodeLiveData.setValue(new LoadResult<>(value.code, value.message));
                }
                break;
            case 5:
                if (value.isSuccess()) {
                    viewModel.agreementLiveData.setValue(new LoadResult<>(value));
                    viewModel.startCountDown(60L);
                } else {
                    viewModel.agreementLiveData.setValue(new LoadResult<>(value.code, value.message));
                }
                break;
            case 7:
                if (value.isSuccess()) {
                    viewModel.phoneInfoLiveData.setValue(new LoadResult<>(value));
                    viewModel.startCountDown(60L);
                } else {
                    viewModel.phoneInfoLiveData.setValue(new LoadResult<>(value.code, value.message));
                }
                break;
        }
    }

    /**
     * Kind 3 posts its error LoadResult directly with postValue. Every other kind passes its
     * LiveData to AppHelpers.postError, and both kind 8 and the default use verifyCodeLiveData.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        switch (kind) {
            case 3:
                viewModel.sendCodeLiveData.postValue(new LoadResult<>(errorCode, errorMessage));
                break;
            case 8:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.verifyCodeLiveData);
                break;
            default:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.verifyCodeLiveData);
                break;
            case 0:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.emailInfoLiveData);
                break;
            case 2:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.resetLiveData);
                break;
            case 4:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.sendCodeLiveData);
                break;
            case 5:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.agreementLiveData);
                break;
            case 7:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.phoneInfoLiveData);
                break;
            case 6:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.inviteLiveData);
                break;
            case 1:
                androidx.room.AppHelpers.postError(errorCode, errorMessage, viewModel.imageCodeLiveData);
                break;
        }
    }
}
