/*
 * Links the amount seek bar on the all-staking detail page to the amount input. A user drag sets
 * the amount to that percentage of the available amount and moves a percent label along with the
 * thumb. The label is shown only between touch start and touch stop.
 */
package app.staking.listeners2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.datetime.DensityUtils;

import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;
import io.garvotix.exchange.utils.DecimalUtil;

public final class StakingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AllStakingDetailActivity activity;

    public StakingSeekBarListener(AllStakingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only progress from 0 to 100 is handled. `fromUser` is true only for user drags, so a
        // programmatic setProgress never overwrites the typed amount.
        if (progress >= 0 && progress <= 100) {
            if (fromUser) {
                // Setting amountSource to 2 records the drag as the amount's source; focus is
                // cleared so the input is not being edited while its text is replaced.
                this.activity.amountSource = 2;
                this.activity.binding.amountInput.clearFocus();
                // Example: available "250" at progress 40 gives 250 * 0.4 = "100", computed with
                // scale 9.
                String mulValue = DecimalUtil.mul2Str(this.activity.availableAmount, "" + (((float) progress) / 100.0f), 9);
                this.activity.binding.amountInput.setText(mulValue);
                // The label is updated only while it is visible, which is during a touch.
                if (this.activity.binding.percentLabel.getVisibility() == View.VISIBLE) {
                    String perStr = DecimalUtil.formatPercentValue("" + (((float) progress) / 100.0f));
                    this.activity.binding.percentLabel.setText(perStr);
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.activity.binding.percentLabel.getLayoutParams();
                    // Keep the percent label above the seek bar thumb
                    layoutParams.leftMargin = (int) ((seekBar.getWidth() - seekBar.getThumb().getIntrinsicWidth() - (this.activity.binding.percentLabel.getWidth() - DensityUtils.dpToPx(4.0f)) / 2) * progress / 100.0f);
                    // The margin scales (bar width - thumb width - (label width - 4dp)/2) by
                    // progress. For example, a 600px bar, 40px thumb, 80px label and 4dp = 12px
                    // give (600 - 40 - 34) * 0.5 = 263px at 50. The params are set back so the new
                    // margin is applied.
                    this.activity.binding.percentLabel.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The label appears when a touch starts, which lets onProgressChanged update it.
        this.activity.binding.percentLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The label is hidden again when the touch ends.
        this.activity.binding.percentLabel.setVisibility(View.GONE);
    }
}
