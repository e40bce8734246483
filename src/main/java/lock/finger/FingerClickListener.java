/*
 * Handles the add-fingerprint screen's two actions, chosen by type. Type 0 increments a lock-tip
 * counter in the default MMKV store and opens a single-button hint dialog whose confirm calls the
 * fragment's onCloseFinger. Any other type records in the lock storage that a fingerprint is set,
 * shows a success toast and finishes the host activity.
 */
package lock.finger;

import android.view.View;

import com.ascendex.exchange.R;
import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.main.lockactivity.finger.FragmentAddFinger;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

import security.lock.LockStateManager;

import toast.ToastUtils;

public final class FingerClickListener implements View.OnClickListener {

    public final int type;
    public final FragmentAddFinger fragment;

    public FingerClickListener(FragmentAddFinger fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            LockStateManager.getInstance();
            // The counter reads as 0 when absent and is written back incremented before the dialog
            // opens, so the first click stores 1.
            int showTipLockCount = MMKV.defaultMMKV().decodeInt("show_tip_lock_count", 0) + 1;
            MMKV.defaultMMKV().encode("show_tip_lock_count", showTipLockCount);
            SampleDialogFragment dialogFragment = new SampleDialogFragment();
            dialogFragment.title = fragment.getResources().getString(R.string.app_balance_dialog_lock_hint);
            dialogFragment.content = fragment.getResources().getString(R.string.add_finer_close_tips);
            dialogFragment.singleButton = true;
            String confirmText = fragment.getResources().getString(R.string.app_balance_dialog_lock_know);
            // The dialog has only a confirm button, so closing fingerprint happens only through
            // this listener.
            dialogFragment.confirmListener = () -> fragment.onCloseFinger();
            dialogFragment.confirmText = confirmText;
            dialogFragment.show(fragment.getChildFragmentManager(), "show");
        } else {
            LockStateManager.getInstance();
            // This flag goes into the lock manager's storage, not the default MMKV store used for
            // the tip counter.
            LockStateManager.getStorage().encode("setFinger", true);
            ToastUtils.showShort(fragment.getResources().getString(R.string.biometric_prompt_add_success));
            fragment.getActivity().finish();
        }
    }
}
