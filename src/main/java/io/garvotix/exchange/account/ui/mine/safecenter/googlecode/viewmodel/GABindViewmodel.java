package io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;

/**
 * Google Authenticator on the security centre: the secret key generated when switching it on
 * (keyLiveData, a Bundle), the result of binding it (bindResult) and of switching it off
 * (closeGaLiveData, the updated user), and of unbinding email or phone (unbindLiveData).
 */
public class GABindViewmodel extends AuthCountDownTimerViewModel {
    public final MutableLiveData keyLiveData = new MutableLiveData<>();
    public final MutableLiveData bindResult = new MutableLiveData<>();
    public final MutableLiveData closeGaLiveData = new MutableLiveData<>();
    public final MutableLiveData unbindLiveData = new MutableLiveData<>();
}
