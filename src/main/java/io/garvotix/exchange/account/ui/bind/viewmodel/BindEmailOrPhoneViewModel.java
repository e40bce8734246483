package io.garvotix.exchange.account.ui.bind.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.http.observer.BaseObserver;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;

/**
 * Binds an email or a phone number to the account. The bind request reports through
 * bindLiveData; code requests run the resend countdown of the channel they were sent on.
 */
public class BindEmailOrPhoneViewModel extends AuthCountDownTimerViewModel {
    public final MutableLiveData bindLiveData = new MutableLiveData<>();

    public final BaseObserver createSendCodeObserver(AuthSendType authSendType) {
        return createSendRequest(authSendType);
    }
}
