/*
 * Turns seek bar drags into a deposit amount. Each user change from 0 to 100 writes that
 * percentage of availableAmount into the amount field and marks the seek bar as the input source.
 * A percent label slides with the thumb, and it is visible only from start to stop of touch
 * tracking.
 */
package app.defi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.datetime.DensityUtils2;

import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity;
import io.garvotix.exchange.utils.DecimalUtil;

public final class DefiSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DeFiProductDetailActivity activity;

    public DefiSeekBarListener(DeFiProductDetailActivity deFiProductDetailActivity) {
        this.activity = deFiProductDetailActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DeFiProductDetailActivity deFiProductDetailActivity = this.activity;
        // Changes made by code (fromUser false) are ignored, so setting the progress
        // programmatically never overwrites the amount field.
        if (progress < 0 || progress > 100 || !fromUser) {
            return;
        }
        deFiProductDetailActivity.inputSource = 2;
        deFiProductDetailActivity.binding.etAmount.clearFocus();
        // Progress 25 gives the ratio "0.25", so the field receives a quarter of availableAmount,
        // computed by mul2Str with a scale argument of 9.
        String ratio = "" + (progress / 100.0f);
        String mul2Str = DecimalUtil.mul2Str(deFiProductDetailActivity.availableAmount, ratio, 9);
        deFiProductDetailActivity.binding.etAmount.setText(mul2Str);
        // The label is only updated while it is visible, which is during a tracked touch.
        if (deFiProductDetailActivity.binding.tvSeekPercent.getVisibility() == 0) {
            String formatPercentValue = DecimalUtil.formatPercentValue(ratio);
            deFiProductDetailActivity.binding.tvSeekPercent.setText(formatPercentValue);
            // Move the percent label along with the thumb
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) deFiProductDetailActivity.binding.tvSeekPercent.getLayoutParams();
            // The margin is (bar width − thumb width − (label width − 4dp) / 2) × progress / 100.
            // For example, a bar of 600, a thumb of 40, a label of 84 and 4dp = 12 at progress 50
            // give (600 − 40 − 36) × 0.5 = 262.
            layoutParams.leftMargin = (int) ((seekBar.getWidth() - seekBar.getThumb().getIntrinsicWidth()
                    - (deFiProductDetailActivity.binding.tvSeekPercent.getWidth() - DensityUtils2.dpToPx(4.0f)) / 2) * progress / 100.0f);
            deFiProductDetailActivity.binding.tvSeekPercent.setLayoutParams(layoutParams);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.binding.tvSeekPercent.setVisibility(View.VISIBLE);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.binding.tvSeekPercent.setVisibility(View.GONE);
    }
}
