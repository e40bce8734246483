/*
 * Holds typed references to the views of the fragment_data_analysis layout, whose root is a
 * NestedScrollView holding text views for profit figures, a tips image, a preference container, an
 * empty-state text and a pie chart. Both inflate overloads funnel into the three-argument form,
 * which inflates the layout resource and hands the root to bind. bind resolves eleven child ids in
 * a fixed order and builds the binding only if all are found. Otherwise it throws naming the first
 * absent id. getRoot returns the scroll view as the view to display.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentDataAnalysisBinding implements ViewBinding {
  /**
   * Unlike the other fields, these carry no nullness annotations, but bind constructs the binding
   * only after every lookup has returned a non-null view.
   */
  public final NestedScrollView rootView;

  public final ImageView ivPerformanceTips;

  public final TextView tvUpdateTime;

  public final TextView tvProfit;

  public final TextView tvProfitRate;

  public final TextView tvWinRate;

  public final TextView tvMaxReturn;

  public final TextView tvFollowerProfit;

  public final TextView tvFollowerAccountValue;

  /**
   * Typed as LinearLayout, so callers can add rows to it directly; the layout must put a
   * LinearLayout under preference_container or bind fails.
   */
  public final LinearLayout preferenceContainer;

  public final TextView tvPreferenceEmpty;

  public final PieChart pieChart;

  /**
   * Seven TextView parameters sit side by side, so a swap among them still compiles; their order
   * must match the field order used in bind.
   */
  public FragmentDataAnalysisBinding(NestedScrollView rootView, ImageView ivPerformanceTips, TextView tvUpdateTime, TextView tvProfit, TextView tvProfitRate, TextView tvWinRate, TextView tvMaxReturn, TextView tvFollowerProfit, TextView tvFollowerAccountValue, LinearLayout preferenceContainer, TextView tvPreferenceEmpty, PieChart pieChart) {
    this.rootView = rootView;
    this.ivPerformanceTips = ivPerformanceTips;
    this.tvUpdateTime = tvUpdateTime;
    this.tvProfit = tvProfit;
    this.tvProfitRate = tvProfitRate;
    this.tvWinRate = tvWinRate;
    this.tvMaxReturn = tvMaxReturn;
    this.tvFollowerProfit = tvFollowerProfit;
    this.tvFollowerAccountValue = tvFollowerAccountValue;
    this.preferenceContainer = preferenceContainer;
    this.tvPreferenceEmpty = tvPreferenceEmpty;
    this.pieChart = pieChart;
  }

  /**
   * With a null parent and no attaching, the inflated root's layout_ attributes have no parent to
   * build params against, so the caller must attach the view with params of its own.
   */
  public static FragmentDataAnalysisBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates lookup and checking to bind after inflating; parent is used only for layout params
   * unless attachToParent is true.
   */
  public static FragmentDataAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_data_analysis, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDataAnalysisBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so the block below the label sees the id of whichever
    // lookup broke out.
    missingId: {
      id = R.id.iv_performance_tips;
      ImageView ivPerformanceTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPerformanceTips == null) {
        break missingId;
      }
      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }
      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }
      id = R.id.tv_profit_rate;
      TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRate == null) {
        break missingId;
      }
      id = R.id.tv_win_rate;
      TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }
      id = R.id.tv_max_return;
      TextView tvMaxReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxReturn == null) {
        break missingId;
      }
      id = R.id.tv_follower_profit;
      TextView tvFollowerProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerProfit == null) {
        break missingId;
      }
      id = R.id.tv_follower_account_value;
      TextView tvFollowerAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerAccountValue == null) {
        break missingId;
      }
      id = R.id.preference_container;
      // A view of another class under preference_container throws ClassCastException at this
      // assignment instead of reaching the missing-id exception.
      LinearLayout preferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferenceContainer == null) {
        break missingId;
      }
      id = R.id.tv_preference_empty;
      TextView tvPreferenceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceEmpty == null) {
        break missingId;
      }
      id = R.id.pie_chart;
      // The pie chart is the eleventh and last lookup, so it is checked only after all ten earlier
      // ids have been found.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView; any other root class fails this cast after all eleven
      // children have been found.
      return new FragmentDataAnalysisBinding((NestedScrollView) rootView, ivPerformanceTips, tvUpdateTime, tvProfit, tvProfitRate, tvWinRate, tvMaxReturn, tvFollowerProfit, tvFollowerAccountValue, preferenceContainer, tvPreferenceEmpty, pieChart);
    }
    // For example, if tv_win_rate is missing after four successful lookups, id holds tv_win_rate
    // and the message ends in id/tv_win_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Narrows the return type to NestedScrollView, so callers get the scroll view without a cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
