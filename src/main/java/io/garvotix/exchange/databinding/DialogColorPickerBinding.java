package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds non-null, final references to the root and the color list. Both are fixed at construction.
 */
public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView colorList;

  public DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView colorList) {
    this.rootView = rootView;
    this.colorList = colorList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
