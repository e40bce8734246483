/*
 * Binds six child views of fragment_funding_rate_history: a search view, a text view, a frame, a
 * refresh layout, a list and an empty-state view. The root must be a LinearLayout. The constructor
 * is private, so instances come only from bind, either directly or through inflate. bind checks
 * each id in a fixed order and throws, naming the first one absent. The one-argument inflate
 * delegates with no parent and no attaching.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.EdFuturesSearch;

/**
 * Futures collateral assets with their discount and conversion factors.
 */
public final class FragmentFundingRateHistoryBinding implements ViewBinding {
  /**
   * This field is private, so the root is read only through getRoot, while the children are public
   * fields.
   */
  private final LinearLayout rootView;

  public final EdFuturesSearch searchView;

  public final TextView tvRateInterval;

  /**
   * bind checks only that list_container exists as a FrameLayout, not that refresh_layout or
   * recycler_view sit inside it.
   */
  public final FrameLayout listContainer;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final EmptyLayout stateView;

  /**
   * The constructor is private, so a binding never exists without all six lookups having
   * succeeded.
   */
  private FragmentFundingRateHistoryBinding(LinearLayout rootView, EdFuturesSearch searchView, TextView tvRateInterval, FrameLayout listContainer, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyLayout stateView) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.tvRateInterval = tvRateInterval;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container, and nothing is attached.
   */
  public static FragmentFundingRateHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFundingRateHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below is the single, optional
    // attach step.
    View root = inflater.inflate(R.layout.fragment_funding_rate_history, parent, false);
    if (attachToParent) {
      // This needs a non-null parent. A null parent is only valid together with attachToParent
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FragmentFundingRateHistoryBinding bind(View rootView) {
    // Declared before the block so the error path after it can read the id that was set last.
    int id;
    // A failed check breaks out of this block and skips the return.
    missingId: {
      id = R.id.search_view;
      // findChildViewById is generic, so this assignment requires the view under search_view to be
      // an EdFuturesSearch. A different class throws ClassCastException here.
      EdFuturesSearch searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_rate_interval;
      TextView tvRateInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvRateInterval == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last lookup. If state_view alone is missing, the first five checks pass and
      // the message names it.
      id = R.id.state_view;
      EmptyLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException when the root is not a LinearLayout, even
      // though every child was found.
      return new FragmentFundingRateHistoryBinding((LinearLayout) rootView, searchView, tvRateInterval, listContainer, refreshLayout, recyclerView, stateView);
    }
    // Reached only by a break. getResourceName turns the saved id into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
