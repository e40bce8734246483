package adapter;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ascendex.exchange.R;

import java.util.ArrayList;

import io.garvotix.exchange.main.lockactivity.fragment.BasePatternPasswordFragment;
import security.lock.LockStateManager;
import io.garvotix.exchange.widget.lockview.LockPatternListener;

/**
 * Checks a drawn pattern against the stored one; action picks the screen: 22 unlocks the app,
 * 23 removes the pattern. Five wrong patterns in a row use up the tries, counted across screens.
 */
public final class ArrayWheelAdapter implements LockPatternListener {

    /** Wrong patterns allowed before the pattern can no longer be used. */
    private static final int MAX_TRIES = 5;

    public final BasePatternPasswordFragment fragment;
    public final int action;

    public ArrayWheelAdapter(BasePatternPasswordFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onPatternComplete(ArrayList paths, boolean success) {
        FragmentActivity activity = fragment.requireActivity();
        if (success) {
            if (action == 22) {
                LockStateManager.markUnlocked();
            } else {
                LockStateManager.clearPattern();
                Toast.makeText(activity, R.string.app_account_lock_gestures_password_remove_success, Toast.LENGTH_SHORT).show();
            }
            activity.finish();
            return;
        }
        int misses = LockStateManager.getStorage().decodeInt("miss_take", 0) + 1;
        LockStateManager.saveMissCount(misses);
        if (misses >= MAX_TRIES) {
            // Only resetting through the login password remains.
            fragment.binding.lockView.setTouchable(false);
            fragment.showTip(fragment.getString(R.string.app_account_lock_error_unlock_no_times), true);
        } else {
            fragment.showTip(fragment.getString(R.string.app_account_lock_error_inconformity), true);
        }
    }
}
