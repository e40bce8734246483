/*
 * Builds a one-page pager for refund history. Its only page is an all-types
 * `InviteHistroyFragment` for the given page type, titled with the "all" string.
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

public class TabInviteRefundHistoryAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final InvitePageType pageType;

    public TabInviteRefundHistoryAdapter(FragmentManager fm, Context context, InvitePageType pageType) {
        super(fm);
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    public final Fragment getItem(int position) {
        // The position is ignored, which holds only because `getCount` returns 1.
        return InviteHistroyFragment.newInstance(InviteType.ALL, pageType);

    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Every position gets the same title, matching the single page.
        return context.getResources().getString(R.string.app_sort_all);
    }


    @Override
    public final int getCount() {
        return 1;
    }
}
