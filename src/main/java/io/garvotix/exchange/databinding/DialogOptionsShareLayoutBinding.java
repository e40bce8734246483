/*
 * Holds the eleven child views of the dialog_options_share_layout layout, along with its
 * LinearLayout root: four image views, one MaterialButton and six text views. Callers get an
 * instance from inflate, which creates the view tree and optionally attaches it, or from bind on a
 * tree that already exists. bind looks up every id in a fixed sequence. The first null result
 * stops it with a NullPointerException naming that id; otherwise the root is cast and all the
 * views go to the constructor.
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
 * Views of dialog_options_share_layout that OptionsShareDialogFragment reaches.
 */
public final class DialogOptionsShareLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAssetLogo;

  @NonNull
  public final ImageView ivSaveImg;

  @NonNull
  public final ImageView ivSideLogo;

  /**
   * Declared as ImageView, so the view at layout_share_img must be an ImageView or a subclass; any
   * other class fails at the lookup with ClassCastException.
   */
  @NonNull
  public final ImageView layoutShareImg;

  /**
   * Typed as MaterialButton, so its button-specific methods can be called without a cast.
   */
  @NonNull
  public final MaterialButton mbtShare;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvClosingPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvPurchasePrice;

  @NonNull
  public final TextView tvRoi;

  @NonNull
  public final TextView tvTime;

  /**
   * The argument order must match the order in which bind passes the views; because most
   * parameters share a type, swapping two of them still compiles.
   */
  public DialogOptionsShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAssetLogo, @NonNull ImageView ivSaveImg, @NonNull ImageView ivSideLogo,
      @NonNull ImageView layoutShareImg, @NonNull MaterialButton mbtShare,
      @NonNull TextView tvClose, @NonNull TextView tvClosingPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvPurchasePrice, @NonNull TextView tvRoi, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAssetLogo = ivAssetLogo;
    this.ivSaveImg = ivSaveImg;
    this.ivSideLogo = ivSideLogo;
    this.layoutShareImg = layoutShareImg;
    this.mbtShare = mbtShare;
    this.tvClose = tvClose;
    this.tvClosingPrice = tvClosingPrice;
    this.tvProductName = tvProductName;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvRoi = tvRoi;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root, which bind then casts; with true it
    // would return parent instead.
    View root = inflater.inflate(R.layout.dialog_options_share_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling addView on null throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsShareLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The eleven lookups run in this order, so a layout that lacks both tv_roi and tv_time reports
    // tv_roi.
    missingId: {
      id = R.id.iv_asset_logo;
      ImageView ivAssetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetLogo == null) {
        break missingId;
      }

      id = R.id.iv_save_img;
      ImageView ivSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveImg == null) {
        break missingId;
      }

      id = R.id.iv_side_logo;
      ImageView ivSideLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSideLogo == null) {
        break missingId;
      }

      id = R.id.layout_share_img;
      ImageView layoutShareImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareImg == null) {
        break missingId;
      }

      id = R.id.mbt_share;
      MaterialButton mbtShare = ViewBindings.findChildViewById(rootView, id);
      if (mbtShare == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_closing_price;
      TextView tvClosingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price;
      TextView tvPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tv_roi;
      TextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogOptionsShareLayoutBinding((LinearLayout) rootView, ivAssetLogo, ivSaveImg,
          ivSideLogo, layoutShareImg, mbtShare, tvClose, tvClosingPrice, tvProductName,
          tvPurchasePrice, tvRoi, tvTime);
    }
    // For example, a tree without tv_time produces a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
