package io.garvotix.exchange.account.ui.regist.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * z is the new focus state. Mode 0 handles the referral field; the other modes handle the email
 * inputs.
 */
public final class EmailRegisterFocusListener implements View.OnFocusChangeListener {
    private final int mode;
    private final EmailRegisterFragment fragment;

    public EmailRegisterFocusListener(EmailRegisterFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.mode;
        EmailRegisterFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Every focus change, gained or lost, publishes the current referral text to
                // resultLiveData.
                fragment.viewModel.resultLiveData.setValue(fragment.binding.etRecommend.getText().toString());
                // A lookup runs only when focus is lost and the field has text. Gaining focus, or
                // an empty field, hides the refund-rate label.
                if (!z && !TextUtils.isEmpty(fragment.binding.etRecommend.getText())) {
                    fragment.viewModel.requestSmsCode(fragment.binding.etRecommend.getText().toString());
                    return;
                } else {
                    fragment.showRefundRate(null);
                    return;
                }
            case 1:
                if (z) {
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    fragment.binding.tvErrorEmail.setVisibility(8);
                    return;
                } else {
                    fragment.validateEmail();
                    return;
                }
            default:
                // Leaving the email field hides the clear button and validates the address.
                // Entering it with text shows the button and hides the error.
                if (!z) {
                    fragment.binding.ibClear.setVisibility(8);
                    fragment.validateEmail();
                    return;
                } else if (z) {
                    if (!TextUtils.isEmpty(fragment.binding.asdEmail.getText())) {
                        fragment.binding.ibClear.setVisibility(0);
                        fragment.binding.tvErrorEmail.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
