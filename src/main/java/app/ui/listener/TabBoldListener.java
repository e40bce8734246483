/*
 * Makes a tab's name label fake-bold when the tab is selected and plain again when it is
 * unselected; reselecting a tab changes nothing.
 */
package app.ui.listener;

import android.widget.TextView;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

public final class TabBoldListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must have a custom view; only a missing tv_tab_name label inside it is
        // tolerated.
        TextView tab_tv = tab.getCustomView().findViewById(R.id.tv_tab_name);
        if (tab_tv != null) {
            tab_tv.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tab_tv = tab.getCustomView().findViewById(R.id.tv_tab_name);
        if (tab_tv != null) {
            tab_tv.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
