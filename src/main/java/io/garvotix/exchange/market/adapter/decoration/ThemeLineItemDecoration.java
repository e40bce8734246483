/*
 * Draws a divider of one fixed color below RecyclerView rows. getItemOffsets reserves lineHeight
 * pixels under every child, and onDraw paints a rectangle into that gap for each attached child
 * except the last. Each rectangle runs from startMargin to the parent width minus endMargin.
 */
package io.garvotix.exchange.market.adapter.decoration;

import app.util.display.DisplayUtil;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import io.garvotix.exchange.core.BMApplication;

/**
 * 自定义线条
 **/
public class ThemeLineItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();

    /**
     * Used as raw pixels, while the two margins below are converted from dp.
     */
    public final int lineHeight;  //线条高度
    public final int startMargin;  //线条x
    public final int endMargin;    //结束x

    public ThemeLineItemDecoration() {
        // Uses the theme's edit-line color and a 1 px line, and goes through the three-argument
        // constructor, so both margins become 16 dp.
        this(BMApplication.getInstance().getResources().getColor(R.color.edited_text_line_color), 1);
    }

    /**
     * Only this constructor gives different margins: 16 dp at the start and none at the end, with
     * a fixed 1 px line.
     */
    public ThemeLineItemDecoration(int color) {
        paint.setColor(color);
        this.lineHeight = 1;
        this.startMargin = DisplayUtil.dpToPx(16);
        this.endMargin = DisplayUtil.dpToPx(0);
    }

    public ThemeLineItemDecoration(int color, int lineHeight) {
        this(color, lineHeight, 16);
    }

    public ThemeLineItemDecoration(int color, int lineHeight, int margin) {
        paint.setColor(color);
        this.lineHeight = lineHeight;
        this.startMargin = DisplayUtil.dpToPx(margin);
        this.endMargin = DisplayUtil.dpToPx(margin);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved under every child, even the one onDraw leaves without a line.
        outRect.bottom = lineHeight;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        int itemWidth = parent.getWidth() - endMargin;
        // The bound childCount - 1 skips the last attached child.
        for (int i = 0; i < childCount - 1; ++i) {
            View view = parent.getChildAt(i);
            float bottom = view.getBottom();
            // Despite its name, this is the lower edge of the line. For a child bottom of 200 and
            // lineHeight 1, the line fills y 200 to 201.
            float top = view.getBottom() + lineHeight;
            c.drawRect(startMargin, bottom, itemWidth, top, paint);
        }
    }
}
