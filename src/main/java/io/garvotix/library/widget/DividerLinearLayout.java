package io.garvotix.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.balance.observer.ClickDispatcher;
import app.res.ResourceTags;

/**
 * A vertical list without recycling for short lists inside scrolling pages: each row of the
 * adapter is added as a child, with the layout's divider drawn between rows. A tap on a row
 * reaches onItemClickListener with the row's position.
 */
public class DividerLinearLayout extends LinearLayout {

    public AdapterView.OnItemClickListener onItemClickListener;

    public DividerLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Replaces the rows with those of the adapter.
     */
    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        if (adapter == null) return;
        for (int position = 0; position < adapter.getCount(); position++) {
            View row = adapter.getView(position, null, this);
            row.setTag(ResourceTags.tag_pos, position);
            // Any kind without its own branch in ClickDispatcher reports the row position here.
            row.setOnClickListener(new ClickDispatcher(this, 99));
            addView(row);
        }
    }
}
