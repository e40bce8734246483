package verification;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Click handlers of AuthVerifyDialogFragment; kind picks the view: 0 to 2 the channel switch
 * (0 with a tag set from the instruction, 1 authenticator/email, 2 authenticator/phone), 3 and 4
 * the email and phone send buttons, 5 the close icon, 6 the authenticator's paste button, 7 the
 * confirm button, 8 the lost-device link.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final AuthVerifyDialogFragment fragment;
    public final int kind;

    public ActionClickListener(AuthVerifyDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AuthVerifyDialogFragment dialog = this.fragment;
        switch (kind) {
            case 0:
                dialog.switchVerifyChannel(String.valueOf(v.getTag()));
                break;
            case 1:
                // The first click moves from the authenticator to email; the tag that
                // switchVerifyChannel leaves then toggles back and forth.
                dialog.switchVerifyChannel(v.getTag() == null ? "2fa_email" : v.getTag().toString());
                break;
            case 2:
                dialog.switchVerifyChannel(v.getTag() == null ? "2fa_sms" : v.getTag().toString());
                break;
            case 3:
                sendCode(dialog.binding.emailCodeInput, AuthSendType.EMAIL);
                break;
            case 4:
                sendCode(dialog.binding.phoneCodeInput, AuthSendType.PHONE);
                break;
            case 5:
                if (dialog.sendPresenter != null) {
                    dialog.sendPresenter.onDismiss();
                }
                dialog.dismiss();
                break;
            case 6:
                pasteInto(v.getContext(), dialog.binding.googleCodeInput);
                break;
            case 7:
                VerifyCodeDispatch.confirm(dialog.binding, dialog.isHighVerify, dialog.sendPresenter);
                break;
            default:
                WebLinks.openSecurityVerificationHelp(dialog.requireActivity());
                break;
        }
    }

    /**
     * The progress shows until the countdown or a failure replaces it.
     */
    private void sendCode(XInputEditTextLayout input, AuthSendType type) {
        if (fragment.sendPresenter == null) {
            return;
        }
        input.getActionText().setVisibility(View.GONE);
        input.setProgressVisible(true);
        fragment.sendPresenter.onSendCode(type);
    }

    static String visibleText(XInputEditTextLayout input) {
        return input.getVisibility() == View.VISIBLE ? input.getText().trim() : "";
    }

    /**
     * Puts the clipboard's text into the input; an empty clipboard changes nothing.
     */
    static void pasteInto(Context context, XInputEditTextLayout input) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        if (text != null && text.length() > 0) {
            input.setText(text.toString().trim());
        }
    }
}
