/*
 * Supplies the two fixed pages of MarginOrderListRecordActivity: page 0 is the order history list,
 * given symbol and category, and page 1 is the takeover records list, given only symbol.
 * getPageTitle returns matching titles for the same positions, and values are read from the
 * activity's fields each time a page is created.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ascendex.exchange.R;

public final class MarginOrderPagerAdapter extends FragmentPagerAdapter {
    public final MarginOrderListRecordActivity activity;

    public MarginOrderPagerAdapter(MarginOrderListRecordActivity activity, @NonNull FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        final MarginOrderListRecordActivity act = activity;
        // Any position other than 0 falls to the takeover page; getCount keeps positions to 0 and
        // 1.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("symbol", act.symbol);
            bundle.putString("category", act.category);
            fragment = new MarginOrderListRecordFragment();
            fragment.setArguments(bundle);
        } else {
            Bundle bundle = io.flutter.embedding.android.ScreenHelpers.bundleWith("symbol", act.symbol);
            fragment = new TakeoverHistoryListFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        MarginOrderListRecordActivity act = activity;
        // Titles follow the same position split as getItem, so the tabs line up with their pages.
        if (position == 0) {
            title = act.getResources().getString(R.string.app_trade_title_histroy_order);
        } else {
            title = act.getResources().getString(R.string.app_takeover_record);
        }
        return title;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
