/*
 * Turns the reply to one of two password-screen requests into a LoadResult set on a holder of
 * UpdatePwdViewModel. Mode 0 targets updatePwdResult, and any other mode targets verifyCodeResult.
 * onSubscribe passes the subscription to the view model through addDispos. onSuccess sends the
 * reply through handleResult, and onFailure routes the error code and message through
 * AppHelpers.postError to the holder the same mode selects.
 */
package app.viewmodel.callback;

import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.viewmodel.UpdatePwdViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import androidx.room.AppHelpers;

public final class UpdatePwdCallback extends BaseObserver {

    public final int mode;
    public final UpdatePwdViewModel viewModel;

    public UpdatePwdCallback(UpdatePwdViewModel updatePwdViewModel, int mode){
        this.mode = mode;
        this.viewModel = updatePwdViewModel;
    }

    /**
     * A successful reply is wrapped whole, while a failed one keeps only its code and message.
     * Either way the value goes to updatePwdResult for mode 0 and to verifyCodeResult for every
     * other mode.
     */
    public final void handleResult(BaseHttpResult baseHttpResult){
        switch (mode){
            case 0:
                if (baseHttpResult.isSuccess()) {
                    viewModel.updatePwdResult.setValue(new LoadResult(baseHttpResult));
                } else {
                    viewModel.updatePwdResult.setValue(new LoadResult(baseHttpResult.code,baseHttpResult.message));
                }
                break;
            default:
                if (baseHttpResult.isSuccess()) {
                    viewModel.verifyCodeResult.setValue(new LoadResult(baseHttpResult));
                } else {
                    viewModel.verifyCodeResult.setValue(new LoadResult(baseHttpResult.code,baseHttpResult.message));
                }
                break;
        }
    }

    /**
     * Both branches are identical: the base class sees the subscription first, then it is handed
     * to the view model's addDispos.
     */
    @Override
    public final void onSubscribe(Disposable d) {
        switch (mode){
            case 0:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                break;
            default:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                break;
        }
    }

    @Override
    public final void onSuccess(Object baseHttpResult) {
        switch (mode){
            case 0:
                handleResult((BaseHttpResult) baseHttpResult);
                break;
            default:
                handleResult((BaseHttpResult) baseHttpResult);
                break;
        }

    }

    @Override
    public final void onFailure(int errorCode, String msg) {
        switch (mode){
            case 0:
                super.onFailure(errorCode, msg);
                AppHelpers.postError(errorCode,msg, viewModel.updatePwdResult);
                break;
            default:
                super.onFailure(errorCode, msg);
                AppHelpers.postError(errorCode,msg, viewModel.verifyCodeResult);
                break;
        }

    }
}
