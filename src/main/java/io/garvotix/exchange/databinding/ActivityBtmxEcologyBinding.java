/*
 * Binds the views of the activity_btmx_ecology layout to typed final fields: a title bar with a
 * back image and two text views, a TabLayout and a ViewPager2, all under a LinearLayout root.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and throws at the first one that is absent, so an object it returns has every field
 * non-null. The fields are set once in the private constructor and do not change afterwards.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_btmx_ecology.
 */
public final class ActivityBtmxEcologyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the inflated root to LinearLayout,
   * so a layout whose root is another type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvTrade;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityBtmxEcologyBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, TextView tvTrade, TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvTrade = tvTrade;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBtmxEcologyBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is created without layout params from any
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityBtmxEcologyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, even when attaching, so the parent only supplies layout
    // params. The add itself is done by addView below, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_btmx_ecology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityBtmxEcologyBinding bind(View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path after it. id is
    // assigned before each lookup, so it still holds the failing id there. For example, if
    // tv_title and tv_trade are both absent, tv_title is reported because it is checked first.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBtmxEcologyBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, tvTrade, tabLayout, viewPager);
    }
    // getResourceName turns the int id into its full resource name (package:type/entry), so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
