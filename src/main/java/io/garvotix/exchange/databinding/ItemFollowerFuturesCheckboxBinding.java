package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only constructed directly: no inflate or bind exists, and the constructor does no lookups or
 * null checks.
 */
public final class ItemFollowerFuturesCheckboxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iconImage;

  public ItemFollowerFuturesCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the FrameLayout passed to the constructor.
    return rootView;
  }
}
