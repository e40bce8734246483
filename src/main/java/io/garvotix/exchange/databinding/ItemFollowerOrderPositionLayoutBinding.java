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
 * Views of item_follower_order_position_layout that FollowerOrderAdapter reaches; only the root is bound.
 */
public final class ItemFollowerOrderPositionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemFollowerOrderPositionLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerOrderPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follower_order_position_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerOrderPositionLayoutBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new ItemFollowerOrderPositionLayoutBinding((LinearLayout) rootView);
  }
}
