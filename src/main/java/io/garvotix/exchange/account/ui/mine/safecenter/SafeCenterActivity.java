/*
 * Shows the account security screen, where a user views and changes email and phone bindings, the
 * authenticator code, password, anti-phishing code, freeze, account connections and the pattern
 * and fingerprint locks. onCreate finds the views, wires row taps to onClick and sets row
 * visibility by account kind. initData then hooks three SafeCenterObserver instances to
 * GABindViewmodel live data. onResume re-reads UserSession and LockStateManager each time the
 * screen comes back, so changes made in the screens launched from onClick show up. Unbinding and
 * authenticator setup go through AuthVerifyDialogFragment instances whose tags onDestroy uses to
 * dismiss them.
 */
package io.garvotix.exchange.account.ui.mine.safecenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ui.BindConfirmAndHideFilter;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.auth.session.UserSession;
import app.safecenter.BindVerifyCallback;
import app.safecenter.SafeCenterObserver;
import app.safecenter.SafeCenterSwitchListener;
import app.safecenter.SafeCenterVerifyCallback;
import io.garvotix.exchange.account.entity.Registration;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin.AccountConnectionsBottomDialog;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.UpdatePwdActivity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.reactivex.disposables.Disposable;
import security.lock.LockStateManager;
import toast.ToastUtils;

/**
 * 安全中心
 */
public class SafeCenterActivity extends BaseActivity implements View.OnClickListener {
    public Toolbar toolbar;
    //手机
    public LinearLayout phoneBindLayout;
    public LinearLayout emailBindLayout;
    public LinearLayout googleCodeLayout;
    public LinearLayout resetPasswordLayout;
    public LinearLayout antiPhishingLayout;
    public LinearLayout freezeLayout;
    public TextView googleCodeStatusText;
    public TextView phoneText;
    public TextView emailText;
    public TextView antiPhishingStatusText;
    public static final int NO_VALUE = 0;

    public LinearLayout connectionsLayout;
    public SwitchCompat lockSwitch;
    public SwitchCompat fingerLockSwitch;
    public SwitchCompat googleLockSwitch;

