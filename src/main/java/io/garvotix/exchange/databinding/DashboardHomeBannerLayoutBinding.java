package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * A banner pager with its drawable indicator under a LinearLayout root. There is no inflate
 * method, so callers supply views they have already found.
 */
public final class DashboardHomeBannerLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BannerViewPager bannerViewPager;

  public final DrawableIndicator indicator;

  public DashboardHomeBannerLayoutBinding(LinearLayout rootView,
      BannerViewPager bannerViewPager, DrawableIndicator indicator) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.indicator = indicator;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
