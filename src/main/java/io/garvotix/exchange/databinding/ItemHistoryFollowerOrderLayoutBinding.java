package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ascendex.exchange.R;

/**
 * Views of item_history_follower_order_layout that HistoryFollowerOrderAdapter reaches; only the root is bound.
 */
public final class ItemHistoryFollowerOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemHistoryFollowerOrderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryFollowerOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_follower_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryFollowerOrderLayoutBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new ItemHistoryFollowerOrderLayoutBinding((LinearLayout) rootView);
  }
}
