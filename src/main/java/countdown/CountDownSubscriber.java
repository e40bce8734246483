package countdown;

import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Posts the seconds left before a code may be sent again: kind 0 for the email code (to
 * tickLiveData, timed by sendTimerDisposable), kind 1 for the phone code (to finishLiveData, timed
 * by verifyTimerDisposable). The timer is also kept by the view model, so clearing it stops it.
 */
public final class CountDownSubscriber implements Observer<Long> {

    public final AuthCountDownTimerViewModel model;
    public final int kind;

    public CountDownSubscriber(AuthCountDownTimerViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (kind == 0) {
            model.sendTimerDisposable = d;
        } else {
            model.verifyTimerDisposable = d;
        }
        model.addDispos(d);
    }

    @Override
    public void onNext(Long seconds) {
        if (kind == 0) {
            model.tickLiveData.setValue(seconds);
        } else {
            model.finishLiveData.setValue(seconds);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The send button comes back when the countdown cannot go on.
        onNext(0L);
    }

    @Override
    public void onComplete() {
        // The last tick, 0, has already brought the send button back.
    }
}
