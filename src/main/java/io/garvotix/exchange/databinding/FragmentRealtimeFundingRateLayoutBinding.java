/*
 * Holds the views of an inflated fragment_realtime_funding_rate_layout, whose root is a
 * LinearLayoutCompat: an empty-state layout, a RecyclerView and a SmartRefreshLayout. bind is the
 * only static factory here. It resolves the three views in that order and builds the instance, or
 * throws naming the first id it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fragment_realtime_funding_rate_layout that ResultObserver reaches.
 */
public final class FragmentRealtimeFundingRateLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so the cast in bind fails if the root is a plain LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public FragmentRealtimeFundingRateLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * If empty_layout and recycler_view resolve but smart_refresh_layout does not, id holds
   * R.id.smart_refresh_layout when the block exits, and the message names it.
   */
  @NonNull
  public static FragmentRealtimeFundingRateLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new FragmentRealtimeFundingRateLayoutBinding((LinearLayoutCompat) rootView,
          emptyLayout, recyclerView, smartRefreshLayout);
    }
    // Reached only through a break. The full resource name points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
