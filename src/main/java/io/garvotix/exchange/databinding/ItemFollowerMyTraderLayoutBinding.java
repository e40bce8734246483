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
 * Views of item_follower_my_trader_layout that MyFollowerTraderAdapter reaches; only the root is bound.
 */
public final class ItemFollowerMyTraderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemFollowerMyTraderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerMyTraderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follower_my_trader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerMyTraderLayoutBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new ItemFollowerMyTraderLayoutBinding((LinearLayout) rootView);
  }
}
