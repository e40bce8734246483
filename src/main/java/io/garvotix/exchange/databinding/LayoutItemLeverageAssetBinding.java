/*
 * Gives typed access to layout_item_leverage_asset: a LinearLayout root and the tv_asset,
 * tv_available and tv_borrowed TextViews. inflate builds the tree detached, attaches it to parent
 * on request, and hands it to bind. bind finds the children in that order and, at the first one
 * missing, throws a NullPointerException that names its resource.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of layout_item_leverage_asset that LeverageAssetDialogFragment reaches.
 */
public final class LayoutItemLeverageAssetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvBorrowed;

  public LayoutItemLeverageAssetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsset,
      @NonNull TextView tvAvailable, @NonNull TextView tvBorrowed) {
    this.rootView = rootView;
    this.tvAsset = tvAsset;
    this.tvAvailable = tvAvailable;
    this.tvBorrowed = tvBorrowed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLeverageAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind casts; parent, when non-null,
    // still provides LayoutParams.
    View root = inflater.inflate(R.layout.layout_item_leverage_asset, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLeverageAssetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // If tv_asset is found but tv_available is not, the block exits with id still
      // R.id.tv_available. tv_borrowed is then never searched, and the message names tv_available.
      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_borrowed;
      TextView tvBorrowed = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowed == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a LinearLayout.
      return new LayoutItemLeverageAssetBinding((LinearLayout) rootView, tvAsset, tvAvailable,
          tvBorrowed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
