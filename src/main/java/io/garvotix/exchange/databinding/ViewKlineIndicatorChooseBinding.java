package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewKlineIndicatorChooseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView indicatorList;

  /**
   * There is no bind method, so the caller supplies indicatorList directly. Nothing here checks
   * that it belongs to rootView.
   */
  public ViewKlineIndicatorChooseBinding(ConstraintLayout rootView,
      RecyclerView indicatorList) {
    this.rootView = rootView;
    this.indicatorList = indicatorList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
