/*
 * A numeric input field with add and remove buttons. The attribute constructors run initViews,
 * which inflates the layout, finds the child views and applies hint, hint color, text size and
 * initial text from the ExchangeInputEditedText attributes. A click on either button reads the
 * current value, adds or subtracts step using DecimalUtil, and clamps the result at zero. The
 * result is then truncated to scale decimals, written back to the field, and the cursor is moved
 * to the end. The caller must set step before the buttons have any effect.
 */
package io.garvotix.exchange.widget.x_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;

import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class XExchangeInputEditedText extends LinearLayoutCompat implements View.OnClickListener {
    public EditText editContent;
    public TextView addButton;
    public CharSequence hintText = null;
    public TextView removeButton;
    /**
     * Amount added or subtracted per click, as a decimal string; while it is empty, clicks change
     * nothing.
     */
    public String step;
    /**
     * Starting value used when the field is empty or not positive; it only applies if it parses to
     * more than zero.
     */
    public String defaultNumber = "0";
    public TextView disableText;
    /**
     * Decimal places kept after a click: the default 0 gives whole numbers, and a negative value
     * keeps every digit.
     */
    public int scale = 0;
    public CharSequence contentText;
    public int hintTextColor;
    public float textSize;

    public XExchangeInputEditedText(Context context) {
        super(context);
    }

    public XExchangeInputEditedText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public XExchangeInputEditedText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }



    public final void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.widget_exchange_edite_text_layout, this);
        editContent = findViewById(R.id.ed_content);
        removeButton = findViewById(R.id.tv_remove);
        addButton = findViewById(R.id.tv_add);
        disableText = findViewById(R.id.tv_disable);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.ExchangeInputEditedText);
        hintTextColor = array.getColor(R.styleable.ExchangeInputEditedText_exHintTextColor,
               getResources().getColor(R.color.theme_txt_color_secondary));
        textSize = array.getDimension(R.styleable.ExchangeInputEditedText_exTextSize,
               TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

        hintText = array.getText(R.styleable.ExchangeInputEditedText_exHintText);
        contentText = array.getText(R.styleable.ExchangeInputEditedText_exContentText);
        // Recycled only after every attribute has been read, because the TypedArray cannot be used
        // afterwards.
        array.recycle();

        if (!TextUtils.isEmpty(hintText))
            editContent.setHint(hintText);
        if (!TextUtils.isEmpty(contentText))
            editContent.setText(contentText);
        editContent.setHintTextColor(hintTextColor);
        editContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        addButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
    }

    public EditText getEdContent() {
        return editContent;
    }

    public Editable getText() {
        return editContent.getText();
    }

    @Override
    public final void onClick(View v) {
        // Empty text counts as "0". A non-positive value is replaced by defaultNumber when that is
        // above zero. For example, with an empty field, defaultNumber "5" and step "1", add gives
        // 6.
        String value = TextUtils.isEmpty(editContent.getText().toString()) ? "0" : editContent.getText().toString();
        value = DecimalUtil.getSafeDouble(value) <= 0 ? (Double.valueOf(defaultNumber) > 0 ? defaultNumber : "0") : value;

        if (TextUtils.isEmpty(step)) return;
        BigDecimal result = null;

        if (v.getId() == R.id.tv_add) {
            result = DecimalUtil.add(value, step);
        } else if (v.getId() == R.id.tv_remove) {
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(step)) return;
            result = DecimalUtil.subtract(value, step);
        }
        // Subtraction is clamped at zero: "0.5" minus step "1" gives -0.5, which becomes 0.
        if (result.doubleValue() <= 0)
            result = BigDecimal.valueOf(0);
        // Focusing the field and showing the soft keyboard lets the user keep editing the stepped
        // value.
        editContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null) imm.showSoftInput(editContent,0);
        if (scale >= 0) {
            // RoundingMode.DOWN truncates rather than rounds: with scale 2, a result of 1.239 is
            // shown as "1.23".
            editContent.setText(result.setScale(scale, RoundingMode.DOWN).toPlainString());
        } else {
            editContent.setText(result.toPlainString());
        }

        //将光标移至文字末尾
        editContent.setSelection(editContent.getText().length());
    }

    /**
     * Also writes the value into the field, so the displayed text matches the new starting value.
     */
    public void setDefaultNumber(String defaultNumber) {
        this.defaultNumber = defaultNumber;
        setText(defaultNumber);
    }

    public void setEnable(boolean enable) {
        // The disable overlay is visible exactly when the field is disabled.
        disableText.setVisibility(enable ? GONE : VISIBLE);
        editContent.setEnabled(enable);
    }

    public void setHintText(CharSequence hintText) {
        this.hintText = hintText;
        editContent.setHint(hintText);
        invalidate();
    }

    public TextWatcher textWatcher = null;

    public void setText(CharSequence text) {
        editContent.setText(text);

        //将光标移至文字末尾
        editContent.setSelection(editContent.getText().length());
    }

}
