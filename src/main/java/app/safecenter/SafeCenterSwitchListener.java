/*
 * Reacts to the safe center switches for the pattern lock, the fingerprint lock and Google
 * Authenticator, picked by kind. The pattern and fingerprint locks exclude each other: switching
 * one on while the other is active shows a toast and unchecks it again. Most lock changes open a
 * verification screen for a result, so the outcome reaches the activity under request codes 1122,
 * 1332 or 1322. Switching GA off opens a warning dialog whose buttons are handled by
 * GaCloseCallback.
 */
package app.safecenter;

import android.content.Intent;
import android.widget.CompoundButton;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.main.lockactivity.PatternPasswordActivity;
import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.Utils;

import app.auth.session.UserSession;
import security.lock.LockStateManager;
import toast.ToastUtils;

/**
 * Switch listener
 */
public final class SafeCenterSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final SafeCenterActivity activity;
    /**
     * 0: locker switch;
     * 1: finger switch;
     * other: google locker switch;
     */
    public SafeCenterSwitchListener(SafeCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        SafeCenterActivity activity = this.activity;
        switch (kind) {
                case 0:
                {
                    int num = SafeCenterActivity.NO_VALUE;
                    if (isChecked) {
                        // While the fingerprint lock is on, a pattern cannot be added, so the
                        // switch is unchecked and the rest of this branch is skipped.
                        if (LockStateManager.getInstance().isFingerprintEnabled()) {
                            ToastUtils.showShort(activity.getResources().getString(R.string.biometric_prompt_add_error_tips));
                            activity.lockSwitch.setChecked(false);
                            return;
                        }
                        // The add-pattern verification (VerifyAddGWD) opens under request code
                        // 1122 only when no pattern exists. If a pattern is already set, switching
                        // on launches nothing.
                        if (!LockStateManager.getInstance().hasPattern()) {
                            PatternPasswordWordVerifyActivity.VerifyType type = PatternPasswordWordVerifyActivity.VerifyType.VerifyAddGWD;
                            Intent intent = new Intent(activity, PatternPasswordWordVerifyActivity.class);
                            intent.putExtra("verifyType", type);
                            activity.startActivityForResult(intent, 1122);
                        }
                    } else {
                        // Switching off launches PatternPasswordActivity in mode 2 only if a
                        // pattern exists.
                        if (LockStateManager.getInstance().hasPattern()) {
                            PatternPasswordActivity.start(activity, 2);
                        }
                    }
                    // Detaches this listener from lockSwitch after any toggle that reaches this
                    // point. Later changes to that switch, including ones made in code, no longer
                    // call back into it.
                    activity.lockSwitch.setOnCheckedChangeListener(null);
                    break;
                }

                case 1:
                {
                    int num = SafeCenterActivity.NO_VALUE;
                    if (isChecked) {
                        // This mirrors the pattern case: while a pattern exists, the fingerprint
                        // lock cannot be turned on.
                        if (LockStateManager.getInstance().hasPattern()) {
                            ToastUtils.showShort(activity.getResources().getString(R.string.biometric_prompt_add_error_tips));
                            activity.fingerLockSwitch.setChecked(false);
                            return;
                        }
                        if (!LockStateManager.getInstance().isFingerprintEnabled()) {
                            // Enabling needs biometric support, checked by Utils.isCanBiometric.
                            // With support, the password is verified first under request code
                            // 1332. Without it, a no-hardware toast is shown and the switch is
                            // unchecked.
                            if (Utils.isCanBiometric(activity)) {
                                PatternPasswordWordVerifyActivity.VerifyType type = PatternPasswordWordVerifyActivity.VerifyType.VerifyPWD;
                                Intent intent = new Intent(activity, PatternPasswordWordVerifyActivity.class);
                                intent.putExtra("verifyType", type);
                                activity.startActivityForResult(intent, 1332);
                            } else {
                                ToastUtils.showShort(activity.getResources().getString(R.string.biometric_prompt_verify_error_no_hardware));
                                activity.fingerLockSwitch.setChecked(false);
                            }
                        } else {
                            activity.fingerLockSwitch.setChecked(false);
                        }
                    } else {
                        if (LockStateManager.getInstance().isFingerprintEnabled()) {
                            // Disabling an enabled fingerprint lock also asks for the password,
                            // under request code 1322.
                            PatternPasswordWordVerifyActivity.VerifyType type = PatternPasswordWordVerifyActivity.VerifyType.VerifyPWD;
                            Intent intent = new Intent(activity, PatternPasswordWordVerifyActivity.class);
                            intent.putExtra("verifyType", type);
                            activity.startActivityForResult(intent, 1322);
                            activity.fingerLockSwitch.setChecked(true);
                        }
                    }
                    break;
                }

                default:
                {
                    int num = SafeCenterActivity.NO_VALUE;
                    if (UserSession.instance.isSubuser()) {
                        ToastUtils.showShort(activity.getString(R.string.app_subaccoount_operation_not_supported));
                        activity.googleLockSwitch.setChecked(!isChecked);
                    } else {
                        // GA enable
                        if (!isChecked) {
                            // ask for confirmation before turning GA off
                            SampleDialogFragment dialog = new SampleDialogFragment();
                            // Both buttons use a GaCloseCallback: its onAction re-checks the
                            // switch and its onButtonClick opens the GA-code dialog. Which button
                            // calls which method is decided by SampleDialogFragment.
                            dialog.cancelable = false;
                            dialog.iconRes = R.drawable.svg_warning_big;
                            dialog.subtitle = activity.getResources().getString(R.string.app_account_google_verify_close_tips);

                            String confirmButtonText = activity.getResources().getString(R.string.bind_phone_confirm_off_button);
                            dialog.confirmListener = new GaCloseCallback(activity);
                            dialog.confirmText = confirmButtonText;
                            dialog.cancelListener = new GaCloseCallback(activity);
                            dialog.show(activity.getSupportFragmentManager(), "SampleDialogFragment");
                        }
                    }
                    break;
                }
        }
    }
}
