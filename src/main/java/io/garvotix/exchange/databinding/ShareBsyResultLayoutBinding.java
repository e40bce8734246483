/*
 * Wraps the LinearLayout root of share_bsy_result_layout and six of its child views, all resolved
 * by id in bind and stored in final public fields.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of share_bsy_result_layout that ShareResultSheetFragment reaches.
 */
public final class ShareBsyResultLayoutBinding implements ViewBinding {
  /**
   * Public and final, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardAsset;

  @NonNull
  public final ImageView ivAssetLogo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShareApp;

  @NonNull
  public final TextView tvTitle;

  public ShareBsyResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardAsset, @NonNull ImageView ivAssetLogo,
      @NonNull TextView tvDate, @NonNull TextView tvPrice, @NonNull TextView tvShareApp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardAsset = cardAsset;
    this.ivAssetLogo = ivAssetLogo;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvShareApp = tvShareApp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The class has no inflate method, so the caller must inflate the layout or obtain its root
   * before calling this.
   */
  @NonNull
  public static ShareBsyResultLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.card_asset;
      // A view found under card_asset that is not a MaterialCardView makes this assignment throw
      // ClassCastException instead of reaching the break.
      MaterialCardView cardAsset = ViewBindings.findChildViewById(rootView, id);
      if (cardAsset == null) {
        break missingId;
      }

      id = R.id.iv_asset_logo;
      ImageView ivAssetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetLogo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_share_app;
      TextView tvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ShareBsyResultLayoutBinding((LinearLayout) rootView, cardAsset, ivAssetLogo,
          tvDate, tvPrice, tvShareApp, tvTitle);
    }
    // Reached only through a break, with id still naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
