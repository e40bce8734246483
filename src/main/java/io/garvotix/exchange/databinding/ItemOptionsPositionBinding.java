/*
 * Wraps one inflated item_options_position tree, keeping final references to its root LinearLayout
 * and nine children: two ImageViews, two MaterialButtons and five TextViews. inflate builds the
 * tree and passes it straight to bind. bind finds each child by id in a fixed order and constructs
 * the binding only when all nine exist. The first missing id is turned into a NullPointerException
 * naming it. Click handling and text are left to whoever holds the binding; nothing here sets
 * listeners or content.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of item_options_position that OptPositionAdapter reaches.
 */
public final class ItemOptionsPositionBinding implements ViewBinding {
  /**
   * The exact view handed to bind; getRoot returns it as is.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAssetLogo;

  @NonNull
  public final ImageView ivBear;

  /**
   * Bound like any other child; the button's listener and state are set by code using this
   * binding, not here.
   */
  @NonNull
  public final MaterialButton mbtDetail;

  @NonNull
  public final MaterialButton mbtSell;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvContractPrice;

  @NonNull
  public final TextView tvEntryPrice;

  @NonNull
  public final TextView tvRoi;

  @NonNull
  public final TextView tvSize;

  /**
   * Parameters map to fields by position only; the two MaterialButtons and the five TextViews each
   * share a type, so a swap in the call from bind compiles yet wires the wrong view.
   */
  public ItemOptionsPositionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAssetLogo,
      @NonNull ImageView ivBear, @NonNull MaterialButton mbtDetail,
      @NonNull MaterialButton mbtSell, @NonNull TextView tvAssetName,
      @NonNull TextView tvContractPrice, @NonNull TextView tvEntryPrice, @NonNull TextView tvRoi,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivAssetLogo = ivAssetLogo;
    this.ivBear = ivBear;
    this.mbtDetail = mbtDetail;
    this.mbtSell = mbtSell;
    this.tvAssetName = tvAssetName;
    this.tvContractPrice = tvContractPrice;
    this.tvEntryPrice = tvEntryPrice;
    this.tvRoi = tvRoi;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; attaching happens
    // below, which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.item_options_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsPositionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after any break, id names the view that
      // failed.
      id = R.id.iv_asset_logo;
      ImageView ivAssetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetLogo == null) {
        break missingId;
      }

      id = R.id.iv_bear;
      ImageView ivBear = ViewBindings.findChildViewById(rootView, id);
      if (ivBear == null) {
        break missingId;
      }

      id = R.id.mbt_detail;
      // The lookup's generic return type follows this assignment, so a view with the mbt_detail id
      // that is not a MaterialButton fails here with a ClassCastException.
      MaterialButton mbtDetail = ViewBindings.findChildViewById(rootView, id);
      if (mbtDetail == null) {
        break missingId;
      }

      id = R.id.mbt_sell;
      MaterialButton mbtSell = ViewBindings.findChildViewById(rootView, id);
      if (mbtSell == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_contract_price;
      TextView tvContractPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvContractPrice == null) {
        break missingId;
      }

      id = R.id.tv_entry_price;
      TextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tv_roi;
      TextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemOptionsPositionBinding((LinearLayout) rootView, ivAssetLogo, ivBear,
          mbtDetail, mbtSell, tvAssetName, tvContractPrice, tvEntryPrice, tvRoi, tvSize);
    }
    // Example: every view up to tv_contract_price is found but tv_entry_price is not, so id is
    // R.id.tv_entry_price and the message ends with a resource name shaped like
    // package:id/tv_entry_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
