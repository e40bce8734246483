package verification;

import io.garvotix.exchange.base.ui.verify.AuthSendType;

/**
 * Receives what the verification dialogs collect: the codes the user confirmed, a request to send
 * a code over a channel, and the dialog's closing.
 */
public interface CodeSendCallback {

    /**
     * The confirm button of a dialog with several inputs; an input that is hidden gives "".
     */
    void onVerifyCodes(String googleCode, String emailCode, String phoneCode);

    /**
     * The confirm button of a dialog that asks for one code over one channel.
     */
    void onVerifyCode(AuthSendType authSendType, String code);

    /**
     * The send button of the email or phone input.
     */
    void onSendCode(AuthSendType authSendType);

    void onDismiss();
}
