/*
 * Popup that shows one tip text from the pop_p2p_bubble_tips_layout layout and sizes itself to its
 * content. The overrides give BasePopup the layout id, size and animation style. setupViews looks
 * up tipsText in contentView, so getTipsText returns null until setupViews has run.
 */
package io.garvotix.exchange.dashboard.p2p.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.textview.RoundCornerTextView;

import app.popup.BasePopup;

public final class P2pBubbleTipsPopup extends BasePopup {
    public RoundCornerTextView tipsText;

    @Override
    public final int getLayoutId() {
        return R.layout.pop_p2p_bubble_tips_layout;
    }

    @Override
    public final int getPopupWidth() {
        // WRAP_CONTENT for both width and height lets the popup shrink or grow with the length of
        // the tip text.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getAnimationStyle() {
        // Returns -1 instead of a style resource id.
        return -1;
    }

    @Override
    public final void setupViews() {
        // contentView must already be inflated, or the lookup cannot find tv_tips.
        tipsText = contentView.findViewById(R.id.tv_tips);
    }

    /**
     * The context must be an Activity (BasePopup inflates with its layout inflater).
     */
    public P2pBubbleTipsPopup(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public RoundCornerTextView getTipsText() {
        return tipsText;
    }

    /**
     * The height the content measured at construction.
     */
    public int getContentHeight() {
        return measuredHeight;
    }

}
