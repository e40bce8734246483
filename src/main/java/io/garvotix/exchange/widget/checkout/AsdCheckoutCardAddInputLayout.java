/*
 * Builds one labelled field of a card form by inflating a layout that holds a title, an EditText,
 * a required-field marker and a select label. It then applies a title, hint, required flag and
 * integer mode read from XML attributes. Mode 3 shows the select label and makes the text field
 * non-focusable, and mode 4 makes it non-focusable without the label. Other values, including the
 * default 1, leave the field editable. The Context-only constructor skips initView and leaves
 * every view field null.
 */
package io.garvotix.exchange.widget.checkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;

public class AsdCheckoutCardAddInputLayout extends LinearLayout {
    public TextView titleView;
    public EditText inputEdit;
    public TextView requiredView;
    public TextView selectView;

    public String title;
    /**
     * Mirrors the cardInputMode attribute; initView reassigns it with the same default of 1.
     */
    public int inputMode = 0x01;

    public AsdCheckoutCardAddInputLayout(@NonNull Context context) {
        super(context);
    }

    public AsdCheckoutCardAddInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AsdCheckoutCardAddInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_asd_add_card_label_layout, this);
        titleView = findViewById(R.id.tv_title);
        inputEdit = findViewById(R.id.et_input);
        requiredView = findViewById(R.id.tv_required_field);
        selectView = findViewById(R.id.tv_select);

        TypedArray styledAttr = context.obtainStyledAttributes(attrs, StyleableAttrs.AsdCheckoutCardAddInputLayout);
        title = styledAttr.getString(R.styleable.AsdCheckoutCardAddInputLayout_cardInputTitle);
        String hint = styledAttr.getString(R.styleable.AsdCheckoutCardAddInputLayout_cardInputHint);
        // Defaults to true, so the required marker shows unless the XML turns it off.
        boolean required = styledAttr.getBoolean(R.styleable.AsdCheckoutCardAddInputLayout_cardInputRequired, true);
        inputMode = styledAttr.getInt(R.styleable.AsdCheckoutCardAddInputLayout_cardInputMode, 0x01);

        styledAttr.recycle();

        // A missing or empty title or hint keeps whatever text the inflated layout already holds
        // instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if(!TextUtils.isEmpty(hint)){
            inputEdit.setHint(hint);
        }

        requiredView.setVisibility(required ? View.VISIBLE : View.GONE);
        selectView.setVisibility(inputMode == 0x3 ? View.VISIBLE : View.GONE);
        if (inputMode == 0x3) {
            inputEdit.setFocusable(false);
        } else if (inputMode == 0x4) {
            inputEdit.setFocusable(false);
        }
    }

    public EditText getInputText() {
        return inputEdit;
    }

    /**
     * The listener goes on the EditText itself, not on the select label, so it fires when the
     * field area is tapped.
     */
    public void setCountrySelectViewListener(@Nullable OnClickListener selectViewListener){
        inputEdit.setOnClickListener(selectViewListener);
    }

}
