/*
 * One row of a futures rebate tier table, inflated from layout_futures_tier_info_view, with texts
 * for the tier, the lower limit and the rebate.
 */
package io.garvotix.exchange.account.ui.invite.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

public class FuturesTierView extends LinearLayout {
    public TextView tierText;
    public TextView lowerLimitText;
    public TextView rebateText;

    public FuturesTierView(Context context) {
        super(context);
        initView(context);
    }

    public FuturesTierView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FuturesTierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from all three constructors, so the child text views exist before any setter runs.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_futures_tier_info_view, this);

        tierText = findViewById(R.id.tv_tier);
        lowerLimitText = findViewById(R.id.tv_lower_limit);
        rebateText = findViewById(R.id.tv_rebate);
    }

    /**
     * Each setter ignores null or empty input. A missing value therefore leaves whatever text the
     * row already shows, whether the layout's default or an earlier value.
     */
    public void setTier(String tier) {
        if (!TextUtils.isEmpty(tier)) {
            tierText.setText(tier);
        }
    }

    public void setLowerLimit(String text) {
        if (!TextUtils.isEmpty(text)) {
            lowerLimitText.setText(text);
        }
    }

    public void setRebate(String text) {
        if (!TextUtils.isEmpty(text)) {
            rebateText.setText(text);
        }
    }
}
