/*
 * Wraps the activity_futures_calculator layout, giving typed references to a back icon, a title, a
 * TabLayout and a ViewPager2 under a LinearLayout root. Both inflate overloads build the tree and
 * pass the root to bind, which looks up the four ids in order and throws a NullPointerException
 * naming the first one absent.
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

public final class ActivityFuturesCalculatorBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public ActivityFuturesCalculatorBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static ActivityFuturesCalculatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFuturesCalculatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root. When attachToParent is
    // true, parent must be non-null and receives the root as its last child before bind runs.
    View root = inflater.inflate(R.layout.activity_futures_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFuturesCalculatorBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that lookup's id, so if tab_layout and
    // view_pager are both absent, the message names tab_layout, the one tried first.
    missingId: {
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
      return new ActivityFuturesCalculatorBinding((LinearLayout) rootView, ivBack, tvTitle, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
