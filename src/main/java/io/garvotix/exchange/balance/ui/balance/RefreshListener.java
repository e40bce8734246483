/*
 * Each callback casts target to the one screen type it serves, so an instance only works for the
 * callback that matches the screen it was built with. BalanceFragment uses it as a pull-to-refresh
 * listener, MiningAccountListFragment as a row child-click listener, and BalanceFuturesFragment as
 * the tab titler for a TabLayoutMediator.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.view.View;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.garvotix.exchange.balance.ui.farming.entity.MiningBalance;
import io.garvotix.exchange.balance.ui.farming.fragment.FarmingAddressDialogFragment;

/**
 * One listener for three wallet screens, acting on what [target] is: pulling the wallet page down
 * reloads the balances (BalanceFragment), tapping a mining row's address shows the mining address
 * sheet (MiningAccountListFragment), and the futures wallet's tabs get their titles
 * (BalanceFuturesFragment).
 */
public final class RefreshListener implements OnRefreshListener, OnItemChildClickListener,
        TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    public RefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        BalanceFragment fragment = (BalanceFragment) target;
        fragment.refreshUserBalance();
        // The reload is only started here, not awaited, so the pull-down indicator closes after
        // 800 ms whether or not the balances have arrived.
        refreshLayout.finishRefresh(800);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only the address view reacts; any other child click in the same row is ignored.
        if (view.getId() != R.id.tv_mining_address) {
            return;
        }
        MiningAccountListFragment fragment = (MiningAccountListFragment) target;
        MiningBalance balance = (MiningBalance) adapter.getItem(position);
        // The sheet goes on the fragment's child manager, so it belongs to that fragment's
        // lifecycle; the asset comes from the tapped row's item.
        FarmingAddressDialogFragment.newInstance(balance.getAsset())
                .show(fragment.getChildFragmentManager(), "FarmingAddressDialogFragment");
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        BalanceFuturesFragment fragment = (BalanceFuturesFragment) target;
        // Position 0 is titled positions and every other position assets, so a third tab would
        // also read assets.
        tab.setText(fragment.getString(position == 0 ? R.string.ba_balance_futures_positions : R.string.ba_balance_futures_assets));
    }
}
