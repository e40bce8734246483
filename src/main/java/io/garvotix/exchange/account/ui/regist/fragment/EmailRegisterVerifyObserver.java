/*
 * Reacts to the email verification dialog's LiveData updates, with kind fixing which stream this
 * instance serves. A successful registration saves the returned user as the session and notifies
 * login listeners over EventBus and the websocket client. It then marks the lock as unlocked,
 * reloads alerts, opens the main screen, finishes the host activity and records analytics.
 * Code-send results toast their outcome and report failures to the fragment. Countdown ticks
 * switch the resend action between a seconds label and the resend text.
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
public final class EmailRegisterVerifyObserver implements Observer {
    public final EmailRegisterVerifyFragment fragment;
    public final int kind;

    public EmailRegisterVerifyObserver(EmailRegisterVerifyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (this.kind) {
            case 0:
                // The cast assumes a LoadResult; on success its data holds the registered User.
                LoadResult loadResult = (LoadResult) data;
                EmailRegisterVerifyFragment emailRegisterVerifyFragment = this.fragment;
                int registerFlag = EmailRegisterVerifyFragment.initialFlag;
                emailRegisterVerifyFragment.getClass();
                if (loadResult.isSuccess()) {
                    emailRegisterVerifyFragment.dismissLoading();
                    ToastUtils.showStringRes(R.string.app_login_finish_register);
                    UserSession userSession = UserSession.instance;
                    User user = (User) loadResult.data;
                    String email = emailRegisterVerifyFragment.viewModel.registerContent.getEmail();
                    userSession.getClass();
                    // Only the email is remembered as the last account; the dial and area code
                    // slots stay empty for email sign-ups.
                    UserSession.saveLastAccount("", email, "");
                    userSession.saveUser(user);
                    Utils.hideKeyBoard(emailRegisterVerifyFragment.getHostActivity());
                    // Posted after saveUser, so subscribers that read the session already see the
                    // new user.
                    EventBus.getDefault().post(new LoginStateEvent(true));
                    WebSocketClient.getInstance().onLoginChange();
                    LockStateManager.markUnlocked();
                    BMApplication.getInstance().getAlertViewModel().loadAlerts();
                    MainNavigator.openTab(emailRegisterVerifyFragment.getHostActivity(), -1);
                    // Finishing the host activity after opening the main screen removes
                    // registration from the back stack.
                    emailRegisterVerifyFragment.getHostActivity().finish();
                    AnalyticsTracker.setUserId2(user.getUID());
                    Bundle bundle = new Bundle();
                    bundle.putString("category", "email");
                    // Same event name as the phone path, told apart by the category value.
                    AnalyticsTracker.logEventWithBundle(bundle, "注册成功");
                    return;
                } else if (loadResult.isError()) {
                    // Non-network errors with an empty message get the localized code-error tip;
                    // any other error shows the server message.
                    if (!ErrorMapper.isNetworkError(loadResult.errorCode)) {
                        if (TextUtils.isEmpty(loadResult.errorMessage)) {
                            ToastUtils.showShort(emailRegisterVerifyFragment.getResources().getString(R.string.app_register_code_error_tips));
                            return;
                        } else {
                            ToastUtils.showShort(loadResult.errorMessage);
                            return;
                        }
                    } else {
                        ToastUtils.showShort(loadResult.errorMessage);
                        return;
                    }
                } else {
                    // Other states, such as loading, change nothing here.
                    return;
                }
            case 1:
                // Held as LoadStatus, which supplies the status checks and errorMessage used
                // below.
                LoadStatus sendStatus = (LoadResult) data;
                EmailRegisterVerifyFragment codeSendFragment = this.fragment;
                int sendFlag = EmailRegisterVerifyFragment.initialFlag;
                codeSendFragment.getClass();
                if (sendStatus.isSuccess()) {
                    // Only success dismisses loading here; on error the fragment's
                    // onSendCodeFailed runs after the toast.
                    codeSendFragment.dismissLoading();
                    ToastUtils.showShort(codeSendFragment.getResources().getString(R.string.app_login_email_send_success));
                    return;
                } else if (sendStatus.isError()) {
                    ToastUtils.showShort(sendStatus.errorMessage);
                    codeSendFragment.onSendCodeFailed();
                    return;
                } else {
                    return;
                }
            default:
                // Ticks above zero disable the action and show seconds, e.g. 42 shows 42s; at 0 or
                // below it is re-enabled with the resend label.
                Long secondsLeft = (Long) data;
                EmailRegisterVerifyFragment countdownFragment = this.fragment;
                int countdownFlag = EmailRegisterVerifyFragment.initialFlag;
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
