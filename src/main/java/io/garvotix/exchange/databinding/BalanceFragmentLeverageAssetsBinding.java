package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * The root is a RelativeLayout holding the empty-state layout and the list. There is no inflate
 * method, so nothing checks these views exist.
 */
public final class BalanceFragmentLeverageAssetsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final EmptyLayout emptyLayout;

  public final RecyclerView recyclerView;

  public BalanceFragmentLeverageAssetsBinding(RelativeLayout rootView,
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
