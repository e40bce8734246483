package io.garvotix.exchange.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A "− n +" count picker whose middle field can also be typed into. The count stays between 1 and
 * the goods storage (the most one account may buy); the listener hears every new count.
 */
public class AmountView extends LinearLayout {

    private final TextView minus;
    private final EditText etAmount;
    private final TextView plus;
    private int amount = 1;
    private int goodsStorage = Integer.MAX_VALUE;
    private IndexSelectListener listener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        minus = button("−", pad);
        etAmount = new EditText(context);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinWidth(pad * 4);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setText(String.valueOf(amount));
        plus = button("+", pad);
        addView(minus);
        addView(etAmount);
        addView(plus);
        minus.setOnClickListener(v -> setAmount(amount - 1));
        plus.setOnClickListener(v -> setAmount(amount + 1));
        // A typed count is taken as it is entered; one above the storage is cut back to it, while
        // an empty or zero field stays as typed so the buy check can refuse it.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                int typed;
                try {
                    typed = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    typed = goodsStorage;
                }
                if (typed > goodsStorage) {
                    setAmount(goodsStorage);
                } else if (typed >= 1 && typed != amount) {
                    amount = typed;
                    show();
                    if (listener != null) listener.onIndexSelected(amount);
                }
            }
        });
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
        String text = String.valueOf(amount);
        if (!text.equals(etAmount.getText().toString())) {
            etAmount.setText(text);
            etAmount.setSelection(text.length());
        }
        minus.setEnabled(amount > 1);
        plus.setEnabled(amount < goodsStorage);
    }

    public int getAmount() {
        return amount;
    }

    /** The count as typed in the field, which may be empty. */
    public String getEtAmount() {
        return etAmount.getText().toString().trim();
    }

    public void setAmount(int amount) {
        int clamped = Math.max(1, Math.min(goodsStorage, amount));
        if (clamped == this.amount) {
            show();
            return;
        }
        this.amount = clamped;
        show();
        if (listener != null) listener.onIndexSelected(clamped);
    }

    /**
     * Sets the most cards one account may buy, e.g. "5"; an empty or unreadable value removes the
     * cap.
     */
    public void setGoods_storage(String storage) {
        int max;
        try {
            max = TextUtils.isEmpty(storage) ? Integer.MAX_VALUE : (int) Double.parseDouble(storage);
        } catch (NumberFormatException e) {
            max = Integer.MAX_VALUE;
        }
        goodsStorage = Math.max(1, max);
        if (amount > goodsStorage) {
            setAmount(goodsStorage);
        } else {
            show();
        }
    }

    public void setOnAmountChangeListener(IndexSelectListener listener) {
        this.listener = listener;
    }
}