    /**
     * Created in initData and shared with the observers registered there, so it is null until
     * onCreate has reached initData.
     */
    public GABindViewmodel gaBindViewModel;
    public boolean bindGaPending;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_center);
        initView();
        initLinster();
        // Sub-accounts see a reduced set of rows. For example, a sub-account with a phone but no
        // email gets the reset-password row but no anti-phishing row. Every sub-account loses the
        // freeze row and the drawables on the email and phone texts. For a main account the freeze
        // row keeps its layout visibility.
        if (UserSession.instance.isSubuser()) {
            if (UserSession.instance.isSubuserWithEmail()) {
                resetPasswordLayout.setVisibility(View.VISIBLE);
                antiPhishingLayout.setVisibility(View.VISIBLE);
            } else {
                antiPhishingLayout.setVisibility(View.GONE);
                if (UserSession.instance.isSubuserWithPhone()) {
                    resetPasswordLayout.setVisibility(View.VISIBLE);
                } else {
                    resetPasswordLayout.setVisibility(View.GONE);
                }
            }
            freezeLayout.setVisibility(View.GONE);
            emailText.setCompoundDrawablesRelative(null, null, null, null);
            phoneText.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            antiPhishingLayout.setVisibility(View.VISIBLE);
            resetPasswordLayout.setVisibility(View.VISIBLE);
        }
        // initData comes last. It sets the toolbar and observers, and it may open the
        // authenticator verification dialog at once, which needs the views above to be ready.
        initData();
    }

    /**
     * Every later method reads these fields, so this must run right after setContentView and
     * before any listener or refresh.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        emailBindLayout = findViewById(R.id.ll_email_bind);
        emailText = findViewById(R.id.tv_email);
        phoneBindLayout = findViewById(R.id.ll_phone_bind);
        phoneText = findViewById(R.id.tv_phone);
        googleCodeLayout = findViewById(R.id.ll_bind_google_code);
        googleCodeStatusText = findViewById(R.id.tv_google_code_status);
        googleLockSwitch = findViewById(R.id.sc_google_lock);
        fingerLockSwitch = findViewById(R.id.sc_lock_finger);
        lockSwitch = findViewById(R.id.sc_lock);
        resetPasswordLayout = findViewById(R.id.ll_reset_pass_word);
        antiPhishingLayout = findViewById(R.id.ll_ant_phishing_code);
        antiPhishingStatusText = findViewById(R.id.tv_ant_phishing_status);
        freezeLayout = findViewById(R.id.ll_freeze);
        connectionsLayout = findViewById(R.id.ll_account_connections);
    }

    /**
     * Registers this activity for seven rows. The three switches get their listeners in onResume
     * instead.
     */
    private void initLinster() {
        emailBindLayout.setOnClickListener(this);
        phoneBindLayout.setOnClickListener(this);
        googleCodeLayout.setOnClickListener(this);
        resetPasswordLayout.setOnClickListener(this);
        antiPhishingLayout.setOnClickListener(this);
        freezeLayout.setOnClickListener(this);
        connectionsLayout.setOnClickListener(this);
    }

    private void initData() {
        setSupportActionBar(toolbar);
        // The keyed get returns the same view model for this activity under that key, so it
        // outlives a configuration change of the activity.
        gaBindViewModel = new ViewModelProvider(this).get("account_count", GABindViewmodel.class);
        // The second argument tells SafeCenterObserver which result it receives: 0 for key
        // generation, 1 for switching the authenticator off, 2 for unbinding email or phone. All
        // three observers follow this activity's lifecycle.
        gaBindViewModel.keyLiveData.observe(this, new SafeCenterObserver(this, 0));
        gaBindViewModel.closeGaLiveData.observe(this, new SafeCenterObserver(this, 1));
        gaBindViewModel.unbindLiveData.observe(this, new SafeCenterObserver(this, 2));
        // Only an explicit true for the bindGa extra opens the verification dialog. A missing
        // extra or a false value does nothing.
        if (getIntent() != null && getIntent().hasExtra("bindGa")) {
            if (getIntent().getBooleanExtra("bindGa", false)) {
                showGaOpenVerify();
            }
        }
    }

    /** 是否需要绑定另一种方式验证 */
    public final void showNeedBindDialog(boolean bindEmail) {
        // Reached when a main account taps the one contact it has bound. With bindEmail true the
        // subtitle asks the user to bind a phone; otherwise it asks them to bind an email. The
        // same flag goes to BindConfirmAndHideFilter, which handles the confirm tap. The dialog is
        // shown with an empty tag, so onDestroy does not look it up.
        SampleDialogFragment dialog = SampleDialogFragment.newInstance();
        dialog.iconRes = R.drawable.svg_warning_big;
        dialog.subtitle = bindEmail ? getString(R.string.app_unbind_need_bind_phone) : getString(R.string.app_unbind_need_bind_email);
        dialog.cancelText = getResources().getString(R.string.app_cancel);
        String confirm = getString(R.string.bind_phone_window_btn);
        dialog.confirmListener = new BindConfirmAndHideFilter(this, bindEmail);
        dialog.confirmText = confirm;
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View view) {
        // Sub-account taps mostly end in a toast or do nothing. Main accounts open the bind,
        // unbind or settings flows.
        switch (view.getId()) {
            case R.id.ll_email_bind:
                //跳转邮箱绑定
                if (UserSession.instance.isSubuser()) {
                    if (!UserSession.instance.isEmailAccount()) {
                        ToastUtils.showShort(getString(R.string.app_subaccoount_must_bind_by_mainaccount));
                    }
                } else {
                    // Main account with email and phone both bound opens email unbind
                    // verification. With email but no phone, it opens the dialog asking to bind a
                    // phone first. Without an email, it opens the email bind screen.
                    if (UserSession.instance.isEmailAccount()) {
                        if (UserSession.instance.hasPhoneNumber()) {
                            // 解绑
                            showUnbindVerify(true);
                            break;
                        } else {
                            showNeedBindDialog(true);
                        }
                    } else {
                        // 绑定
                        BindActivity.start(this, BindType.EMAIL_BIND_ADD);
                    }
                }
                break;
            case R.id.ll_phone_bind:
                //跳转手机绑定
                if (UserSession.instance.isSubuser()) {
                    if (!UserSession.instance.isSubuserWithPhone()) {
                        ToastUtils.showShort(getString(R.string.app_subaccoount_must_bind_by_mainaccount));
                    }
                } else {
                    // Mirrors the email branch. Phone and email bound opens phone unbind
                    // verification, a phone alone opens the dialog asking to bind an email, and no
                    // phone opens the phone bind screen.
                    if (UserSession.instance.hasPhoneNumber()) {
                        if (UserSession.instance.isEmailAccount()) {
                            showUnbindVerify(false);
                        } else {
                            showNeedBindDialog(false);
                        }
                    } else {
                        BindActivity.start(this, BindType.PHONE_BIND_ADD);
                    }
                }
                break;
            case R.id.ll_bind_google_code:
                // Sub-accounts cannot start authenticator setup from here and only get the toast.
                if (UserSession.instance.isSubuser()) {
                    ToastUtils.showShort(getString(R.string.app_subaccoount_must_bind_by_mainaccount));
                } else {
                    showGaOpenVerify();
                }
                break;
            case R.id.ll_reset_pass_word:
                // Sub-accounts need a bound phone or email to reach the password screen. Main
                // accounts go straight there.
                if (UserSession.instance.isSubuser()) {
                    if (UserSession.instance.isSubuserWithPhone() || UserSession.instance.isSubuserWithEmail()) {
                        startActivity(new Intent(this, UpdatePwdActivity.class));

                    } else {
                        ToastUtils.showShort(getString(R.string.app_subaccoount_bind_phoneoremail));
                    }
                } else {
                    startActivity(new Intent(this, UpdatePwdActivity.class));
                }

                break;
            case R.id.ll_ant_phishing_code:
                // Only sub-accounts without an email are refused. Sub-accounts with an email, and
                // all main accounts, open the anti-phishing code screen.
                if (UserSession.instance.isSubuser() && !UserSession.instance.isSubuserWithEmail()) {
                    ToastUtils.showShort(getString(R.string.app_subaccoount_cannot_set_antiphishing_code));
                } else {
                    Intent intent = new Intent(this, FishCodeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_freeze:
                Intent intent = new Intent(this, FreezeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_account_connections:
                // The bottom sheet gets an empty argument bundle and the tag account_connections.
                Bundle bundle = new Bundle();
                AccountConnectionsBottomDialog dialog = new AccountConnectionsBottomDialog();
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "account_connections");
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1122 copies the stored pattern state into the lock switch. Codes 1322 and
        // 1332 store setFinger as false or true, show a toast, and move the fingerprint switch
        // only when it disagrees with the new value. Any other code, or a result other than OK,
        // changes nothing.
        if (requestCode == 1122 && resultCode == RESULT_OK) {
            lockSwitch.setChecked(LockStateManager.getInstance().hasPattern());
        } else if (requestCode == 1322 && resultCode == RESULT_OK) {
            //取消指纹密码
            LockStateManager.getInstance().getStorage().encode("setFinger", false);
            ToastUtils.showShort(getResources().getString(R.string.biometric_prompt_remove_success));
            if (fingerLockSwitch.isChecked())
                fingerLockSwitch.setChecked(false);
        } else if (requestCode == 1332 && resultCode == RESULT_OK) {
            //启动快捷指纹密码
            LockStateManager.getInstance().getStorage().encode("setFinger", true);
            ToastUtils.showShort(getResources().getString(R.string.biometric_prompt_add_success));
            if (!fingerLockSwitch.isChecked())
                fingerLockSwitch.setChecked(true);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dialogs are looked up by the tags used when they were shown: ga_open in
        // showGaOpenVerify, AuthVerifyDialogFragment in showUnbindVerify, and ga_close. They are
        // dismissed allowing state loss, since the activity state may already be saved by now and
        // a plain dismiss would then throw.
        AuthVerifyDialogFragment phoneBindDialog =
                (AuthVerifyDialogFragment) getSupportFragmentManager().findFragmentByTag("ga_open");
        if (phoneBindDialog != null) {
            phoneBindDialog.dismissAllowingStateLoss();
        }
        AuthVerifyDialogFragment phoneUnBindDialog =
                (AuthVerifyDialogFragment) getSupportFragmentManager().findFragmentByTag("ga_close");
        if (phoneUnBindDialog != null) {
            phoneUnBindDialog.dismissAllowingStateLoss();
        }
        AuthVerifyDialogFragment dialog =
                (AuthVerifyDialogFragment) getSupportFragmentManager().findFragmentByTag("AuthVerifyDialogFragment");
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        // Disposed only if a subscription was set and is still active.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Rx subscription that onDestroy disposes. It stays null until something assigns it.
     */
    public Disposable disposable;

    public final void refreshBindingStatus() {
        // Called on every resume. Each text shows the bound value or the no-bound string.
        // Sub-accounts test the phone with isSubuserWithPhone and main accounts with
        // hasPhoneNumber, while both use isEmailAccount for the email.
        String eamil = UserSession.instance.getEmail2();
        if (UserSession.instance.isSubuser()) {
            if (UserSession.instance.isEmailAccount()) {
                emailText.setText(eamil);
            } else {
                emailText.setText(getResources().getString(R.string.app_account_no_bound));
            }
            if (UserSession.instance.isSubuserWithPhone()) {
                String dialPhone = UserSession.instance.getDialPhone();
                phoneText.setText(dialPhone);
            } else {
                phoneText.setText(getResources().getString(R.string.app_account_no_bound));
            }
        } else {
            if (UserSession.instance.isEmailAccount()) {
                emailText.setText(eamil);
            } else {
                emailText.setText(getResources().getString(R.string.app_account_no_bound));
            }
            if (UserSession.instance.hasPhoneNumber()) {
                String dialPhone = UserSession.instance.getDialPhone();
                phoneText.setText(dialPhone);
            } else {
                phoneText.setText(getResources().getString(R.string.app_account_no_bound));
            }
        }
        // Email and phone registrations leave both rows clickable. Any other registration type
        // clears the text drawables. For a sub-account it also makes a row unclickable when that
        // contact is already bound, so taps on it stop reaching onClick.
        if (UserSession.instance.getRegistrationType() == Registration.EMAIL) {
            emailBindLayout.setClickable(true);
            phoneBindLayout.setClickable(true);
        } else if (UserSession.instance.getRegistrationType() == Registration.PHONE) {
            phoneBindLayout.setClickable(true);
            emailBindLayout.setClickable(true);
        } else {
            emailText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            phoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emailBindLayout.setClickable(true);
            phoneBindLayout.setClickable(true);

            if (UserSession.instance.isSubuser()) {
                if (UserSession.instance.isEmailAccount()) {
                    emailBindLayout.setClickable(false);
                }

                if (UserSession.instance.hasPhoneNumber()) {
                    phoneBindLayout.setClickable(false);
                }
            }
        }
    }

    public final void showUnbindVerify(boolean emailVerify) {
        // The callback receives the same flag that picks the title and hint between email and
        // phone.
        BindVerifyCallback sendPresenter = new BindVerifyCallback(this, emailVerify);
        Bundle resetExtras = new Bundle();
        UserSession session = UserSession.instance;
        resetExtras.putString("email", session.getEmail2());
        String title = getString(emailVerify ? R.string.app_unbind_email : R.string.app_unbind_phone);
        // The session user must be non-null here, because its phone is read directly.
        resetExtras.putString("phone", session.getUser().getPhone());
        String hintText = emailVerify ? getResources().getString(R.string.app_unbind_email_can_not_withdraw) :
                getResources().getString(R.string.app_unbind_phone_can_not_withdraw);
        AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
        dialog.isHighVerify = true;
        dialog.hasHelpInput = false;
        dialog.isLoggedIn = false;
        dialog.sendPresenter = sendPresenter;
        dialog.titleText = title;
        dialog.extraArguments = resetExtras;
        // Paired with the filled email and phone bundle. showGaOpenVerify instead pairs an empty
        // bundle with false.
        dialog.hasExtras = true;
        dialog.subtitleText = null;
        dialog.hintText = hintText;
        dialog.verifyInstruction = null;
        // This tag is the one onDestroy looks up to dismiss the dialog.
        dialog.show(getSupportFragmentManager(), "AuthVerifyDialogFragment");
    }


    public final void showGaOpenVerify() {
        // Uses mode 0 of SafeCenterVerifyCallback. Reached from the authenticator row for main
        // accounts and from initData when the intent carries bindGa as true.
        SafeCenterVerifyCallback sendPresenter = new SafeCenterVerifyCallback(this, 0);
        Bundle resetExtras = new Bundle();
        String title = getResources().getString(R.string.app_ga_open_verify_title);
        String subTitle = getResources().getString(R.string.app_account_bing_generate_google_key);
        AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
        dialog.isHighVerify = true;
        dialog.hasHelpInput = false;
        dialog.isLoggedIn = false;
        dialog.sendPresenter = sendPresenter;
        dialog.titleText = title;
        dialog.extraArguments = resetExtras;
        dialog.hasExtras = false;
        dialog.subtitleText = subTitle;
        dialog.hintText = null;
        dialog.verifyInstruction = null;
        // The ga_open tag matches the lookup in onDestroy.
        dialog.show(getSupportFragmentManager(), "ga_open");
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on each resume, not just in onCreate, lets changes made in BindActivity,
        // UpdatePwdActivity, FishCodeActivity and the dialogs appear when the user returns.
        refreshBindingStatus();

        //初始化密码开关状态
        lockSwitch.setChecked(LockStateManager.getInstance().hasPattern());
        // The switch is first set from the stored pattern state, then given a fresh listener in
        // mode 0. Each resume replaces the listener.
        lockSwitch.setOnCheckedChangeListener(new SafeCenterSwitchListener(this, 0));

        //反钓鱼初始化显示
        UserSession user = UserSession.instance;
        // The update label needs both a logged-in session and a set anti-phishing code. Otherwise
        // the none label is shown.
        if (user.isLoggedIn() && user.getUser().isAntiPhishingCodeSet()) {
            antiPhishingStatusText.setText(getResources().getString(R.string.app_account_safe_update));
        } else {
            antiPhishingStatusText.setText(getResources().getString(R.string.app_account_safe_none));

        }

        //初始化指纹密码
        fingerLockSwitch.setChecked(LockStateManager.getInstance().isFingerprintEnabled());
        // The fingerprint switch follows the same pattern: stored state first, then a fresh
        // listener, here in mode 1.
        fingerLockSwitch.setOnCheckedChangeListener(new SafeCenterSwitchListener(this, 1));
        refreshGoogleCodeStatus();

        // Logs this screen under a fixed name on each resume.
        AnalyticsTracker.logActivityScreen(this, "安全中心页");
    }

    // 设置GA开启或关闭状态
    public final void refreshGoogleCodeStatus() {
        boolean isGAEnable;
        // For a sub-account, the authenticator counts as enabled when exactly one of
        // isTwoFactorRequired and useAdminTwoFactor is true. Required true with admin false gives
        // enabled, while both true gives not enabled. A main account needs a non-null user with
        // two factor required.
        UserSession user = UserSession.instance;
        User data = user.getUser();
        if (user.isSubuser()) {
            isGAEnable = (data.isTwoFactorRequired() && !data.useAdminTwoFactor)
                    || (!data.isTwoFactorRequired() && data.useAdminTwoFactor);
        } else {
            isGAEnable = data != null && data.isTwoFactorRequired();
        }
        // When not enabled, the status text shows the no-bound string, the switch is hidden and
        // the row stays clickable so setup can start.
        if (!isGAEnable) {
            //未绑定
            googleCodeStatusText.setText(getString(R.string.app_account_no_bound));
            googleCodeStatusText.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            googleLockSwitch.setVisibility(View.GONE);
            googleCodeStatusText.setVisibility(View.VISIBLE);
            googleCodeLayout.setClickable(true);
        } else {
            //已绑定
            googleCodeLayout.setClickable(false);
            // When enabled, the row stops taking taps, the text is hidden and cleared, and the
            // switch is shown checked before its mode 2 listener is attached.
            googleCodeStatusText.setVisibility(View.GONE);
            googleCodeStatusText.setText("");
            googleLockSwitch.setVisibility(View.VISIBLE);
            googleLockSwitch.setChecked(true);
            googleLockSwitch.setOnCheckedChangeListener(new SafeCenterSwitchListener(this, 2));
        }
    }

}
