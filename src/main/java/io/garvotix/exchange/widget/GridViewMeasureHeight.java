package io.garvotix.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView inside a scrolling page: it measures to the full height of all its rows instead of
 * scrolling itself.
 */
public class GridViewMeasureHeight extends GridView {

    public GridViewMeasureHeight(Context context) {
        super(context);
    }

    public GridViewMeasureHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewMeasureHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
