/*
 * Inflates trading_coin_drawer and gives typed access to its LinearLayout root and four children:
 * an EmptyLayout, an ImageView, a ViewPager2 and a TabLayout. There is no separate bind step.
 * inflate inflates without attaching and resolves empty_layout, iv_about_usd, nav_vp and
 * tab_layout in that order, throwing a NullPointerException that names the first absent id.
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

import io.garvotix.exchange.widget.EmptyLayout;

public final class TradingCoinDrawerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView aboutUsdImage;

  public final EmptyLayout emptyLayout;

  public final ViewPager2 viewPager;

  public final TabLayout tabLayout;

  /**
   * Takes emptyLayout before aboutUsdImage, the reverse of the field declarations.
   */
  public TradingCoinDrawerBinding(LinearLayout rootView,
      EmptyLayout emptyLayout, ImageView aboutUsdImage,
      ViewPager2 viewPager, TabLayout tabLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.aboutUsdImage = aboutUsdImage;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TradingCoinDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The root is never attached; parent, when non-null, only supplies LayoutParams, and the
    // caller must add the root itself.
    View rootView = inflater.inflate(R.layout.trading_coin_drawer, parent, false);
    // A missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_about_usd;
      ImageView aboutUsdImage = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsdImage == null) {
        break missingId;
      }

      // If empty_layout and iv_about_usd exist but nav_vp does not, id stays R.id.nav_vp and
      // tab_layout is not searched.
      id = R.id.nav_vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new TradingCoinDrawerBinding((LinearLayout) rootView, emptyLayout, aboutUsdImage,
          viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
