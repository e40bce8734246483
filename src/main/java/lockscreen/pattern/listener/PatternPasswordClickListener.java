/*
 * Click handler shared by the pattern-password fragment's buttons. Index 0 calls onCancelClick,
 * and any other index, negatives included, calls onResetClick, so the cancel button must be wired
 * with index 0.
 */
package lockscreen.pattern.listener;

import android.view.View;

import io.garvotix.exchange.main.lockactivity.fragment.BasePatternPasswordFragment;

public final class PatternPasswordClickListener implements View.OnClickListener {

    public final BasePatternPasswordFragment fragment;
    public final int index;

    public PatternPasswordClickListener(BasePatternPasswordFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                fragment.onCancelClick();
                break;
            }
            default: {
                fragment.onResetClick();
                break;
            }
        }
    }
}
