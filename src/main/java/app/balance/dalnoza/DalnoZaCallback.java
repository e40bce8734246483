/*
 * Routes the result of one of several RxJava requests into the LiveData of DalnoZaViewModel, with
 * kind choosing the branch in every callback. For kind 0 a received list goes straight into
 * smallAssetLiveData. For kind 1 a BaseHttpResult becomes a success or error LoadResult on
 * exchangeResultLiveData. For any other kind the list is filtered and each kept item is passed to
 * an ActionConsumer built with this callback. Kinds 0 and 1 register the subscription with the
 * model through addDispos; other kinds do not, and their failures reach only the base handler.
 */
package app.balance.dalnoza;

import androidx.room.AppHelpers;

import app.dispatch.ActionConsumer;
import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import app.ui.callbacks.SwitchFunctionHandler;
import io.garvotix.exchange.balance.ui.dalnoza.model.DalnoZaViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class DalnoZaCallback extends BaseObserver {

    // Selects which request this callback handles.
    public final int kind;
    public final DalnoZaViewModel model;

    public DalnoZaCallback(DalnoZaViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (kind) {
            case 0:
                super.onSubscribe(d);
                model.addDispos(d);
                break;
            case 1:
                super.onSubscribe(d);
                model.addDispos(d);
                break;
            default:
                super.onSubscribe(d);
                break;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0:
                handleList((List) o);
                break;
            case 1:
                BaseHttpResult result = (BaseHttpResult) o;
                // A code of 0 counts as success and the whole result is wrapped; any other code is
                // forwarded with its message as an error result.
                if (result.code == 0) {
                    model.exchangeResultLiveData.setValue(new LoadResult(result));
                } else {
                    model.exchangeResultLiveData.setValue(new LoadResult(result.code, result.message));
                }
                break;
            default:
                handleList((List) o);
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (kind) {
            case 0:
                super.onFailure(code, msg);
                // Failures go to the same LiveData that kind 0 fills on success, so observers see
                // either outcome in one place.
                AppHelpers.postError(code, msg, model.smallAssetLiveData);
                break;
            case 1:
                super.onFailure(code, msg);
                AppHelpers.postError(code, msg, model.exchangeResultLiveData);
                break;
            default:
                super.onFailure(code, msg);
                break;
        }
    }

    /**
     * Shared by kind 0 and by the default branch of onSuccess, so it must branch on kind again.
     */
    public final void handleList(List list) {
        switch (kind) {
            case 0:
                model.smallAssetLiveData.setValue(new LoadResult(list));
                break;
            default:
                // Emits each list element, keeps those that SwitchFunctionHandler(18) accepts and
                // hands them to ActionConsumer(this, 11); an empty list emits nothing.
                Observable.fromIterable(list)
                        .filter(new SwitchFunctionHandler(18))
                        .subscribe(new ActionConsumer(this, 11));
                break;
        }
    }
}
