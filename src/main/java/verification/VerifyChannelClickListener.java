/*
 * Closes TwoVerifyCheckDialogFragment and then opens the screen for the option the user picked;
 * kind 3 and any unknown kind only close it.
 */
package verification;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.ui.verify.TwoVerifyCheckDialogFragment;

/**
 * Options of TwoVerifyCheckDialogFragment; kind picks the option: 0 set up the authenticator (in
 * the security centre), 1 bind a phone, 2 bind an email, 3 later. Every option closes the dialog.
 */
public final class VerifyChannelClickListener implements View.OnClickListener {

    public final TwoVerifyCheckDialogFragment fragment;
    public final int kind;

    public VerifyChannelClickListener(TwoVerifyCheckDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The host activity is taken before dismissing, so the new screen can still be started
        // from it.
        FragmentActivity activity = fragment.getActivity();
        fragment.dismiss();
        // Without a host the dialog is only closed and nothing is started.
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 0:
                // The authenticator is set up from the security centre, which opens without
                // extras.
                activity.startActivity(new Intent(activity, SafeCenterActivity.class));
                break;
            case 1:
                BindActivity.start(activity, BindType.PHONE_BIND_ADD);
                break;
            case 2:
                BindActivity.start(activity, BindType.EMAIL_BIND_ADD);
                break;
            default:
                break;
        }
    }
}
