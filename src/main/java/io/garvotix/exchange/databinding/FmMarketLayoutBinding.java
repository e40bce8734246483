/*
 * Holds the LinearLayout root of fm_market_layout together with its pager, tab strip and search
 * text view, resolved by bind from an already inflated view. bind checks nav_vp, tab_layout and
 * tv_search in that order. It throws a NullPointerException naming the first absent ID, and
 * otherwise casts the root and builds the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.widget.viewpager.MyViewPager;

/**
 * Views of fm_market_layout that ActionConsumer reaches.
 */
public final class FmMarketLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyViewPager navVp;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvSearch;

  public FmMarketLayoutBinding(@NonNull LinearLayout rootView, @NonNull MyViewPager navVp,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.navVp = navVp;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmMarketLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.nav_vp;
      // The lookup's generic result is cast to MyViewPager at this assignment. A nav_vp view of
      // another class therefore throws ClassCastException here instead of being reported as
      // missing.
      MyViewPager navVp = ViewBindings.findChildViewById(rootView, id);
      if (navVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmMarketLayoutBinding((LinearLayout) rootView, navVp, tabLayout, tvSearch);
    }
    // The name comes from rootView's resources. A missing tv_search, for example, yields a message
    // ending in id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
