package io.garvotix.exchange.widget.input;

import android.view.View;

/**
 * Focus listener of a password field with a strength view: the strength view shows while the
 * field has focus and hides when it loses it, and the field's own focus handling (clear icon,
 * helper text) still runs. Mode 0 serves an AsdEditedTextLayout, mode 1 an XInputEditTextLayout.
 */
public final class StrengthFocusListener implements View.OnFocusChangeListener {

    private final PassWordStrengthView strengthView;
    private final Object input;
    private final int mode;

    public StrengthFocusListener(PassWordStrengthView strengthView, Object input, int mode) {
        this.strengthView = strengthView;
        this.input = input;
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        strengthView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (mode == 0) {
            ((AsdEditedTextLayout) input).updateClearIcon(v, hasFocus);
        } else {
            ((XInputEditTextLayout) input).onFocusChanged(v, hasFocus);
        }
    }
}
