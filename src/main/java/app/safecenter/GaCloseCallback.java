/*
 * Backs the warning dialog shown when the user switches Google Authenticator off. onAction turns
 * the GA switch back on. onButtonClick opens a verification dialog tagged "ga_close" that asks for
 * the GA code and passes the entered codes to a SafeCenterVerifyCallback of kind 1, which requests
 * removal.
 */
package app.safecenter;

import android.os.Bundle;

import com.ascendex.exchange.R;

import verification.CodeSendCallback;
import dialog.listeners.ActionListener;
import dialog.listeners.ButtonClickCallback;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.account.entity.VerifyInstruction;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;

public final class GaCloseCallback implements ButtonClickCallback, ActionListener {
    public final SafeCenterActivity activity;

    public GaCloseCallback(SafeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // If the GA switch listener is attached, setChecked(true) reaches it with isChecked true,
        // which its GA branch ignores for a main account.
        this.activity.googleLockSwitch.setChecked(true);
    }

    @Override
    public void onButtonClick() {
        int num = SafeCenterActivity.NO_VALUE;
        SafeCenterActivity activity = this.activity;
        // Kind 1 makes the callback send removal codes, post removeTwoFactor, and re-check the
        // switch if the dialog is dismissed.
        CodeSendCallback codeSendCallback = new SafeCenterVerifyCallback(activity, 1);

        Bundle bundle = new Bundle();
        String title = activity.getResources().getString(R.string.app_ga_close_verify_title);

        AuthVerifyDialogFragment newInstance = new AuthVerifyDialogFragment();
        // Asks for the GA code only, with no email or phone field: the one allowed method has the
        // single channel "2fa".
        VerifyInstruction gaOnly = new VerifyInstruction();
        VerifyInstruction.AllowedVerificationMethods method = new VerifyInstruction.AllowedVerificationMethods();
        method.channels.add("2fa");
        gaOnly.allowedVerificationMethods.add(method);
        newInstance.verifyInstruction = gaOnly;
        newInstance.isHighVerify = true;
        newInstance.hasHelpInput = false;
        newInstance.isLoggedIn = false;
        newInstance.sendPresenter = codeSendCallback;
        newInstance.titleText = title;
        newInstance.extraArguments = bundle;
        newInstance.hasExtras = false;
        newInstance.subtitleText = null;
        newInstance.hintText = null;
        // SafeCenterObserver looks up this "ga_close" tag to dismiss the dialog after GA is
        // removed.
        newInstance.show(activity.getSupportFragmentManager(), "ga_close");
    }
}
