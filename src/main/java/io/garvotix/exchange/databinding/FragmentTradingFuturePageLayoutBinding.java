/*
 * Holds the fragment_trading_future_page_layout views, an ImageView, a TabLayout and a ViewPager2,
 * beneath a LinearLayout root. inflate creates the tree with the given parent for LayoutParams and
 * adds it to that parent only when attachToParent is true, then passes it to bind. bind resolves
 * iv_history, tabs and view_pager in that order. It returns a binding only if all three exist and
 * otherwise throws with the first missing id's name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_trading_future_page_layout that DeferredActionRunnable reaches.
 */
public final class FragmentTradingFuturePageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentTradingFuturePageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHistory, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradingFuturePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_trading_future_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradingFuturePageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // iv_history is checked before tabs and view_pager, so it is the one reported whenever it is
      // absent.
      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentTradingFuturePageLayoutBinding((LinearLayout) rootView, ivHistory, tabs,
          viewPager);
    }
    // getResourceName turns the int id back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
