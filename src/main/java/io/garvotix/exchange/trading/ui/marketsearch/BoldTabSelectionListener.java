/*
 * Shows the selected tab's label in fake bold and returns it to normal weight when the tab is
 * deselected. Both callbacks walk the same null-guarded chain: tab, then its custom view, then the
 * tv_tab_name text view. Tabs without a custom view or without that id are silently ignored, and
 * reselecting a tab changes nothing.
 */
package io.garvotix.exchange.trading.ui.marketsearch;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

public final class BoldTabSelectionListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView;
        TextView tabName;
        Paint paint = tab != null
                && (customView = tab.getCustomView()) != null
                && (tabName = customView.findViewById(R.id.tv_tab_name)) != null
                ? tabName.getPaint() : null;
        if (paint != null) paint.setFakeBoldText(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView;
        TextView tabName;
        Paint paint = tab != null
                && (customView = tab.getCustomView()) != null
                && (tabName = customView.findViewById(R.id.tv_tab_name)) != null
                ? tabName.getPaint() : null;
        if (paint != null) paint.setFakeBoldText(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
