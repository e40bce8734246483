/*
 * Inflates fm_draw_market_layout and holds its LinearLayout root along with an ImageView, a
 * ViewPager2 and a TabLayout found by id. Only inflate runs the lookups. It checks iv_about_usd,
 * nav_vp and tab_layout in that order and throws on the first one absent, so an instance it
 * returns carries all three views non-null. The constructor runs no checks of its own.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

public final class FmDrawMarketLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView aboutUsdIcon;

    public final ViewPager2 navPager;

    public final TabLayout tabLayout;

    /**
     * Parameter order differs from field order: the icon comes before the root.
     */
    public FmDrawMarketLayoutBinding(ImageView aboutUsdIcon, LinearLayout rootView,
            ViewPager2 navPager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.aboutUsdIcon = aboutUsdIcon;
        this.navPager = navPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FmDrawMarketLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the new view is not added to parent; parent only supplies
        // layout params, and the caller must add getRoot() itself.
        View rootView = inflater.inflate(R.layout.fm_draw_market_layout, parent, false);
        int id;
        missingId: {
            id = R.id.iv_about_usd;
            ImageView aboutUsdIcon = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsdIcon == null) {
                break missingId;
            }

            id = R.id.nav_vp;
            ViewPager2 navPager = ViewBindings.findChildViewById(rootView, id);
            if (navPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new FmDrawMarketLayoutBinding(aboutUsdIcon, (LinearLayout) rootView, navPager,
                    tabLayout);
        }
        // Reached only through a break. id still holds the last id assigned, so a missing pager
        // gives a message naming nav_vp, in the form package:id/nav_vp produced by
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
