/*
 * Handles clicks for AsdEditedTextLayout in one of two ways chosen by the constructor's mode. Mode
 * 0 toggles whether the field's text is masked and swaps the end icon, and any other value clears
 * the field's text. It reads and writes the layout's public fields directly, so it shares the
 * passwordVisible flag with the layout.
 */
package io.garvotix.exchange.widget.input;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ascendex.exchange.R;

public final class AsdEditedTextClickListener implements View.OnClickListener {
    private final int mode;
    private final AsdEditedTextLayout layout;


    public AsdEditedTextClickListener(AsdEditedTextLayout asdEditedTextLayout, int mode) {
        this.mode = mode;
        this.layout = asdEditedTextLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // passwordVisible is true while the text is masked, since the layout starts true
                // with a password transformation applied; so true here switches to plain text and
                // flips the flag.
                if (layout.passwordVisible) {
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    layout.editText.setTransformationMethod(method);
                    layout.passwordVisible = false;
                    layout.endIcon.setImageResource(R.drawable.svg_visibility_on);
                } else {
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    layout.editText.setTransformationMethod(method);
                    layout.passwordVisible = true;
                    layout.endIcon.setImageResource(R.drawable.svg_visibility_off);
                }

                // Puts the cursor at the end of the current text after the transformation swap.
                layout.editText.setSelection(layout.editText.getEditableText().length());
                layout.editText.setTextIsSelectable(false);
                break;
            default:
                layout.editText.getEditableText().clear();

        }

    }
}
