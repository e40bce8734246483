/*
 * A generic BaseObserver that reports a request's outcome as a LoadResult on a LiveData supplied
 * by the caller, and registers its subscription with the given AutoDisposViewModel. A
 * BaseHttpResult whose isSuccess() is true is wrapped whole; otherwise its code and message become
 * an error result. Transport failures go through AppHelpers.postError to the same LiveData. Only
 * kind 0 accepts responses that are not BaseHttpResult; every other kind casts each response to
 * BaseHttpResult.
 */
package app.rx.callback;

import androidx.lifecycle.MutableLiveData;

import androidx.room.AppHelpers;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

public final class ResultCallback extends BaseObserver {

    /**
     * Only onSuccess depends on kind; onSubscribe and onFailure do the same thing for every value.
     */
    public final int kind;
    public final AutoDisposViewModel model;
    public final MutableLiveData liveData;

    public ResultCallback(AutoDisposViewModel model, MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.model = model;
        this.liveData = liveData;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (kind) {
            case 0:
                super.onSubscribe(d);
                model.addDispos(d);
                break;
            default:
                super.onSubscribe(d);
                model.addDispos(d);
                break;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0:
                if (o instanceof BaseHttpResult) {
                    BaseHttpResult result = (BaseHttpResult) o;
                    if (result.isSuccess()) {
                        liveData.setValue(new LoadResult(o));
                    } else {
                        liveData.setValue(new LoadResult(result.code, result.message));
                    }
                } else {
                    // A response that is not a BaseHttpResult is wrapped as it is and sent with
                    // postValue, which LiveData delivers later on the main thread instead of
                    // setting immediately.
                    liveData.postValue(new LoadResult(o));
                }
                break;
            default:
                // Other kinds require a BaseHttpResult; any other response type throws a
                // ClassCastException here.
                BaseHttpResult result = (BaseHttpResult) o;
                if (result.isSuccess()) {
                    liveData.setValue(new LoadResult(result));
                } else {
                    liveData.setValue(new LoadResult(result.code, result.message));
                }
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (kind) {
            case 0:
                super.onFailure(code, msg);
                AppHelpers.postError(code, msg, liveData);
                break;
            default:
                super.onFailure(code, msg);
                AppHelpers.postError(code, msg, liveData);
                break;
        }
    }
}
