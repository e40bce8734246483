package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_future_fill_order_histroy that FuturesFillOrderAdapter reaches; only the root is bound.
 */
public final class ItemFutureFillOrderHistroyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemFutureFillOrderHistroyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFutureFillOrderHistroyBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new ItemFutureFillOrderHistroyBinding((LinearLayout) rootView);
  }
}
