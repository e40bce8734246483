package app.safecenter;

import android.os.Bundle;

import com.ascendex.exchange.R;

import verification.CodeSendCallback;
import dialog.listeners.ActionListener;
import dialog.listeners.ButtonClickCallback;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;

/**
 * Confirmation handlers for turning GA off, wired into the dialog by SafeCenterSwitchListener.
 */
public final class GaCloseCallback implements ButtonClickCallback, ActionListener {
    public final SafeCenterActivity activity;

    public GaCloseCallback(SafeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Puts the switch back on, leaving GA enabled.
        this.activity.googleLockSwitch.setChecked(true);
    }

    @Override
    public void onButtonClick() {
        int num = SafeCenterActivity.NO_VALUE;
        SafeCenterActivity activity = this.activity;
        // Kind 1 selects the removal path in SafeCenterVerifyCallback.
        CodeSendCallback codeSendCallback = new SafeCenterVerifyCallback(activity, 1);

        Bundle bundle = new Bundle();
        String title = activity.getResources().getString(R.string.app_ga_close_verify_title);
        String str = activity.getResources().getString(R.string.bind_phone_confirm_off_button);

        AuthVerifyDialogFragment newInstance = new AuthVerifyDialogFragment();
        // Asks for the GA code only, with no email or phone field, and nothing is sent
        // automatically.
        newInstance.showGaCode = true;
        newInstance.showEmailCode = false;
        newInstance.showPhoneCode = false;
        newInstance.callback = codeSendCallback;
        newInstance.title = title;
        newInstance.extras = bundle;
        newInstance.autoSendCode = false;
        newInstance.confirmText = str;
        newInstance.subTitle = null;
        newInstance.tips = null;
        // SafeCenterObserver kind 1 looks up this tag to dismiss the dialog on success, so both
        // must match.
        newInstance.show(activity.getSupportFragmentManager(), "ga_close");
    }
}
