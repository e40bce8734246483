/*
 * Builds a vertical two-row input in code: a small label above, then a row with the number field,
 * an optional unit-switch icon and the unit text. The label's visibility follows the field's text
 * through an internal watcher that calls updateHintVisibility after each edit. setHintAndUnit puts
 * the same text in the field's hint and in the label. Enabling, clearing focus and focus queries
 * are passed on to the inner field, and a unit-switch listener is set on both the icon and the
 * unit text.
 */
package io.garvotix.exchange.widget.tradeinput;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.ascendex.exchange.R;

/**
 * A price or amount field of the spot and margin order forms: a small label on top once the
 * field holds text (the hint while it is empty), the number, a unit switch and the unit, e.g.
 * "Price ... USDT".
 */
public class TradeInputEditedText extends LinearLayout {

    public final TextView hintView;
    public final EditText editText;
    public final ImageView unitTypeView;
    public final TextView unitView;

    /** The decimal watcher currently on the field (TradeInputDecimalHelper swaps it). */
    public TextWatcher textWatcher;

    /** False keeps the label on top hidden, whatever the field holds. */
    public boolean showHint = true;

    /**
     * Kept so that updateHintVisibility can hide the label when no hint is set; it is never null.
     */
    private CharSequence hint = "";

    public TradeInputEditedText(Context context) {
        this(context, null);
    }

    public TradeInputEditedText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(8);
        // 12dp at the sides and 4dp above and below.
        setPadding(dp(12), padding / 2, dp(12), padding / 2);

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        hintView.setTextColor(ContextCompat.getColor(context, R.color.theme_txt_color_sub));
        // Hidden until the field holds text and a hint is set.
        hintView.setVisibility(GONE);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        editText = new AppCompatEditText(context);
        // No background or padding, so the field's own underline and insets do not show inside
        // this view's frame.
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A number keyboard that allows a decimal point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Weight 1 with zero width lets the field take all the space left after the icon and the
        // unit.
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        unitTypeView = new ImageView(context);
        unitTypeView.setImageResource(R.drawable.ascx_btn_affordance_more);
        // Shown only through setUnitTypeVisible.
        unitTypeView.setVisibility(GONE);
        LayoutParams typeParams = new LayoutParams(dp(16), dp(16));
        typeParams.setMarginEnd(dp(4));
        row.addView(unitTypeView, typeParams);

        unitView = new TextView(context);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        unitView.setTextColor(ContextCompat.getColor(context, R.color.theme_txt_color_secondary));
        row.addView(unitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each text change, including setText, so the label follows the
                // content.
                updateHintVisibility();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EditText getEdContent() {
        return editText;
    }

    public String getText() {
        // Never returns null; a missing text gives an empty string.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        // The caret goes to the end of the new text. With null the field is emptied and the
        // selection is left alone.
        if (text != null) {
            editText.setSelection(editText.length());
        }
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setHintAndUnit(String hint, String unit) {
        // Null becomes empty, which keeps the top label hidden.
        this.hint = hint == null ? "" : hint;
        editText.setHint(this.hint);
        hintView.setText(this.hint);
        setUnit(unit);
        updateHintVisibility();
    }

    public void setUnitTypeVisible(boolean visible) {
        unitTypeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnUnitTypeClickListener(UnitTypeClickListener listener) {
        // A null listener clears both click targets.
        if (listener == null) {
            unitTypeView.setOnClickListener(null);
            unitView.setOnClickListener(null);
        } else {
            // The icon and the unit text both call the same listener.
            unitTypeView.setOnClickListener(listener::onClick);
            unitView.setOnClickListener(listener::onClick);
        }
    }

    /**
     * The label on top shows only while the field holds text; an empty field shows the hint in
     * its place.
     */
    public void updateHintVisibility() {
        // E.g. with hint "Price", showHint true and text 1.5, the label shows; clearing the text
        // hides it again.
        hintView.setVisibility(!showHint || TextUtils.isEmpty(editText.getText()) || TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // LinearLayout does not pass enabled on to its children, so the inner field is set here.
        editText.setEnabled(enabled);
    }

    @Override
    public void clearFocus() {
        // The inner field is the child that holds focus, so its focus is cleared first.
        editText.clearFocus();
        super.clearFocus();
    }

    @Override
    public boolean hasFocus() {
        // Reports only the inner field's focus, not that of the icon or the unit.
        return editText.hasFocus();
    }
}
