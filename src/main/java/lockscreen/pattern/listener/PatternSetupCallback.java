/*
 * Listener for the pattern-setup screen that finishes the host activity when its dialog button is
 * pressed and also handles each completed pattern drawing. A successful drawing is serialised,
 * saved as the lock answer and ends the setup. A failed one schedules the fragment's delayed
 * action and shows a mismatch tip.
 */
package lockscreen.pattern.listener;

import com.ascendex.exchange.R;

import toast.ToastUtil;

import io.garvotix.exchange.main.lockactivity.fragment.SetUpPatternPasswordFragment;
import io.garvotix.exchange.widget.lockview.LockPatternListener;

import java.util.ArrayList;

import dialog.listeners.ButtonClickCallback;

import security.lock.LockStateManager;

public final class PatternSetupCallback implements ButtonClickCallback, LockPatternListener {

    public final SetUpPatternPasswordFragment fragment;

    public PatternSetupCallback(SetUpPatternPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick() {
        fragment.getHostActivity().finish();
    }

    @Override
    public final void onPatternComplete(ArrayList paths, boolean success) {
        if (success) {
            // Stored as "[a,b,c]"
            StringBuilder builder = new StringBuilder("[");
            // For paths 1, 4, 7 the loop writes "1", then ",4", then ",7]", which gives "[1,4,7]".
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                builder.append(paths.get(i));
                if (i == size - 1) {
                    builder.append("]");
                } else {
                    builder.append(",");
                }
            }
            String secret = builder.toString();
            // The answer is stored under the key "answer", together with clearing the need-lock
            // flag and resetting the miss count to 0. All of this happens before the activity
            // finishes.
            LockStateManager.getStorage().encode("answer", secret);
            LockStateManager.setNeedLock(false);
            LockStateManager.saveMissCount(0);
            ToastUtil.show(fragment.getResources().getString(R.string.app_account_lock_gestures_password_set_success));
            fragment.getHostActivity().finish();
        } else {
            // Nothing is stored on a failed drawing. The delayed action is scheduled first, then
            // the tip is shown with its flag set to true.
            fragment.scheduleDelayedAction();
            fragment.showTip(fragment.getResources().getString(R.string.app_account_lock_error_inconformity), true);
        }
    }
}
