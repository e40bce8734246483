package app.staking.listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import io.garvotix.exchange.home.ui.staking.fragment.UnDelegateDialogFragment;

/**
 * Runs once the undelegate dialog's reward tip has been laid out: the tip is hidden when it has
 * no text, and the listener then removes itself.
 */
public final class GuideHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UnDelegateDialogFragment fragment;

    public GuideHolder(UnDelegateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        TextView tip = fragment.binding.tvEstAnnualizedRewardTip;
        tip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        tip.setVisibility(TextUtils.isEmpty(tip.getText()) ? View.GONE : View.VISIBLE);
    }
}
