/*
 * Keeps direct references to the option chart screen's back image, two text views and pager, so
 * callers need no repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind finds each required child by id and either returns a filled binding or throws, naming
 * the first view it could not find.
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

public final class ActivityOptionChartBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvLine;

  public final TextView tvCandle;

  public final ViewPager2 viewPager;

  public ActivityOptionChartBinding(LinearLayout rootView, ImageView ivBack, TextView tvLine, TextView tvCandle, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLine = tvLine;
    this.tvCandle = tvCandle;
    this.viewPager = viewPager;
  }

  public static ActivityOptionChartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters for the
   * root. The root is then added by hand, which means parent must be non-null whenever
   * attachToParent is true.
   */
  public static ActivityOptionChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_option_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOptionChartBinding bind(View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to that view. Reaching the
    // constructor therefore means all four views were found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }
      id = R.id.tv_candle;
      TextView tvCandle = ViewBindings.findChildViewById(rootView, id);
      if (tvCandle == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityOptionChartBinding((LinearLayout) rootView, ivBack, tvLine, tvCandle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
