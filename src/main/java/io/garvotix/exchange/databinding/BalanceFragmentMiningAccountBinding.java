package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * The root is a scroll view wrapping the empty-state layout and the list. bind requires both views
 * and names the first one missing.
 */
public final class BalanceFragmentMiningAccountBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final EmptyLayout emptyLayout;

  public final RecyclerView recyclerView;

  public BalanceFragmentMiningAccountBinding(NestedScrollView rootView,
      EmptyLayout emptyLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BalanceFragmentMiningAccountBinding bind(View rootView) {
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

      // The cast requires the layout root to be a NestedScrollView.
      return new BalanceFragmentMiningAccountBinding((NestedScrollView) rootView, emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
