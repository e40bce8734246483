/*
 * Maps each tab index of the futures contract detail pager to its title string, read from the host
 * fragment's resources. TabLayoutMediator calls onConfigureTab once per tab as it links the tabs
 * to the pager, so the order of cases must match the order of pages in the pager.
 */
package io.garvotix.exchange.balance.ui.future;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ContractDetailTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final FuturesContractDetailFragment fragment;

    public ContractDetailTabConfigurator(FuturesContractDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Indices 0, 1 and 2 get contract info, collateral info and funding rate history. Every
        // other index, including 3 and any larger or negative value, falls through to the
        // real-time funding rate title.
        if (position == 0) {
            tab.setText(fragment.getResources().getString(R.string.app_futures_contract_info));
        } else if (position == 1) {
            tab.setText(fragment.getResources().getString(R.string.app_futures_collateral_info));
        } else if (position == 2) {
            tab.setText(fragment.getResources().getString(R.string.app_futures_funding_rate_history));
        } else {
            tab.setText(fragment.getResources().getString(R.string.app_futures_realTime_funding_rate));
        }
    }
}
