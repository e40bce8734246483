/*
 * Search input built from an inflated layout holding an edit text and a close icon, styled from
 * XML attributes. Typed text is debounced by 300 ms and passed to an OrderListObserver, and
 * close-icon clicks go to a ClickRouter; the search and close listeners are stored in fields. Only
 * the attribute constructor inflates the layout, so after the one-argument constructor editText
 * and closeIcon are null, which is why the accessors check for null.
 */
package io.garvotix.exchange.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ascendex.exchange.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import transform.PasswordTransformation;

import searching.CloseClickListener;
import searching.SearchListener;

import app.databinding.StyleableAttrs;
import app.datetime.DensityUtils2;
import app.popup2.ClickRouter;
import app.rx.binding.TextViewObservables;
import margin.socket.OrderListObserver;

public class SearchEditText extends FrameLayout {

    public AppCompatEditText editText;
    public ImageView closeIcon;
    public SearchListener searchListener;
    public CloseClickListener closeClickListener;

    public boolean fixedStyle;

    public SearchEditText(@NonNull Context context) {
        super(context);
    }

    public SearchEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attribute values are read by their index in StyleableAttrs.SearchEditText.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SearchEditText);
        String hint = typedArray.getString(R.styleable.SearchEditText_searchHint);
        // The default is 14 sp converted to pixels, so both branches yield pixels.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.SearchEditText_searchTextSize,
                (int) DensityUtils2.spToPx(14.0F));
        typedArray.getBoolean(R.styleable.SearchEditText_searchShowCancel, false);
        // letInputType defaults to true, which installs a PasswordTransformation below.
        boolean letInputType = typedArray.getBoolean(R.styleable.SearchEditText_searchLetInputType, true);
        boolean useSearchBg = typedArray.getBoolean(R.styleable.SearchEditText_searchUseBg, true);
        fixedStyle = typedArray.getBoolean(R.styleable.SearchEditText_searchFixedStyle, false);
        // An explicit background attribute wins; otherwise useSearchBg, default true, picks
        // between two search backgrounds.
        int bgResId = typedArray.getResourceId(R.styleable.SearchEditText_searchBackground, useSearchBg ?
                R.drawable.et_bg_search_widget : R.drawable.et_theme_color_bg_search_widget);
        // All attributes are read before recycling; the TypedArray must not be used afterwards.
        typedArray.recycle();

        inflate(context, R.layout.widget_search_edit_text_layout, this);
        this.editText = findViewById(R.id.et_content);
        this.editText.setBackgroundResource(bgResId);
        this.closeIcon = findViewById(R.id.iv_close);
        if (!TextUtils.isEmpty(hint)) {
            this.editText.setHint(hint);
        }
        // PX because textSize is already in pixels; a scaled unit would convert it again.
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (letInputType) {
            editText.setTransformationMethod(new PasswordTransformation());
        }

        // Each change restarts a 300 ms wait, so only the text after a pause is emitted; skip(1)
        // drops the first such value, and delivery happens on the main thread.
        TextViewObservables.textChanges(editText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderListObserver(this, 3));

        // The close icon starts hidden.
        closeIcon.setVisibility(GONE);
        closeIcon.setOnClickListener(new ClickRouter(this, 13));
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns an empty string when the layout was never inflated.
     */
    public String getText() {
        if (this.editText != null) {
            return this.editText.getText().toString();
        }
        return "";
    }

    public void setHint(String hint) {
        if (this.editText != null && hint != null) {
            editText.setHint(hint);
        }
    }

    public void setOnCloseClickListener(CloseClickListener clickListener) {
        this.closeClickListener = clickListener;
    }

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Focuses the field before placing the cursor; length must lie within the current text, or
     * EditText throws IndexOutOfBoundsException.
     */
    public void setSelection(int length) {
        if (this.editText != null) {
            this.editText.setFocusable(true);
            this.editText.requestFocus();
            this.editText.setSelection(length);
        }
    }
}
