package io.garvotix.exchange.widget;

import android.view.View;

import java.util.ArrayList;

/**
 * One row of an FlowLayout. Line width is the sum of the children's measured widths, and line
 * height is the tallest child's.
 */
public final class FlowLine {

    public final ArrayList views;//流布局中每一行的所有子元素
    public final FlowLayout flowLayout;
    public int lineWidth; //当前行的行宽
    public int lineHeight; //当前行的行高

    public FlowLine(FlowLayout layout) {
        this.flowLayout = layout;
        this.lineWidth = 0;
        this.lineHeight = 0;
        views = new ArrayList();
    }

    //给当前行增加一个view
    public final void addView(View view) {
        // Views must already be measured, since unmeasured views add zero width and height.
        views.add(view);
        lineWidth += view.getMeasuredWidth();
        int height = view.getMeasuredHeight();//获取当前view的高
        lineHeight = lineHeight < height ? height : lineHeight;//最终行高一定是该行中view高的最大值
    }
}
