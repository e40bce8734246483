/*
 * Lays children out left to right in wrapped rows. onMeasure sums row widths and heights to size
 * the view. onLayout repeats the same wrap test to split the visible children into rows, records
 * each row's children, height and width in the shared lists, then places them. Row alignment comes
 * from the flowGravity attribute, flipped for right-to-left locales, and every row after the first
 * is set rowSpacing lower.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;
import app.datetime.DensityUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {
	/**
	 * -1 aligns rows left, 0 centres them and 1 aligns them right.
	 */
	public final int gravity;
	public int rowSpacing = 0;
	/**
	 * Rebuilt on every onLayout: allLines holds one child list per row, and lineHeights and
	 * lineWidths hold the tallest child and the summed width of that row at the same index,
	 * margins included.
	 */
	public final ArrayList allLines = new ArrayList<>();
	public final ArrayList lineHeights = new ArrayList<>();
	public final ArrayList lineWidths = new ArrayList<>();
	public List currentLine = new ArrayList<>();

	public FlowLayout(Context context) {
		this(context, (AttributeSet) null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TagFlowLayout);
		// gravity: -1 left, 0 center, 1 right
		int gravity = a.getInt(R.styleable.TagFlowLayout_flowGravity, -1);
		// Falls back to 8 dp, converted to pixels by DensityUtils2.dpToPx, when the attribute is
		// unset.
		this.rowSpacing = (int) a.getDimension(R.styleable.TagFlowLayout_flowRowSpacing, DensityUtils2.dpToPx(8.0F));
		// in right-to-left locales left becomes right and everything else becomes left
		if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
				== View.LAYOUT_DIRECTION_RTL) {
			gravity = gravity == -1 ? 1 : -1;
		}
		this.gravity = gravity;
		a.recycle();
	}


	@Override
	public final LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	public final LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		// 制流式布局
		// 1按照设定宽度循环遍历child
		allLines.clear();
		lineHeights.clear();
		lineWidths.clear();
		currentLine.clear();
		int viewWidth = getWidth(); // 设定的宽度
		int currentLineWidth = 0;
		int lineHeight = 0;
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();
			// A child that would overflow the width inside the padding closes the current row; if
			// the first visible child is already too wide, the row it closes is empty, with height
			// 0.
			if (currentLineWidth + cWidth + cParams.leftMargin + cParams.rightMargin >
					viewWidth - getPaddingLeft() - getPaddingRight()) {
				lineHeights.add(lineHeight);
				allLines.add(currentLine);
				lineWidths.add(currentLineWidth);
				lineHeight = cHeight + cParams.topMargin + cParams.bottomMargin;
				currentLineWidth = 0;
				currentLine = new ArrayList<>();
			}
			currentLineWidth += cWidth + cParams.leftMargin + cParams.rightMargin;
			lineHeight = Math.max(lineHeight, cHeight + cParams.topMargin + cParams.bottomMargin);
			currentLine.add(child);
		}
		// The last row is never closed inside the loop, so it is recorded here; with no visible
		// children this adds a single empty row.
		lineHeights.add(lineHeight);
		lineWidths.add(currentLineWidth);
		allLines.add(currentLine);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineNum = allLines.size();
		for (int i = 0; i < lineNum; i++) {
			currentLine = (List) allLines.get(i);
			lineHeight = (Integer) lineHeights.get(i);
			currentLineWidth = (Integer) lineWidths.get(i);
			switch (gravity) {
				case 0: // center
					// Centre: for viewWidth 300, paddingLeft 10 and a 200 px row, left is 10 + 50
					// = 60.
					left = getPaddingLeft() + (viewWidth - currentLineWidth) / 2;
					break;
				case -1: // left
					left = getPaddingLeft();
					break;
				case 1: // right
					// Right: for viewWidth 300, both paddings 10 and a 200 px row, left is 300 -
					// 210 - 10 = 80; the row list is reversed, so its last child is placed first.
					left = viewWidth - (currentLineWidth + getPaddingLeft()) - getPaddingRight();
					Collections.reverse(currentLine);
			}
			for (int j = 0; j < currentLine.size(); j++) {
				View child = (View) currentLine.get(j);
				if (child.getVisibility() == GONE) continue;
				MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
				int lc = left + params.leftMargin;
				// Centres the child vertically in its row; rows after the first add rowSpacing
				// here and again when top advances, so row i starts i times rowSpacing below the
				// summed heights of the rows before it.
				int tc = top + (lineHeight - child.getMeasuredHeight()) / 2 + params.topMargin +
								 (i == 0 ? 0 : rowSpacing);
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				child.layout(lc, tc, rc, bc);
				left += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
			}
			top += lineHeight + (i == 0 ? 0 : rowSpacing);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 自执行measure
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = 0;
		int height = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				// When the last child is GONE, the final row's totals are added here, because the
				// check at the end of the loop is skipped.
				if (i == cCount - 1) {
					width = Math.max(lineWidth, width);
					height += lineHeight;
				}
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
			int childHeight = child.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;
			if (lineWidth + childWidth > measureWidth - getPaddingLeft() - getPaddingRight()) {
				width = Math.max(width, lineWidth);
				lineWidth = childWidth;
				height += lineHeight;
				// Each wrapped row carries rowSpacing in its height, so only the first row is
				// counted without it. Example: three children 100 px wide and 40 px tall in 250 px
				// with rowSpacing 8 give rows 200 and 100 px wide, a height of 40 + 48 = 88 and a
				// width of 200.
				lineHeight = childHeight + rowSpacing;
			} else {
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			if (i == cCount - 1) {
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}
		}
		// The summed size plus padding is used only when the spec is not EXACTLY; an EXACTLY spec
		// keeps its own size.
		setMeasuredDimension(
				widthMode == MeasureSpec.EXACTLY ? measureWidth : getPaddingLeft() + width +
																				  getPaddingRight(),
				heightMode == MeasureSpec.EXACTLY ? measureHeight : getPaddingTop() + height +
																					getPaddingBottom()
								);
	}

}
