/*
 * Base ViewModel that gathers RxJava subscriptions in one CompositeDisposable and builds observers
 * and cache-parsing pipelines that post their results into LiveData. Subclasses register each
 * Disposable through addDispos, and onCleared calls clearCompositeDisposable so registered work
 * stops when the ViewModel is cleared. The load*Cache methods take a cached JSON string and parse
 * it off the main thread. They deliver the parsed value on the main thread to a LiveData consumer,
 * and parse failures go to an ErrorHandlerConsumer.
 */
package io.garvotix.exchange.base.viewmodel;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callbacks.MultiCallback;
import app.http.observer.BaseObserver;
import app.loadstate.FlagResult;
import app.loadstate.LoadResult;
import app.rx.callback.JsonParseFunction;
import app.rx.callback.ListLiveDataConsumer;
import app.rx.callback.LiveDataConsumer;
import app.rx.callback.ResultCallback;
import app.consumers.ErrorHandlerConsumer;

import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AutoDisposViewModel extends ViewModel {

    /**
     * Holds each Disposable passed to addDispos; clear() disposes them but keeps the container
     * open, so it can take new entries afterwards.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    public void addDispos(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    /**
     * Uses clear rather than dispose, so later addDispos calls still register normally; a disposed
     * container would dispose anything added to it at once.
     */
    public void clearCompositeDisposable() {
        if (this.compositeDisposable != null && !compositeDisposable.isDisposed()) {
            this.compositeDisposable.clear();
        }
    }


    /**
     * Takes a LiveData of any LoadResult type (raw, so Kotlin callers pass their typed LiveData and
     * Java callers their untyped one); the callback posts the loading, success and error results
     * into it.
     */
    public BaseObserver createObserver(@NonNull MutableLiveData liveData) {
        return new ResultCallback(this, liveData, 0);
    }

    /**
     * Same as createObserver except for the int handed to ResultCallback.
     */
    public BaseObserver createObserver2(@NonNull MutableLiveData liveData) {
        return new ResultCallback(this, liveData, 1);
    }

    /**
     * isTrigger and the LiveData go to a MultiCallback, and the LiveData must hold FlagResult
     * values.
     */
    public BaseObserver createRhObserver(Boolean isTrigger, @NonNull MutableLiveData<? extends FlagResult> liveData) {
        return new MultiCallback(this, liveData, isTrigger, 1);
    }


    @SuppressLint("CheckResult")
    public <T> void loadCache(String result, Class<T> clazz, MutableLiveData<? extends LoadResult> liveData) {
        // The string is emitted once and parsed on the scheduler chosen by
        // RxSchedulersHelper.io(), and the result is posted on the main thread; a parse error goes
        // to the ErrorHandlerConsumer instead of the LiveData.
        Observable.just(result)
                .compose(RxSchedulersHelper.io())
                .map(new JsonParseFunction(clazz, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveDataConsumer((MutableLiveData) liveData, 1), new ErrorHandlerConsumer(3));
    }


    @SuppressLint("CheckResult")
    public <T> void loadListCache(String result, Class<T> clazz, MutableLiveData<? extends LoadResult> liveData) {
        // Same pipeline as loadCache, differing only in the int arguments given to the parser, the
        // consumer and the error handler.
        Observable.just(result)
                .compose(RxSchedulersHelper.io())
                .map(new JsonParseFunction(clazz, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveDataConsumer((MutableLiveData) liveData, 0), new ErrorHandlerConsumer(1));
    }

    @SuppressLint("CheckResult")
    public <T> void loadRhListCache(boolean isRefresh, String result, Class<T> clazz, MutableLiveData<FlagResult> liveData) {
        // isRefresh is passed to ListLiveDataConsumer, which receives the parsed value and writes
        // it into the FlagResult LiveData.
        Observable.just(result)
                .compose(RxSchedulersHelper.io())
                .map(new JsonParseFunction(clazz, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListLiveDataConsumer(liveData, isRefresh), new ErrorHandlerConsumer(2));
    }


    @Override
    public void onCleared() {
        super.onCleared();
        clearCompositeDisposable();
    }
}
