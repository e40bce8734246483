/*
 * Labels each tab built by TabLayoutMediator with the string at the tab's position in the title
 * array.
 */
package io.garvotix.exchange.balance.ui.balance;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public TabTitleStrategy(String[] titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position indexes the array directly, so the titles must cover every page and follow
        // the pager's page order.
        tab.setText(titles[position]);
    }
}
