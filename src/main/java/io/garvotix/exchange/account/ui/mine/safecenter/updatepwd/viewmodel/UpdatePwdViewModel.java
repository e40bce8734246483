package io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.http.observer.BaseObserver;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;

/**
 * Changes the login password in two steps: the current password is checked (verifyCodeResult),
 * then the new one is sent with a verification code (updatePwdResult).
 */
public class UpdatePwdViewModel extends AuthCountDownTimerViewModel {
    public final MutableLiveData updatePwdResult = new MutableLiveData<>();
    public final MutableLiveData verifyCodeResult = new MutableLiveData<>();

    public final BaseObserver createSendCodeObserver(AuthSendType authSendType) {
        return createSendRequest(authSendType);
    }
}
