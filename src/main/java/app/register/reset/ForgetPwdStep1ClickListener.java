/*
 * Click listener for the first password-reset step. Mode 0 submits through the fragment, and any
 * other mode opens the country search screen.
 */
package app.register.reset;

import android.content.Intent;
import android.view.View;

import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep1Fragment;

public final class ForgetPwdStep1ClickListener implements View.OnClickListener {
    public final ForgetPwdStep1Fragment fragment;
    public final int mode;

    public ForgetPwdStep1ClickListener(ForgetPwdStep1Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        ForgetPwdStep1Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                int staticCode = ForgetPwdStep1Fragment.STEP_CODE;
                fragment.onSubmitClick();
                return;
            default:
                int staticCode2 = ForgetPwdStep1Fragment.STEP_CODE;
                fragment.getClass();
                Intent intent = new Intent(fragment.getHostActivity(), SearchCountryActivity.class);
                // The fragment starts the activity itself, so the result returns to the fragment's
                // onActivityResult with request code 102, and any handler there must match that
                // code.
                fragment.startActivityForResult(intent, 102);
                return;
        }
    }
}
