package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of view_bsc_sell_max_tips; only the root is bound.
 */
public final class ViewBscSellMaxTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewBscSellMaxTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBscSellMaxTipsBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new ViewBscSellMaxTipsBinding((LinearLayout) rootView);
  }
}
