/*
 * Reacts to LoadResult values from LiveData for a password-update fragment, with mode choosing the
 * reaction. In mode 0 a successful update shows a success toast, logs the user out, switches the
 * main screen's tab and opens SSO login. Other modes open an authentication verification dialog
 * after a success. In both paths the result also goes to the fragment's error-toast handler.
 */
package app.ui.callbacks;

import dispatch2.DispatchingListener;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;
import app.auth.session.UserSession;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.main.MainActivity;

import toast.ToastUtils;

public final class UpdatePwdResultObserver implements Observer {
    public final int mode;
    public final UpdatePwdFragment fragment;

    public UpdatePwdResultObserver(UpdatePwdFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int currentMode = mode;
        UpdatePwdFragment fragment = this.fragment;
        // Mode 0 handles the password update result, other modes open the verification dialog
        switch (currentMode) {
            case 0: {
                LoadResult loadResult = (LoadResult) value;
                int defaultState = UpdatePwdFragment.DEFAULT_STATE;
                // Logout comes before the two navigation calls, so the tab switch and the login
                // launch both run after the session call.
                if (loadResult.isSuccess() == true) {
                    ToastUtils.showShort(fragment.getString(R.string.app_login_update_success));
                    UserSession.instance.logout();
                    MainActivity.Companion.openTab(fragment.getActivity(), -1);
                    SsoLoginActivity.Companion.launch(fragment.getActivity());
                }
                // Runs on success as well as failure, after any navigation has started.
                fragment.handleErrorToast(loadResult);
                break;
            }
            default: {
                LoadResult loadResult = (LoadResult) value;
                int defaultState = UpdatePwdFragment.DEFAULT_STATE;
                fragment.handleErrorToast(loadResult);
                boolean success = loadResult.isSuccess();
                // The dialog gets a DispatchingListener bound to this fragment as its send
                // presenter, an empty Bundle, every flag set to false and no title, subtitle, hint
                // or instruction.
                if (success) {
                    DispatchingListener dispatchingListener = 
                            new DispatchingListener(fragment, 1);
                    Bundle bundle = new Bundle();
                    AuthVerifyDialogFragment authVerifyDialogFragment = new AuthVerifyDialogFragment();
                    authVerifyDialogFragment.isHighVerify = false;
                    authVerifyDialogFragment.hasHelpInput = false;
                    authVerifyDialogFragment.isLoggedIn = false;
                    authVerifyDialogFragment.sendPresenter = dispatchingListener;
                    authVerifyDialogFragment.titleText = null;
                    authVerifyDialogFragment.extraArguments = bundle;
                    authVerifyDialogFragment.hasExtras = false;
                    authVerifyDialogFragment.subtitleText = null;
                    authVerifyDialogFragment.hintText = null;
                    authVerifyDialogFragment.verifyInstruction = null;
                    // Shown through the fragment's child fragment manager with the tag "au_".
                    authVerifyDialogFragment.show(fragment.getChildFragmentManager(), "au_");
                }
            }
        }
    }
}
