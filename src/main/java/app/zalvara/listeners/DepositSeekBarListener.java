/*
 * Links the deposit dialog's seek bar to its amount field: dragging sets the amount to a
 * percentage of the available balance and moves a percent label along the bar. The label is
 * visible only between the start and stop of a touch, and its text and position are updated only
 * while it is visible. Changes not made by the user are ignored, so moving the bar from code does
 * not rewrite the amount.
 */
package app.zalvara.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraDepositDailogFragment;
import io.garvotix.exchange.utils.DecimalUtil;

import app.datetime.DensityUtils2;

public final class DepositSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ZalvaraDepositDailogFragment fragment;

    public DepositSeekBarListener(ZalvaraDepositDailogFragment zalvaraDepositDailogFragment) {
        this.fragment = zalvaraDepositDailogFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress < 0 || progress > 100 || !fromUser) {
            return;
        }
        ZalvaraDepositDailogFragment dailogFragment = fragment;
        // State 2 is the same state the max-fill branch of ZalvaraDepositConsumer sets.
        dailogFragment.state = 2;
        dailogFragment.binding.etAmount.clearFocus();
        // Example: availableAmount "10" at progress 25 multiplies "10" by "0.25" at scale 8,
        // giving 2.5.
        String valueProduct = DecimalUtil.mul2Str(dailogFragment.availableAmount, progress / 100f + "", 8);
        dailogFragment.binding.etAmount.setText(valueProduct);
        if (dailogFragment.binding.tvProgressTip.getVisibility() == View.VISIBLE) {
            dailogFragment.binding.tvProgressTip.setText(DecimalUtil.formatPercentValue(progress / 100f + ""));
            // Margin = (bar width − thumb width − (label width − 4dp) / 2) × progress / 100. With
            // a bar of 500, a thumb of 40, a label of 64 and 4dp as 12 px, 50% gives (500 − 40 −
            // 26) × 0.5 = 217 px.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) dailogFragment.binding.tvProgressTip.getLayoutParams();
            // Keep the percent label above the seek bar thumb
            layoutParams.leftMargin = (int) ((seekBar.getWidth() - seekBar.getThumb().getIntrinsicWidth() -
                    (dailogFragment.binding.tvProgressTip.getWidth() - DensityUtils2.dpToPx(4f)) / 2) * progress / 100f);
            dailogFragment.binding.tvProgressTip.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        fragment.binding.tvProgressTip.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        fragment.binding.tvProgressTip.setVisibility(View.GONE);
    }
}
