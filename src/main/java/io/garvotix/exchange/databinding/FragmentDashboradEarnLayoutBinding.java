/*
 * Holds typed references to the views of the fragment_dashborad_earn_layout layout: a banner
 * pager, its drawable indicator, a SmartRefreshLayout and a Toolbar under a LinearLayout root.
 * Only bind is offered, so the caller inflates the layout and passes its root. bind looks up the
 * four children by id in order and either returns a full binding or throws naming the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Views of fragment_dashborad_earn_layout that DashBoardEarnFragment reaches.
 */
public final class FragmentDashboradEarnLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPage;

  @NonNull
  public final DrawableIndicator indicatorView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The four children have distinct types, so a misordered argument list fails to compile rather
   * than crossing fields.
   */
  public FragmentDashboradEarnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerViewPage, @NonNull DrawableIndicator indicatorView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.bannerViewPage = bannerViewPage;
    this.indicatorView = indicatorView;
    this.smartRefresh = smartRefresh;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboradEarnLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.banner_view_page;
      // The banner pager is looked up first, so its absence is reported even if the indicator,
      // refresh layout and toolbar are missing too.
      BannerViewPager bannerViewPage = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPage == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      DrawableIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The variable is the androidx appcompat Toolbar, so a platform android.widget.Toolbar under
      // tool_bar fails with ClassCastException at this assignment.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDashboradEarnLayoutBinding((LinearLayout) rootView, bannerViewPage,
          indicatorView, smartRefresh, toolBar);
    }
    // If indicator_view is missing, id holds that id here, the banner pager found earlier is
    // dropped, and the message names indicator_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
