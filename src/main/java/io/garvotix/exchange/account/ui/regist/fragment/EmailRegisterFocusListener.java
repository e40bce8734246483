/*
 * Handles focus changes on the email registration form by reading and writing views and the view
 * model through the fragment it was built with. The mode passed to the constructor picks one of
 * three behaviours and never changes after construction.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * Mode 0 handles the referral field; the other modes handle the email inputs.
 */
public final class EmailRegisterFocusListener implements View.OnFocusChangeListener {
    private final int mode;
    private final EmailRegisterFragment fragment;

    public EmailRegisterFocusListener(EmailRegisterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                // The referral text is pushed into resultLiveData on every focus change, gained or
                // lost, before any request is made.
                fragment.viewModel.resultLiveData.setValue(fragment.binding.etRecommend.getText().toString());
                // A request goes out only when focus leaves the field with some text in it.
                if (!hasFocus && !TextUtils.isEmpty(fragment.binding.etRecommend.getText())) {
                    fragment.viewModel.requestSmsCode(fragment.binding.etRecommend.getText().toString());
                    return;
                } else {
                    // Reached both when the field gains focus and when it loses focus while empty,
                    // so clicking into the field hides the refund rate until focus leaves with a
                    // code.
                    fragment.showRefundRate(null);
                    return;
                }
            case 1:
                // Gaining focus hides the error so the user can correct the address; losing focus
                // checks it again.
                if (hasFocus) {
                    fragment.binding.tvErrorEmail.setVisibility(View.GONE);
                    return;
                } else {
                    fragment.validateEmail();
                    return;
                }
            default:
                // Losing focus hides the clear button and validates, the same check mode 1 runs on
                // blur.
                if (!hasFocus) {
                    fragment.binding.ibClear.setVisibility(View.GONE);
                    fragment.validateEmail();
                    return;
                } else if (hasFocus) {
                    // With an empty email nothing changes on focus gain: the clear button stays
                    // hidden and any shown error stays shown.
                    if (!TextUtils.isEmpty(fragment.binding.asdEmail.getText())) {
                        fragment.binding.ibClear.setVisibility(View.VISIBLE);
                        fragment.binding.tvErrorEmail.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
