/*
 * Receives RxJava items for the phone registration form, with kind picking whether the item
 * toggles the sign-up button or only triggers dropping focus from etRecommend.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import io.reactivex.functions.Consumer;

// kind: 0 = enable state of the register button, anything else = drop focus of the code input
public final class PhoneRegisterConsumer implements Consumer {
    public final PhoneRegisterFragment fragment;
    public final int kind;

    public PhoneRegisterConsumer(PhoneRegisterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object data) {
        switch (this.kind) {
            case 0:
                // The item must be a Boolean here; the other kind ignores the item's value.
                this.fragment.binding.btnSignup.setEnabled((Boolean) data);
                return;
            default:
                if (this.fragment.binding.etRecommend.hasFocus()) {
                    this.fragment.binding.etRecommend.clearFocus();
                }
        }
    }
}
