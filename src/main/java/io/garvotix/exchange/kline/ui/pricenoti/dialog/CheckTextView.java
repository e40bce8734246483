/*
 * A compound view that shows a text label next to a check mark. init inflates the layout, finds
 * both children and applies the starting checked state and label from XML attributes. After that,
 * setChecked switches the mark between visible and invisible.
 */
package io.garvotix.exchange.kline.ui.pricenoti.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;

public class CheckTextView extends RelativeLayout {

    public TextView nameView;
    public ImageView markView;
    /**
     * Matches the mark's visibility only when it is changed through setChecked or init; assigning
     * the field directly leaves the view as it was.
     */
    public boolean checked;
    public String text;

    public CheckTextView(@NonNull Context context) {
        super(context);
        // With null attrs, the styled-attribute lookup gives the defaults: unchecked and a null
        // label.
        init(context, null);
    }

    public CheckTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void setChecked(boolean isChecked) {
        this.checked = isChecked;
        if (checked) {
            markView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the mark's space so the label does not shift when the
            // state toggles.
            markView.setVisibility(INVISIBLE);
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        // Attaches the layout to this view, so it must run before the findViewById calls.
        View.inflate(context, R.layout.view_check_text_view, this);
        nameView = findViewById(R.id.tv_name);
        markView = findViewById(R.id.iv_mark);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AsdCheckedTextView);
        // index 0: checked state, index 1: label text
        this.checked = typedArray.getBoolean(0, false);
        this.text = typedArray.getString(1);
        // Both values are read before the TypedArray is recycled; it must not be used after this.
        typedArray.recycle();

        // A missing label attribute leaves text null, which TextView shows as empty.
        nameView.setText(text);
        if (checked) {
            markView.setVisibility(VISIBLE);
        } else {
            markView.setVisibility(INVISIBLE);
        }
    }
}
