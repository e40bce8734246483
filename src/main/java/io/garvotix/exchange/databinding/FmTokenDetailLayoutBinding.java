/*
 * Binds fm_token_detail_layout: a LinearLayout root holding a loading View, a PieChart, a
 * RecyclerView, an EmptyLayout and a TextView. inflate creates the root without attaching it, adds
 * it to parent when asked, and passes it to bind. bind looks up loading_view, pie_chart,
 * recycler_view, state_layout and tv_total in that order. It throws on the first one missing, so
 * every field of an instance it returns is non-null.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.github.mikephil.charting.charts.PieChart;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fm_token_detail_layout that TokenDetailFragment reaches.
 */
public final class FmTokenDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under loading_view is accepted.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the EmptyLayout found under state_layout, not under empty_layout as in the other list
   * bindings here.
   */
  @NonNull
  public final EmptyLayout stateLayout;

  @NonNull
  public final TextView tvTotal;

  public FmTokenDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull View loadingView,
      @NonNull PieChart pieChart, @NonNull RecyclerView recyclerView,
      @NonNull EmptyLayout stateLayout, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.pieChart = pieChart;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmTokenDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead, and bind would then search
    // parent rather than the new root.
    View root = inflater.inflate(R.layout.fm_token_detail_layout, parent, false);
    // Adding comes before bind, so the root is already in parent if bind throws. A true flag needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmTokenDetailLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      EmptyLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new FmTokenDetailLayoutBinding((LinearLayout) rootView, loadingView, pieChart,
          recyclerView, stateLayout, tvTotal);
    }
    // For example, if only tv_total is absent, four lookups succeed and the message ends in
    // id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
