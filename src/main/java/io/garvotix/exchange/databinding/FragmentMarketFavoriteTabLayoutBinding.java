/*
 * Wraps three child views of an inflated favorites tab layout together with its LinearLayout root.
 * bind resolves iv_edit, market_vp and tab_layout in that order and builds the instance, or throws
 * a NullPointerException that names the first view it cannot find.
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

/**
 * Views of fragment_market_favorite_tab_layout that FavoriteTabFragment reaches.
 */
public final class FragmentMarketFavoriteTabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ViewPager2 marketVp;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Takes ivEdit before rootView, unlike the field order, so direct callers must pass arguments in
   * this order, as bind does.
   */
  public FragmentMarketFavoriteTabLayoutBinding(@NonNull ImageView ivEdit,
      @NonNull LinearLayout rootView, @NonNull ViewPager2 marketVp, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.marketVp = marketVp;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If the first two ids resolve but tab_layout does not, id is left at R.id.tab_layout when the
   * labeled block exits, and that name goes into the message.
   */
  @NonNull
  public static FragmentMarketFavoriteTabLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.market_vp;
      ViewPager2 marketVp = ViewBindings.findChildViewById(rootView, id);
      if (marketVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMarketFavoriteTabLayoutBinding(ivEdit, (LinearLayout) rootView, marketVp,
          tabLayout);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
