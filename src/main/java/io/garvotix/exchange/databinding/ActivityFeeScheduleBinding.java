/*
 * Binds activity_fee_schedule, whose root is a CoordinatorLayout, with a content LinearLayout, a
 * toolbar, a rate guide text, a NestedScrollView, a scroll content layout and two included
 * sections. bind finds each plain view by id. For the coin_margin and futures includes it finds
 * the include's root and delegates to that layout's own binding class, storing the nested bindings
 * as fields. inflate builds the tree and goes through bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Futures fees of the user's level with any discount, and the 30-day volume and holding.
 */
public final class ActivityFeeScheduleBinding implements ViewBinding {
  /**
   * A CoordinatorLayout, unlike the LinearLayout roots of the other bindings; bind casts the root
   * to this type.
   */
  private final CoordinatorLayout rootView;

  public final LinearLayout contentLayout;

  public final Toolbar toolbar;

  public final TextView tvRateGuide;

  public final NestedScrollView scrollView;

  public final LinearLayout scrollContent;

  /**
   * Nested binding for the coin_margin include; its views are reached through this object, not as
   * fields of this class.
   */
  public final LayoutFeeScheduleCoinMarginBinding coinMargin;

  public final LayoutFeeScheduleFuturesBinding futures;

  private ActivityFeeScheduleBinding(CoordinatorLayout rootView, LinearLayout contentLayout, Toolbar toolbar, TextView tvRateGuide, NestedScrollView scrollView, LinearLayout scrollContent, LayoutFeeScheduleCoinMarginBinding coinMargin, LayoutFeeScheduleFuturesBinding futures) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tvRateGuide = tvRateGuide;
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
    this.coinMargin = coinMargin;
    this.futures = futures;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityFeeScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeeScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached: parent, when given, only supplies layout params, and addView attaches
    // it afterwards.
    View root = inflater.inflate(R.layout.activity_fee_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityFeeScheduleBinding bind(View rootView) {
    int id;
    missingId: {
      // content_layout is the first lookup, so it is reported even when toolbar is also missing.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_rate_guide;
      TextView tvRateGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvRateGuide == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The include is matched by its id as a plain View and then handed to the nested bind. A
      // failure inside that bind propagates from there, before futures is looked up.
      id = R.id.coin_margin;
      View coinMarginView = ViewBindings.findChildViewById(rootView, id);
      if (coinMarginView == null) {
        break missingId;
      }
      LayoutFeeScheduleCoinMarginBinding coinMargin = LayoutFeeScheduleCoinMarginBinding.bind(coinMarginView);

      // Checked only after coinMargin bound successfully, so a broken coin margin section is
      // reported ahead of a missing futures include.
      id = R.id.futures;
      View futuresView = ViewBindings.findChildViewById(rootView, id);
      if (futuresView == null) {
        break missingId;
      }
      LayoutFeeScheduleFuturesBinding futures = LayoutFeeScheduleFuturesBinding.bind(futuresView);

      // The root must be a CoordinatorLayout for this cast; a different root type throws
      // ClassCastException.
      return new ActivityFeeScheduleBinding((CoordinatorLayout) rootView, contentLayout, toolbar, tvRateGuide, scrollView, scrollContent, coinMargin, futures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
