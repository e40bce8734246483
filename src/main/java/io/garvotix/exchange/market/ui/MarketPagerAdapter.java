/*
 * Supplies the five market pages by position: favorites, plates, quote markets, futures and ETFs.
 * Each page is a new fragment with a Bundle of arguments; only the plate page puts a value in it.
 */
package io.garvotix.exchange.market.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.etf.market.EtfTabFragment;
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment;
import io.garvotix.exchange.market.ui.futures.FutureMarketFragment;
import io.garvotix.exchange.market.ui.plate.PlateFragment;

public final class MarketPagerAdapter extends FragmentStatePagerAdapter {

    public MarketPagerAdapter(FragmentManager fm) {
        // With this behavior only the visible page reaches resumed; the others stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions 0 to 3 map to fixed pages, and any position of 4 or more gets the ETF page.
        if (position == 0) {
            return FavoriteTabFragment.newInstance();
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            Fragment fragment = new PlateFragment();
            fragment.setArguments(bundle);
            // PlateFragment reads its list type from this "marketType" key.
            bundle.putSerializable("marketType", MarketType.PLATE);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 2) {
            Bundle bundle = new Bundle();
            Fragment fragment = new MarketTabFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 3) {
            Bundle bundle = new Bundle();
            Fragment fragment = new FutureMarketFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else {
            Bundle bundle = new Bundle();
            Fragment fragment = new EtfTabFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override public final int getCount() {
        // Must match the branches of getItem and the tabs shown by MarketFragment.
        return 5;
    }
}
