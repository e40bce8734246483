/*
 * Builds the three-tab pager for rebate history, in the order all, cash and futures. Each tab is a
 * broker-style `InviteHistroyFragment` made from its `InviteType`, the shared page type and the
 * contributions flag. Titles are fixed strings with no counts.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;

public class TabInviteRebateHistoryAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final InvitePageType pageType;
    /**
     * Passed unchanged to every tab's fragment, so all three tabs show or hide contributions
     * together.
     */
    public final boolean hideContributions;

    public TabInviteRebateHistoryAdapter(FragmentManager fm, Context context,
                                         InvitePageType pageType,
                                         boolean hideContributions) {
        super(fm);
        this.context = context;
        this.pageType = pageType;
        this.hideContributions = hideContributions;
    }

    @Override
    public final Fragment getItem(int position) {

        // The positions follow the same order as the titles below. Every position from 2 up yields
        // the futures fragment.
        if (position == 0) {
            return InviteHistroyFragment.newBrokerInstance(InviteType.ALL, pageType,
                    hideContributions);
        } else if (position == 1) {
            return InviteHistroyFragment.newBrokerInstance(InviteType.CASH, pageType,
                    hideContributions);
        } else {
            return InviteHistroyFragment.newBrokerInstance(InviteType.FUTURES, pageType,
                    hideContributions);
        }

    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.app_sort_all);
        } else if (position == 1) {
            return context.getResources().getString(R.string.app_staking_cash);
        } else {

            return context.getResources().getString(R.string.app_tab_futures);
        }
    }


    @Override
    public final int getCount() {
        // Matches the three branches of `getItem` and `getPageTitle`.
        return 3;
    }
}
