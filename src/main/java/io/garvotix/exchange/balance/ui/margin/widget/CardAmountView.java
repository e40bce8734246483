/*
 * Draws a horizontal stepper of three TextViews (minus, count, plus) and keeps the count between 1
 * and max. Both buttons and outside callers go through setAmount, which clamps, redraws through
 * show and calls the listener only when the clamped value differs from the current one, so taps at
 * a limit stay silent.
 */
package io.garvotix.exchange.balance.ui.margin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A "− n +" stepper for a whole number of cards, from 1 to max. Listeners hear every change.
 */
public class CardAmountView extends LinearLayout {

    public interface OnAmountChangeListener {
        void onAmountChanged(int amount);
    }

    private final TextView minus;
    private final TextView value;
    private final TextView plus;
    private int amount = 1;
    private int max = 99;
    private OnAmountChangeListener listener;

    public CardAmountView(Context context) {
        this(context, null);
    }

    public CardAmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Twelve density-independent pixels in device pixels; on a density 2.0 screen pad is 24
        // and the count gets at least 96 px of width.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        minus = button("−", pad);
        value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        value.setMinWidth(pad * 4);
        plus = button("+", pad);
        addView(minus);
        addView(value);
        addView(plus);
        minus.setOnClickListener(v -> setAmount(amount - 1));
        plus.setOnClickListener(v -> setAmount(amount + 1));
        show();
    }

    private TextView button(String text, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(20);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    private void show() {
        value.setText(String.valueOf(amount));
        // Disabling the buttons at the limits matches the clamp in setAmount.
        minus.setEnabled(amount > 1);
        plus.setEnabled(amount < max);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        // With max 5, a value of 7 becomes 5 and a value of 0 becomes 1; an unchanged result
        // returns before show and the listener.
        int clamped = Math.max(1, Math.min(max, amount));
        if (clamped == this.amount) return;
        this.amount = clamped;
        show();
        if (listener != null) listener.onAmountChanged(clamped);
    }

    public void setMax(int max) {
        // A max below 1 is raised to 1, so the range is never empty; lowering it under the current
        // amount moves the amount down through setAmount, which fires the listener.
        this.max = Math.max(1, max);
        if (amount > this.max) setAmount(this.max);
        show();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }
}
