/*
 * Binds the chart screen layout. inflate builds the view tree from fragment_option_kline_layout,
 * and bind pulls out the chart view, its loading bar and the chart layout. The resulting object
 * keeps those references plus the LinearLayout root, so the owner can reach them without repeated
 * lookups.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.wk.chart.ChartLayout;
import com.wk.chart.ChartView;

/**
 * Views of fragment_option_kline_layout that OptionKlineFragment reaches.
 */
public final class FragmentOptionKlineLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChartView candleChart;

  @NonNull
  public final LinearLayout candleLoadingBar;

  @NonNull
  public final ChartLayout chartLayout;

  public FragmentOptionKlineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChartView candleChart, @NonNull LinearLayout candleLoadingBar,
      @NonNull ChartLayout chartLayout) {
    this.rootView = rootView;
    this.candleChart = candleChart;
    this.candleLoadingBar = candleLoadingBar;
    this.chartLayout = chartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater but with attachToRoot false, so the root's layout parameters are
   * created for that parent while attaching stays a separate step.
   */
  @NonNull
  public static FragmentOptionKlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_option_kline_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so bind receives a root that is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up candle_chart, then candle_loading_bar, then chart_layout. The first null result exits
   * the labeled block with id still set to that view's id.
   */
  @NonNull
  public static FragmentOptionKlineLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.candle_chart;
      ChartView candleChart = ViewBindings.findChildViewById(rootView, id);
      if (candleChart == null) {
        break missingId;
      }

      id = R.id.candle_loading_bar;
      LinearLayout candleLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (candleLoadingBar == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      ChartLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentOptionKlineLayoutBinding((LinearLayout) rootView, candleChart,
          candleLoadingBar, chartLayout);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
