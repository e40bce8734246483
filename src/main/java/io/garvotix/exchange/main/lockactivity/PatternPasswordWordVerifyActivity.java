package io.garvotix.exchange.main.lockactivity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ascendex.exchange.R;

import app.auth.session.UserSession;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityPatternPasswordWordVerifyBinding;
import security.lock.LockVerifyClickListener;

/**
 * Asks for the login password before a change to the app lock: adding or removing a pattern,
 * turning biometrics on or off, or unlocking after a forgotten pattern. verifyType (extra
 * "verifyType") says which; LockVerifyCallback carries on once the server accepts the password.
 */
public class PatternPasswordWordVerifyActivity extends BaseActivity {

    public enum VerifyType {
        VerifyAddGWD,
        VerifyRemoveGWD,
        VerifyLogin,
        VerifyPWD
    }

    public ActivityPatternPasswordWordVerifyBinding binding;

    public VerifyType verifyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPatternPasswordWordVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Object type = getIntent().getSerializableExtra("verifyType");
        verifyType = type instanceof VerifyType ? (VerifyType) type : VerifyType.VerifyPWD;

        String account = UserSession.instance.isLoggedIn() && UserSession.instance.getUser() != null
                ? UserSession.instance.getUser().getEmailOrPhone() : "";
        binding.tvAccount.setText(TextUtils.isEmpty(account) ? "" : account);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnConfirm.setOnClickListener(new LockVerifyClickListener(this, 0));
        binding.tvForget.setOnClickListener(new LockVerifyClickListener(this, 1));
        binding.tvTitle.setText(R.string.core_lock_verify_title);
    }

    /**
     * Unlocking after a forgotten pattern cannot be skipped: back sends the app to the background.
     */
    @Override
    public void onBackPressed() {
        if (verifyType == VerifyType.VerifyLogin) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
