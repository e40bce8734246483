/*
 * ViewModel that runs a countdown in seconds and exposes it through the remainingTime LiveData. It
 * inherits the disposable handling of AutoDisposViewModel and also disposes its own countdown
 * subscription in onCleared.
 */
package io.garvotix.exchange.base.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.balance.ui.balance.CallbackObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import countdown.CountDownMapper;

import app.ui.callbacks.SwitchFunctionHandler;

public class CountDownTimeViewModel extends AutoDisposViewModel {
    public Disposable countDownDisposable;
    public final MutableLiveData remainingTime = new MutableLiveData<>();

    public final void startCountDown(long durationInSeconds) {
        // A zero or negative duration starts nothing and leaves any running countdown untouched.
        if (durationInSeconds <= 0L) {
            return;
        }
        // A countdown still in progress is stopped before a new one starts, so two timers do not
        // overlap.
        if (this.countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }

        // Emits durationInSeconds + 1 ticks, the first at once and then one per second; for 10
        // that is ticks 0 through 10, so the mapper sees both the start and the end of the range.
        Observable
                .intervalRange(0L, durationInSeconds + 1L, 0L, 1L, TimeUnit.SECONDS)
                .map(new CountDownMapper(durationInSeconds, 2))
                .takeUntil(new SwitchFunctionHandler(29))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(this, 1));

    }

    @Override
    public final void onCleared() {
        super.onCleared();
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            this.countDownDisposable.dispose();
        }
    }
}
