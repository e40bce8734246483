package io.garvotix.exchange.account.ui.mine.fish;

import androidx.lifecycle.MutableLiveData;

import app.http.observer.BaseObserver;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;

/**
 * Sets the anti-phishing code. The verification codes it needs are sent with the resend
 * countdown of their channel; the result of setting the code lands in antiPhishingResult.
 */
public class AntiPhishingViewModel extends AuthCountDownTimerViewModel {
    public final MutableLiveData antiPhishingResult = new MutableLiveData<>();

    public final BaseObserver createSendCodeObserver(AuthSendType authSendType) {
        return createSendRequest(authSendType);
    }
}
