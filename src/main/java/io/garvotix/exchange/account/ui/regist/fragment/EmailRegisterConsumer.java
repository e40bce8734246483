package io.garvotix.exchange.account.ui.regist.fragment;

import io.reactivex.functions.Consumer;

/**
 * Mode 0 gets the combined form state and enables the sign-up button with it. Any other mode only
 * takes focus away from the referral field, which runs that field's focus-change handling.
 */
public final class EmailRegisterConsumer implements Consumer {
    private final int mode;
    private final EmailRegisterFragment fragment;

    public EmailRegisterConsumer(EmailRegisterFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        EmailRegisterFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.binding.btnSignup.setEnabled((Boolean) obj);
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
