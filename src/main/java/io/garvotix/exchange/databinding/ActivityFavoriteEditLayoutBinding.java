/*
 * Binds activity_favorite_edit_layout: a back image, a ViewPager2, a TabLayout and a completion
 * text under a LinearLayout root. The single inflate overload always inflates without a parent and
 * hands the tree to bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first missing one.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_favorite_edit_layout that FavoriteEditedActivity reaches.
 */
public final class ActivityFavoriteEditLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 marketVp;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * If a view with id tv_complete exists but is not a TextView, bind throws ClassCastException at
   * the assignment instead of the missing-view error.
   */
  @NonNull
  public final TextView tvComplete;

  public ActivityFavoriteEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ViewPager2 marketVp, @NonNull TabLayout tabLayout,
      @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.marketVp = marketVp;
    this.tabLayout = tabLayout;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container. No
    // overload attaches the root, so the caller adds it, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_favorite_edit_layout, null, false));
  }

  @NonNull
  public static ActivityFavoriteEditLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // market_vp is looked up before tab_layout, so if both are absent the error names market_vp.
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

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityFavoriteEditLayoutBinding((LinearLayout) rootView, ivBack, marketVp,
          tabLayout, tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
