/*
 * Holds typed references to the market screen's views, taken from a layout that was already
 * inflated and whose root is a LinearLayout. The static bind method looks up six children by
 * resource id in a fixed order. It then passes them and the cast root to the constructor, so every
 * instance bind returns has all fields set. No inflate method is offered, so callers inflate the
 * layout themselves and pass its root to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fragment_market that FragmentStateObserver reaches.
 */
public final class FragmentMarketBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept under its concrete root type so getRoot can
   * return it without a cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivAboutUsd;

  @NonNull
  public final ViewPager2 marketVp;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Typed as a plain View, so only View methods are available through this field unless the caller
   * casts it.
   */
  @NonNull
  public final View sortMenu;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentMarketBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
      @NonNull ImageView ivAboutUsd, @NonNull ViewPager2 marketVp,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull View sortMenu,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivAboutUsd = ivAboutUsd;
    this.marketVp = marketVp;
    this.smartRefresh = smartRefresh;
    this.sortMenu = sortMenu;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the ids in declaration order and stops at the first lookup that returns null. For
   * example, if empty_layout is found but iv_about_usd is not, the block exits with id set to
   * R.id.iv_about_usd, and the four later lookups never run.
   */
  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_about_usd;
      ImageView ivAboutUsd = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsd == null) {
        break missingId;
      }

      id = R.id.market_vp;
      ViewPager2 marketVp = ViewBindings.findChildViewById(rootView, id);
      if (marketVp == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.sort_menu;
      View sortMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortMenu == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMarketBinding((LinearLayout) rootView, emptyLayout, ivAboutUsd, marketVp,
          smartRefresh, sortMenu, tabLayout);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
