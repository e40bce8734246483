/*
 * Wraps a layout whose root is a SmartRefreshLayout and which holds a nested top view, a TabLayout
 * and a ViewPager2. bind looks up each required child below the given root in a fixed order. It
 * binds the top view through BalanceLayoutTopViewBinding.bind and builds the binding only when all
 * three are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The constructor just stores the references, and getRoot returns the same view that was
 * passed to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of balance_fragment_main that BalanceActivity reaches.
 */
public final class BalanceFragmentMainBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * A nested binding rather than a view: it comes from BalanceLayoutTopViewBinding.bind on the
   * child found under layout_top_view, so that child's own required views are checked at that
   * point and a failure there leaves this bind too.
   */
  @NonNull
  public final BalanceLayoutTopViewBinding layoutTopView;

  /**
   * Always the same object as rootView, because bind passes the one root view for both parameters.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  public BalanceFragmentMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull BalanceLayoutTopViewBinding layoutTopView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutTopView = layoutTopView;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceFragmentMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.layout_top_view;
      View layoutTopViewView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopViewView == null) {
        break missingId;
      }
      BalanceLayoutTopViewBinding layoutTopView = BalanceLayoutTopViewBinding.bind(layoutTopViewView);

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

      // The cast requires the layout root to be a SmartRefreshLayout.
      return new BalanceFragmentMainBinding((SmartRefreshLayout) rootView, layoutTopView,
          (SmartRefreshLayout) rootView, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
