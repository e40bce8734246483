/*
 * Reacts to the phone verification dialog's LiveData updates, with kind fixing which stream this
 * instance serves. A successful registration saves the returned user and last account, then
 * notifies login listeners over EventBus and the websocket client. It also marks the lock as
 * unlocked, reloads alerts, opens the main screen, finishes the host activity and records
 * analytics. Code-send results toast their outcome and report failures to the fragment. Countdown
 * ticks switch the resend action between a seconds label and the resend text.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.http.error.ErrorMapper;
import events.LoginStateEvent;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.utils.Utils;
import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import security.lock.LockStateManager;
import app.auth.session.UserSession;
import toast.ToastUtils;
import app.websocket2.WebSocketClient;

import org.greenrobot.eventbus.EventBus;

// kind: 0 = register result, 1 = code send result, anything else = resend countdown
public final class PhoneRegisterVerifyObserver implements Observer {
    public final PhoneRegisterVerifyFragment fragment;
    public final int kind;

    public PhoneRegisterVerifyObserver(PhoneRegisterVerifyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (this.kind) {
            case 0:
                // The cast assumes a LoadResult whose data is the registered User on success.
                LoadResult loadResult = (LoadResult) data;
                PhoneRegisterVerifyFragment phoneRegisterVerifyFragment = this.fragment;
                phoneRegisterVerifyFragment.getClass();
                if (loadResult.isSuccess()) {
                    phoneRegisterVerifyFragment.dismissLoading();
                    ToastUtils.showStringRes(R.string.app_login_finish_register);
                    UserSession userSession = UserSession.instance;
                    User user = (User) loadResult.data;
                    // Dial and area codes come from the server's User while the phone is the one
                    // entered, and all three form the remembered last account.
                    String dialCode = user.getDialCode();
                    String phone = phoneRegisterVerifyFragment.viewModel.registerContent.getPhone();
                    String areaCode = user.getAreaCode();
                    userSession.getClass();
                    UserSession.saveLastAccount(dialCode, phone, areaCode);
                    userSession.saveUser(user);
                    Utils.hideKeyBoard(phoneRegisterVerifyFragment.getHostActivity());
                    // Posted after saveUser, so subscribers that read the session already see the
                    // new user.
                    EventBus.getDefault().post(new LoginStateEvent(true));
                    WebSocketClient.getInstance().onLoginChange();
                    LockStateManager.markUnlocked();
                    BMApplication.getInstance().getAlertViewModel().loadAlerts();
                    MainNavigator.openTab(phoneRegisterVerifyFragment.getHostActivity(), -1);
                    // Finishing after opening the main screen removes registration from the back
                    // stack.
                    phoneRegisterVerifyFragment.getHostActivity().finish();
                    AnalyticsTracker.setUserId2(user.getUID());
                    Bundle bundle = new Bundle();
                    bundle.putString("category", "phone");
                    // Same event name as the email path, told apart by category phone.
                    AnalyticsTracker.logEventWithBundle(bundle, "注册成功");
                    return;
                } else if (loadResult.isError()) {
                    // Network errors show the server message; other errors fall back to the
                    // localized code-error tip only when the message is empty.
                    if (ErrorMapper.isNetworkError(loadResult.errorCode)) {
                        ToastUtils.showShort(loadResult.errorMessage);
                        return;
                    } else if (TextUtils.isEmpty(loadResult.errorMessage)) {
                        ToastUtils.showShort(phoneRegisterVerifyFragment.getResources().getString(R.string.app_register_code_error_tips));
                        return;
                    } else {
                        ToastUtils.showShort(loadResult.errorMessage);
                        return;
                    }
                } else {
                    // Loading and other non-final states change nothing.
                    return;
                }
            case 1:
                LoadStatus loadStatus = (LoadResult) data;
                PhoneRegisterVerifyFragment codeSendFragment = this.fragment;
                codeSendFragment.getClass();
                if (loadStatus.isSuccess()) {
                    // Only success dismisses loading; on error onSendCodeFailed follows the toast.
                    codeSendFragment.dismissLoading();
                    ToastUtils.showShort(codeSendFragment.getResources().getString(R.string.app_login_phone_send_success));
                    return;
                } else if (loadStatus.isError()) {
                    ToastUtils.showShort(loadStatus.errorMessage);
                    codeSendFragment.onSendCodeFailed();
                    return;
                } else {
                    return;
                }
            default:
                // Ticks above zero disable the action and show seconds, e.g. 9 shows 9s; at 0 or
                // below the action is re-enabled with the email flow's resend label.
                Long secondsLeft = (Long) data;
                PhoneRegisterVerifyFragment countdownFragment = this.fragment;
                countdownFragment.getClass();
                if (secondsLeft.longValue() > 0) {
                    countdownFragment.binding.codeInput.getActionText().setEnabled(false);
                    countdownFragment.binding.codeInput.setActionButtonText(secondsLeft + "s");
                    return;
                }
                countdownFragment.binding.codeInput.getActionText().setEnabled(true);
                countdownFragment.binding.codeInput.setActionButtonText(countdownFragment.getResources().getString(R.string.app_account_email_resend));
        }
    }
}
