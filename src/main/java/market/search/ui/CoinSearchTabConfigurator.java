/*
 * Labels the coin search tabs as a TabLayoutMediator attaches them. Position 0 gets the cash label
 * and every other position gets the futures label, so any extra tab would also read futures.
 */
package market.search.ui;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.market.ui.search.CoinSearchActivity;

public final class CoinSearchTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final CoinSearchActivity activity;

    public CoinSearchTabConfigurator(CoinSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        if (position == 0) {
            tab.setText(activity.getString(R.string.app_cash));
        } else {
            tab.setText(activity.getString(R.string.tab_futures));
        }
    }
}
