/*
 * Supplies the balance screen's ViewPager2 with one page fragment per position, keeping the page
 * count supplied by the caller.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.garvotix.exchange.balance.ui.balance.option.OptionBalanceFragment;
import io.garvotix.exchange.balance.ui.balance.ralvovo.BalanceRalvoVoFragment;

/**
 * Page order is fixed: spot, leverage, futures, copy trading, financial, then mining for any later
 * position, and the options account last when it is shown. Tab titles must follow this same order.
 */
public final class BalancePagerAdapter extends FragmentStateAdapter {
    public final int itemCount;
    public final boolean withOptions;

    public BalancePagerAdapter(Fragment fragment, int itemCount, boolean withOptions) {
        super(fragment);
        this.itemCount = itemCount;
        this.withOptions = withOptions;
    }

    @Override
    public final Fragment createFragment(int position) {
        // This check runs before the switch so the options page takes the last slot. For example,
        // with itemCount 7 and withOptions true, positions 0 to 5 are the regular pages and
        // position 6 is options; with itemCount 6 and no options, position 5 is mining.
        if (withOptions && position == itemCount - 1) {
            return new OptionBalanceFragment();
        }
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new SpotAssetsListFragment();
                break;
            case 1:
                // The leverage and copy trading pages get an empty argument Bundle rather than
                // null arguments.
                Bundle leverageArgs = new Bundle();
                fragment = new LeverageAssetsListFragment();
                fragment.setArguments(leverageArgs);
                break;
            case 2:
                fragment = new BalanceFuturesFragment();
                break;
            case 3:
                Bundle ralvoVoArgs = new Bundle();
                fragment = new BalanceRalvoVoFragment();
                fragment.setArguments(ralvoVoArgs);
                break;
            case 4:
                fragment = new FinancialAccountListFragment();
                break;
            // Every position from 5 upward that the options check did not claim becomes a mining
            // page.
            default:
                fragment = new MiningAccountListFragment();
                break;
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The count is not derived from the switch, so it has to agree with the page order and
        // with the tab titles.
        return itemCount;
    }
}
