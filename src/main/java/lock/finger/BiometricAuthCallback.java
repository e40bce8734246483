package lock.finger;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity;
import security.lock.LockStateManager;
import toast.ToastUtil;

/**
 * The answer of the fingerprint prompt on the lock screen: a recognised finger unlocks the app and
 * closes the screen; an error other than the user cancelling is shown, and the screen stays.
 */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final FingerVerifyDialogActivity activity;

    public BiometricAuthCallback(FingerVerifyDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        LockStateManager.markUnlocked();
        activity.finish();
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        if (errorCode != BiometricPrompt.ERROR_USER_CANCELED
                && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON
                && errorCode != BiometricPrompt.ERROR_CANCELED) {
            ToastUtil.show(errString);
        }
    }
}
