package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * The root is a scroll view wrapping the empty-state layout and the list. It is built only through
 * the constructor, with no lookup checks.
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
}
