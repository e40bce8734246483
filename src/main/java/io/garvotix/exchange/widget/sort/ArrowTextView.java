/*
 * Wraps a single label, inflated from a layout into this linear layout, that shows text with a
 * drop-down arrow drawable at its end. The label switches between a checked and an unchecked look.
 * A gravity code read from XML or passed to setGravity places the label inside its parent.
 * Inflation happens once, and the code is then applied to the label's layout params.
 */
package io.garvotix.exchange.widget.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;

import io.garvotix.exchange.databinding.ViewArrowTextViewBinding;

public class ArrowTextView extends LinearLayout {

    public ViewArrowTextViewBinding binding;

    public int gravity;

    public ArrowTextView(Context context) {
        // Each shorter constructor chains to the three-argument one, which already inflates; the
        // repeated inflateViews calls return early because binding is already set.
        this(context, null);
        inflateViews(context);
    }

    public ArrowTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        // Inflating view
        inflateViews(context);
    }

    public ArrowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.ArrowTextView);
        // Gravity code 1, centred, is the default.
        gravity = array.getInt(R.styleable.ArrowTextView_arrowGravity, 1);
        array.recycle();

        // Inflating view
        inflateViews(context);
    }

    public final void inflateViews(Context context) {
        if (binding == null) {
            // Inflating with this as root attaches the layout and returns this view, which is why
            // root can be cast to LinearLayout.
            View root = inflate(context, R.layout.view_arrow_text_view, this);
            TextView label = ViewBindings.findChildViewById(root, R.id.tv_content);
            if (label == null) {
                String resourceName = root.getResources().getResourceName(R.id.tv_content);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            binding = new ViewArrowTextViewBinding((LinearLayout) root, label);

            applyGravity();
        }
    }

    public final void applyGravity() {
        LayoutParams params = (LayoutParams) binding.label.getLayoutParams();
        // 1 centres the label, and 2 and 3 align it to the start or the end, vertically centred;
        // any other code leaves its current gravity unchanged.
        switch (gravity) {
            case 1:
                params.gravity = Gravity.CENTER;
                break;
            case 2:
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case 3:
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
        }
        binding.label.setLayoutParams(params);
    }

    public TextView getTvContent() {
        return binding.label;
    }

    public void setChecked(boolean checked) {

        // The checked state shows the selected arrow in its own colours by clearing the tint; the
        // unchecked state uses the normal arrow tinted with x_text_color_400.
        if (checked) {
            binding.label.setTextColor(getResources().getColor(R.color.x_secondary));
            binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.svg_drop_down_sel, null), null);
            TextViewCompat.setCompoundDrawableTintList(binding.label, null);

        } else {
            binding.label.setTextColor(getResources().getColor(R.color.x_text_03_4));
            binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.btn_drop_down_nor, null), null);
            TextViewCompat.setCompoundDrawableTintList(binding.label, AppCompatResources.getColorStateList(getContext(), R.color.x_text_color_400));
        }
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (binding != null) {
            applyGravity();
        }
    }

    public void setTvContent(String name) {
        binding.label.setText(name);
    }

    public void setHideImage() {
        binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
