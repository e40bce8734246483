package com.checkout.android_sdk.Input;

import android.view.View;

import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment;
import io.garvotix.exchange.widget.input.AsdEditedTextLayout;
import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout;

/**
 * Focus listener shared by several input fields; the kind passed to the constructor picks the
 * field. An edit text holds only one focus listener, so a screen that sets this one on the edit
 * text inside an AsdEditedTextLayout takes over the layout's own clear-icon handling, and does it
 * here.
 */
public final class InputFocusListener implements View.OnFocusChangeListener {
    private final Object target;
    private final int kind;

    public InputFocusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 6:
                // Email login: the password field's clear icon follows focus and text.
                ((EmailLoginFragment) target).binding.asdEdited.updateClearIcon(view, hasFocus);
                break;
            case 7:
                // Phone login: the same for the password field.
                ((PhoneLoginFragment) target).binding.asdPwd.updateClearIcon(view, hasFocus);
                break;
            case 9:
                // The layout's own listener: the clear icon hides on blur and shows on focus
                // when there is text.
                ((AsdEditedTextLayout) target).updateClearIcon(view, hasFocus);
                break;
            default:
                // Kind 14: the TP/SL input passes focus changes to the listener set on it.
                ((XTPSLInputLayout) target).dispatchFocusChange(view, hasFocus);
                break;
        }
    }
}
