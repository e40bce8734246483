/*
 * Click handler for the pattern-setup fragment. Index 0 counts the tap in the default MMKV store
 * and shows a one-button notice whose confirm callback, a PatternSetupCallback, finishes the host
 * activity. Any other index finishes the activity at once.
 */
package lockscreen.pattern.listener;

import android.view.View;

import com.ascendex.exchange.R;
import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.main.lockactivity.fragment.SetUpPatternPasswordFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

public final class SetUpPatternClickListener implements View.OnClickListener {

    public final SetUpPatternPasswordFragment fragment;
    public final int index;

    public SetUpPatternClickListener(SetUpPatternPasswordFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                // Count how often the lock tip has been shown
                int count = MMKV.defaultMMKV().decodeInt("show_tip_lock_count", 0) + 1;
                MMKV.defaultMMKV().encode("show_tip_lock_count", count);
                SampleDialogFragment dialog = new SampleDialogFragment();
                dialog.title = fragment.getResources().getString(R.string.app_balance_dialog_lock_hint);
                dialog.content = fragment.getResources().getString(R.string.add_pattern_close_tips);
                dialog.singleButton = true;
                String confirmText = fragment.getResources().getString(R.string.app_balance_dialog_lock_know);
                // Confirming the dialog runs PatternSetupCallback.onButtonClick, which finishes
                // the host activity, so this path leaves the screen only after the tip is
                // acknowledged.
                dialog.confirmListener = new PatternSetupCallback(fragment);
                dialog.confirmText = confirmText;
                // The dialog is shown through the child fragment manager, which attaches it to
                // this fragment.
                dialog.show(fragment.getChildFragmentManager(), "show");
                break;
            }
            default: {
                fragment.getHostActivity().finish();
                break;
            }
        }
    }
}
