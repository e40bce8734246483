/*
 * Click handler for the pattern-lock password screen, where the action value selects its job.
 * Action 0 checks the typed password, hashes and encrypts it with the account identifier, and
 * sends it to the server. The reply goes to a LockVerifyCallback. Any other action opens a
 * lost-password dialog, and confirming it logs the user out through the same callback class.
 */
package security.lock;

import android.text.TextUtils;
import android.view.View;

import com.ascendex.exchange.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.api.AccountApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.auth.session.UserSession;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

public final class LockVerifyClickListener implements View.OnClickListener {

    public final int action;
    public final PatternPasswordWordVerifyActivity activity;

    public LockVerifyClickListener(PatternPasswordWordVerifyActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {
        switch (action) {
            case 0: {
                boolean valid;
                // An empty field shows an error and refocuses it, and no request is sent.
                if (TextUtils.isEmpty(activity.binding.passwordInput.getText().toString())) {
                    activity.binding.passwordInput.showError(activity.getString(R.string.app_login_password_is_empty));
                    activity.binding.passwordInput.requestFocus();
                    valid = false;
                } else {
                    activity.binding.passwordInput.refreshHelpText();
                    valid = true;
                }
                if (valid) {
                    String password = activity.binding.passwordInput.getText();
                    HashMap<String, String> params = new HashMap<>();
                    UserSession session = UserSession.instance;
                    // When no user is logged in, nothing further happens.
                    if (session.isLoggedIn()) {
                        // Without a stored email or phone the hash cannot be built, so the session
                        // is dropped and login shown.
                        if (session.getUser() == null || TextUtils.isEmpty(session.getUser().getEmailOrPhone())) {
                            session.logout();
                            LoginNavigator.start(activity);
                            FirebaseCrashlytics.getInstance().setCustomKey("float_key", 1.0F);
                        } else {
                            params.put("hashedPwd", EncryptionUtil.getMD5Hash(password + session.getUser().getEmailOrPhone().toLowerCase()));
                            try {
                                // If RSA encryption throws, the request still goes out carrying
                                // only hashedPwd.
                                params.put("encryptedPwd", EncryptionUtil.rsaEncrypt(password));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs on an IO thread with results delivered on the main thread; the
                            // callback's action 0 only matters to its button handler.
                            RetrofitFactory.createService(AccountApi.class)
                                    .verifyPassword(JsonRequestBody.jsonBodyFromMap(params))
                                    .compose(RxSchedulersHelper.io_main())
                                    .subscribe(activity.createObserver(new LockVerifyCallback(activity, 0), true, true));
                        }
                    }
                }
                break;
            }
            default: {
                SampleDialogFragment fragment = SampleDialogFragment.newInstance();
                fragment.title = activity.getResources().getString(R.string.app_login_find_password);
                fragment.content = activity.getResources().getString(R.string.app_account_lock_lost_password_dialog_messafe);
                // Confirm uses action 1, which clears the pattern, logs out and opens login.
                fragment.confirmListener = new LockVerifyCallback(activity, 1);
                fragment.show(activity.getSupportFragmentManager(), "lost");
                break;
            }
        }
    }
}
