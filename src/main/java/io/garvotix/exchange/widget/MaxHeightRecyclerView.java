/*
 * RecyclerView whose measured height is capped at the maxRecyclerHeight attribute.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;

public class MaxHeightRecyclerView extends RecyclerView {
	public int maxHeight;

	public MaxHeightRecyclerView(@NonNull Context context) {
		super(context);
	}

	public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray =
				context.obtainStyledAttributes(attrs, StyleableAttrs.MaxHeightRecyclerView);
		// getLayoutDimension returns the field's 0 when the attribute is unset and negative values
		// for match_parent or wrap_content, so any of these leaves the list uncapped; the
		// one-argument constructor never reads the attribute.
		maxHeight =
				typedArray.getLayoutDimension(
						R.styleable.MaxHeightRecyclerView_maxRecyclerHeight,
						maxHeight
				);
		typedArray.recycle();
	}

	public MaxHeightRecyclerView(
			@NonNull Context context,
			@Nullable AttributeSet attrs,
			int defStyleAttr
	) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray =
				context.obtainStyledAttributes(attrs, StyleableAttrs.MaxHeightRecyclerView);
		maxHeight =
				typedArray.getLayoutDimension(
						R.styleable.MaxHeightRecyclerView_maxRecyclerHeight,
						maxHeight
				);
		typedArray.recycle();
	}

	@Override
	public final void onMeasure(int widthSpec, int heightSpec) {
		if (maxHeight > 0) {
			// The parent's height spec is replaced by AT_MOST maxHeight, so with maxHeight 300 the
			// list is at most 300 px tall whatever the parent offers.
			heightSpec =
					MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthSpec, heightSpec);
	}
}
