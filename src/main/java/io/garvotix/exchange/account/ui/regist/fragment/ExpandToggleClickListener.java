/*
 * Toggles the optional referral section on the email or phone registration form. Mode 0 expects an
 * EmailRegisterFragment and any other mode a PhoneRegisterFragment; a mismatched fragment fails
 * the cast with ClassCastException. Each click checks the section's visibility. When it is GONE,
 * the click shows it and rotates the arrow to 90 degrees; otherwise it hides it and rotates the
 * arrow back to 0.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.view.View;

import androidx.core.view.ViewCompat;

import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;
import io.flutter.embedding.android.ScreenHelpers;

public final class ExpandToggleClickListener implements View.OnClickListener {
    private final int mode;
    private final GTFragment fragment;

    public ExpandToggleClickListener(GTFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EmailRegisterFragment emailRegisterFragment = (EmailRegisterFragment) fragment;
                // Only GONE counts as collapsed; a section left INVISIBLE is treated as open and
                // set to GONE on the click.
                if (emailRegisterFragment.binding.layoutReferralOptional.getVisibility() == View.GONE) {
                    // The 200 ms animator and target angle go to ScreenHelpers.rotateTo, while the
                    // visibility changes at once.
                    ScreenHelpers.rotateTo(ViewCompat.animate(emailRegisterFragment.binding.ivReferralArrow).setDuration(200L), 90.0f);
                    emailRegisterFragment.binding.layoutReferralOptional.setVisibility(View.VISIBLE);
                    return;
                }
                ScreenHelpers.rotateTo(ViewCompat.animate(emailRegisterFragment.binding.ivReferralArrow).setDuration(200L), 0.0f);
                emailRegisterFragment.binding.layoutReferralOptional.setVisibility(View.GONE);
                return;
            default:
                PhoneRegisterFragment phoneRegisterFragment = (PhoneRegisterFragment) fragment;
                // Same toggle as mode 0, applied to the phone form's binding.
                if (phoneRegisterFragment.binding.layoutReferralOptional.getVisibility() == View.GONE) {
                    ScreenHelpers.rotateTo(ViewCompat.animate(phoneRegisterFragment.binding.ivReferralArrow).setDuration(200L), 90.0f);
                    phoneRegisterFragment.binding.layoutReferralOptional.setVisibility(View.VISIBLE);
                    return;
                }
                ScreenHelpers.rotateTo(ViewCompat.animate(phoneRegisterFragment.binding.ivReferralArrow).setDuration(200L), 0.0f);
                phoneRegisterFragment.binding.layoutReferralOptional.setVisibility(View.GONE);
                return;
        }
    }
}
