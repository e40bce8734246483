/*
 * Holds the countdown state for verification-code dialogs: two LiveData fields that dialogs
 * observe for tick and finish events, and the Disposables of the send and verify timers.
 * disposeTimers stops either timer on request, and onCleared stops both so no timer outlives the
 * model.
 */
package io.garvotix.exchange.base.ui.verify;

import androidx.lifecycle.MutableLiveData;

import app.balance.observer.BorrowCallback;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

public class AuthCountDownTimerViewModel extends AutoDisposViewModel {

    public MutableLiveData tickLiveData = new MutableLiveData<>();
    public MutableLiveData finishLiveData = new MutableLiveData<>();
    public Disposable sendTimerDisposable;
    public Disposable verifyTimerDisposable;

    /**
     * The first flag controls the verify timer and the second the send timer, which is the reverse
     * of the field order. A timer that is null or already disposed is skipped.
     */
    public final void disposeTimers(boolean disposeVerifyTimerDisposable, boolean disposeSendTimerDisposable) {
        if (disposeSendTimerDisposable && sendTimerDisposable != null && !sendTimerDisposable.isDisposed()) {
            sendTimerDisposable.dispose();
        }
        if (disposeVerifyTimerDisposable && verifyTimerDisposable != null && !verifyTimerDisposable.isDisposed()) {
            verifyTimerDisposable.dispose();
        }
    }

    public final BorrowCallback createSendRequest(AuthSendType authSendType) {
        return new BorrowCallback(1, this, authSendType);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposeTimers(true, true);
    }
}
