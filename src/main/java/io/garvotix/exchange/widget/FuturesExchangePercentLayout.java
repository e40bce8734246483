/*
 * Row of four percentage buttons inflated from layout_exchange_percent. initViews tags the buttons
 * 10, 25, 50 and 100, gives them matching labels, collects them in buttons and makes the layout
 * their click listener. setButtonStyle highlights one button by marking it selected in the bold
 * font, and setEnabled switches all four together.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.ascendex.exchange.R;

import java.util.ArrayList;

public class FuturesExchangePercentLayout extends LinearLayout implements View.OnClickListener {
    public TextView button25;
    public TextView button50;
    public TextView button75;
    public TextView button100;
    /**
     * The same four TextViews in label order, used by setButtonStyle to reset every button before
     * it marks the chosen one.
     */
    public final ArrayList buttons = new ArrayList();

    public FuturesExchangePercentLayout(Context context) {
        super(context);
        this.initViews(context);
    }

    public FuturesExchangePercentLayout(
            Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
        this.initViews(context);
    }

    public FuturesExchangePercentLayout(
            Context context,
            @Nullable AttributeSet attrs, int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_exchange_percent, this);

        this.button25 = findViewById(R.id.btn_25);
        // The Integer tag is the percentage that onClick reads back; button25 carries 10 and shows
        // 10%.
        this.button25.setTag(10);
        buttons.add(this.button25);
        this.button25.setText("10%");

        this.button50 = findViewById(R.id.btn_50);
        this.button50.setTag(25);
        buttons.add(this.button50);
        this.button50.setText("25%");

        this.button75 = findViewById(R.id.btn_75);
        this.button75.setTag(50);
        buttons.add(this.button75);
        this.button75.setText("50%");

        this.button100 = findViewById(R.id.btn_100);
        this.button100.setTag(100);
        buttons.add(this.button100);
        this.button100.setText("100%");

        this.button25.setOnClickListener(this);
        this.button50.setOnClickListener(this);
        this.button75.setOnClickListener(this);
        this.button100.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Reads the tag as an Integer and does nothing else with it, so a clicked view without an
        // Integer tag throws here.
        int tag = (Integer) view.getTag();
    }

    public void setButtonStyle(View button) {
        for (int i = 0; i < buttons.size(); i++) {
            TextView btn = (TextView) buttons.get(i);
            btn.setSelected(false);
            btn.setTypeface(ResourcesCompat.getFont(getContext(), R.font.mulish));
        }
        // The argument must be a TextView, or the cast fails after the other buttons have already
        // been reset.
        TextView btnSelect = (TextView) button;
        btnSelect.setSelected(true);
        btnSelect.setTypeface(ResourcesCompat.getFont(getContext(), R.font.mulish_700));
    }

    /**
     * Always returns null, and the setter below stores nothing.
     */
    public OnItemPercentClickListener getmOnItemPercentClickListener() {
        return null;
    }

    public void setmOnItemPercentClickListener(OnItemPercentClickListener listener) {
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.button25.setEnabled(isEnabled);
        this.button50.setEnabled(isEnabled);
        this.button75.setEnabled(isEnabled);
        this.button100.setEnabled(isEnabled);
    }
}
