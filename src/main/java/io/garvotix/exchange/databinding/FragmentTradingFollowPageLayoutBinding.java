/*
 * Wraps fragment_trading_follow_page_layout: an ImageView, a ViewPager2 and a TabLayout under a
 * LinearLayout root. There is no inflate method, so callers inflate the layout themselves and pass
 * its root to bind. bind looks up the three children in that order and throws a
 * NullPointerException naming the first absent id.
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
 * Views of fragment_trading_follow_page_layout that DeferredActionRunnable reaches.
 */
public final class FragmentTradingFollowPageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Unlike the root-first order of the other bindings in this package, ivHistory comes before
   * rootView here, and bind passes its arguments in that order.
   */
  public FragmentTradingFollowPageLayoutBinding(@NonNull ImageView ivHistory,
      @NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.viewPager = viewPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradingFollowPageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // tabs is resolved last, after view_pager, the reverse of the order used for
      // fragment_trading_future_page_layout.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentTradingFollowPageLayoutBinding(ivHistory, (LinearLayout) rootView,
          viewPager, tabs);
    }
    // Every missing view raises the same exception type; only the resource name in the message
    // tells them apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
