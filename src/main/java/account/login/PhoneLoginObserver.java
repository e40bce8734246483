/*
 * Observes load results for the phone login screen, with behaviour picked by the mode given at
 * construction. Mode 0 handles the login request. On success it hides loading, shows the success
 * dialog and saves the dial code, the phone text and the returned user's area code as the last
 * account. On error it hides loading, closes the dialog and toasts the message. Any other mode
 * applies a successfully loaded Country to the fragment.
 */
package account.login;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment;

import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import toast.ToastUtils;

public final class PhoneLoginObserver implements Observer {

    public final int mode;
    public final PhoneLoginFragment fragment;

    public PhoneLoginObserver(PhoneLoginFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0:
            {
                // Mode 0 expects a non-null result, and a result that is neither success nor error
                // changes nothing.
                LoadResult r = (LoadResult) o; int i = PhoneLoginFragment.defaultValue;
                fragment.getClass();
                if (r.isSuccess()) {
                    fragment.hideLoading();
                    fragment.showSuccessDialog();
                    // r.data must be a User here, otherwise the cast fails.
                    UserSession.saveLastAccount(fragment.dialCode, fragment.binding.asdPhone.getText(), ((User) r.data).getAreaCode());
                } else if (r.isError()) {
                    fragment.hideLoading();
                    fragment.dismissDialog();
                    ToastUtils.showShort(r.errorMessage);
                }
                return;
            }
            default:
            {
                LoadResult r = (LoadResult) o; int i = PhoneLoginFragment.defaultValue;
                fragment.getClass();
                // Only this branch checks for a null result before reading it.
                if (r != null && r.isSuccess()) {
                    fragment.setCountry((Country) r.data);
                }
            }
        }
    }
}
