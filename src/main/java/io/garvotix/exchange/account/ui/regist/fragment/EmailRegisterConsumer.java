/*
 * Reacts to Rx emissions for the email registration screen, and the constructor's mode picks the
 * action. Mode 0 enables or disables the signup button. Any other mode takes focus away from the
 * referral field.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import io.reactivex.functions.Consumer;

public final class EmailRegisterConsumer implements Consumer {
    private final int mode;
    private final EmailRegisterFragment fragment;

    public EmailRegisterConsumer(EmailRegisterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                // The cast expects a Boolean; any other emitted type throws ClassCastException.
                fragment.binding.btnSignup.setEnabled((Boolean) value);
                return;
            default:
                if (fragment.binding.etRecommend.hasFocus()) {
                    fragment.binding.etRecommend.clearFocus();
                    return;
                }
                return;
        }
    }
}
