/*
 * Wraps one inflated item_options_history tree with final, typed references to its root
 * LinearLayout, one ImageView and eight TextViews. inflate creates the tree and passes it to bind.
 * bind resolves the nine children in declaration order and builds the binding only when every one
 * is present. The first absent id ends the lookups with a NullPointerException that carries that
 * id's resource name, so a caller never receives a binding with a null field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_options_history that OptHistoryAdapter reaches.
 */
public final class ItemOptionsHistoryBinding implements ViewBinding {
  /**
   * Holds the same view given to bind; getRoot hands it back unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAssetLogo;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRoi;

  @NonNull
  public final TextView tvSettlement;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * The eight TextView parameters are told apart only by position, so reordering the arguments at
   * the call in bind compiles cleanly but sends text to the wrong views.
   */
  public ItemOptionsHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAssetLogo,
      @NonNull TextView tvAssetName, @NonNull TextView tvFee, @NonNull TextView tvPrice,
      @NonNull TextView tvRoi, @NonNull TextView tvSettlement, @NonNull TextView tvSide,
      @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAssetLogo = ivAssetLogo;
    this.tvAssetName = tvAssetName;
    this.tvFee = tvFee;
    this.tvPrice = tvPrice;
    this.tvRoi = tvRoi;
    this.tvSettlement = tvSettlement;
    this.tvSide = tvSide;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root while still using parent for
    // layout params; when attachToParent is true, parent must not be null because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_options_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if both tv_fee and tv_time were absent only tv_fee
      // would be reported.
      id = R.id.iv_asset_logo;
      // findChildViewById is generic and returns whatever type this assignment expects; a view
      // with this id but of a different class would fail here with a ClassCastException, not with
      // the null check below.
      ImageView ivAssetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetLogo == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_roi;
      TextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }

      id = R.id.tv_settlement;
      TextView tvSettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlement == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemOptionsHistoryBinding((LinearLayout) rootView, ivAssetLogo, tvAssetName,
          tvFee, tvPrice, tvRoi, tvSettlement, tvSide, tvSize, tvTime);
    }
    // Only reached through a break. Example: the first three views resolve and tv_price does not,
    // so id is R.id.tv_price and the exception text ends with its resource name, shaped like
    // package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
