/*
 * Routes taps on AuthVerifyInstructionFragment's views, one listener per view with kind choosing
 * the action. Sends and confirms go to verifyPresenter, which receives them as a CodeSendCallback.
 * Paste and confirm reuse ActionClickListener and VerifyCodeDispatch, so both verification dialogs
 * read their inputs the same way. With no presenter, send and confirm do nothing and close only
 * dismisses.
 */
package verification;

import android.view.View;

import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.base.ui.verify.AuthVerifyInstructionFragment;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Click handlers of AuthVerifyInstructionFragment; kind picks the view: 0 the channel switch,
 * 1 the close icon, 2 the authenticator's paste button, 3 the confirm button, 4 the lost-device
 * link, 5 and 6 the email and phone send buttons.
 */
public final class BackhandDialogCompanion implements View.OnClickListener {

    public final AuthVerifyInstructionFragment fragment;
    public final int kind;

    public BackhandDialogCompanion(AuthVerifyInstructionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AuthVerifyInstructionFragment dialog = this.fragment;
        switch (kind) {
            case 0:
                // A null tag reaches switchVerifyChannel as the text "null", since String.valueOf
                // turns it into that.
                dialog.switchVerifyChannel(String.valueOf(v.getTag()));
                break;
            case 1:
                if (dialog.verifyPresenter != null) {
                    dialog.verifyPresenter.onDismiss();
                }
                dialog.dismiss();
                break;
            case 2:
                ActionClickListener.pasteInto(v.getContext(), dialog.binding.googleCodeInput);
                break;
            case 3:
                // Without an instruction the dialog counts as a normal verification, so a visible
                // email or phone code is sent alone.
                VerifyCodeDispatch.confirm(dialog.binding,
                        dialog.verifyInstruction != null && dialog.verifyInstruction.isHighVerify(),
                        dialog.verifyPresenter);
                break;
            case 4:
                WebLinks.openSecurityVerificationHelp(dialog.requireActivity());
                break;
            case 5:
                sendCode(dialog.binding.emailCodeInput, AuthSendType.EMAIL);
                break;
            // Kind 6 and any other value land here.
            default:
                sendCode(dialog.binding.phoneCodeInput, AuthSendType.PHONE);
                break;
        }
    }

    private void sendCode(XInputEditTextLayout input, AuthSendType type) {
        if (fragment.verifyPresenter == null) {
            return;
        }
        // The send button stays hidden behind the progress until GuideHolder's countdown puts it
        // back.
        input.getActionText().setVisibility(View.GONE);
        input.setProgressVisible(true);
        fragment.verifyPresenter.onSendCode(type);
    }
}
