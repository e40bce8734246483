/*
 * Builds the three-tab pager for invitee history, in the fixed order all, traded and not traded.
 * Each tab gets a new `InviteHistroyFragment` built from its `InviteType` and the shared page
 * type. Tab titles add counts in parentheses only when `tradedCount` is non-empty, and the
 * not-traded count is worked out from both counts.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;

public class TabInviteHistoryAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final InvitePageType pageType;

    /**
     * These two counts are kept as strings for display. When `tradedCount` is non-empty, both must
     * parse as integers for the third title.
     */
    public final String totalCount;
    public final String tradedCount;

    public TabInviteHistoryAdapter(FragmentManager fm, Context context, InvitePageType pageType, String totalCount, String tradedCount) {
        super(fm);
        this.context = context;
        this.pageType = pageType;
        this.totalCount = totalCount;
        this.tradedCount = tradedCount;
    }

    @Override
    public final Fragment getItem(int position) {

        // The positions must follow the same order as `getPageTitle`. Every position from 2 up
        // falls through to the not-traded fragment.
        if (position == 0) {
            return InviteHistroyFragment.newInstance(InviteType.ALL, pageType);
        } else if (position == 1) {
            return InviteHistroyFragment.newInstance(InviteType.TRADED, pageType);
        } else {
            return InviteHistroyFragment.newInstance(InviteType.NOTTRADE, pageType);
        }

    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.app_sort_all);

        } else if (position == 1) {
            // An empty traded count leaves the plain title without any number.
            if (TextUtils.isEmpty(tradedCount)) {
                return context.getResources().getString(R.string.app_invite_has_traded);
            } else {
                return context.getResources().getString(R.string.app_invite_has_traded) + "(" + tradedCount + ")";
            }
        } else {

            if (TextUtils.isEmpty(tradedCount)) {
                return context.getResources().getString(R.string.app_invite_not_trade);
            } else {
                // The not-traded count is the total minus the traded count. For example, a total
                // of "10" with "4" traded gives "(6)".
                int noTrade = Integer.parseInt(totalCount) - Integer.parseInt(tradedCount);
                return context.getResources().getString(R.string.app_invite_not_trade) + "(" + noTrade + ")";
            }
        }
    }


    @Override
    public final int getCount() {
        // The three tabs matched by the branches of `getItem` and `getPageTitle`.
        return 3;
    }
}
