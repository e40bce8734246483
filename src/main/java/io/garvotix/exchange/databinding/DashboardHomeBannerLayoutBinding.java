/*
 * Binds layout dashboard_home_banner_layout. inflate inflates against parent without attaching,
 * adds the root to parent when asked, then hands it to bind, which requires banner_view_pager and
 * indicator and throws naming whichever is missing first.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * A banner pager with its drawable indicatorView under a LinearLayout root.
 */
public final class DashboardHomeBannerLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * From banner_view_pager; the field name does not match the id.
   */
  public final BannerViewPager bannerPage;

  /**
   * From id indicator.
   */
  public final DrawableIndicator indicatorView;

  public DashboardHomeBannerLayoutBinding(LinearLayout rootView,
      BannerViewPager bannerPage, DrawableIndicator indicatorView) {
    this.rootView = rootView;
    this.bannerPage = bannerPage;
    this.indicatorView = indicatorView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DashboardHomeBannerLayoutBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.banner_view_pager;
      BannerViewPager bannerPage = ViewBindings.findChildViewById(rootView, id);
      if (bannerPage == null) {
        break missingId;
      }

      id = R.id.indicator;
      DrawableIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; bind also accepts a root inflated elsewhere as long
      // as it holds both ids.
      return new DashboardHomeBannerLayoutBinding((LinearLayout) rootView, bannerPage, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DashboardHomeBannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_home_banner_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent false it may be null.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes with the root already
    // inside parent.
    return bind(root);
  }
}
