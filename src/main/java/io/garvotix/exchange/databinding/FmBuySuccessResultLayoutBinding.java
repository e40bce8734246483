/*
 * Binds the close icon, two buttons and three text views of fm_buy_success_result_layout to final
 * fields. bind looks the six ids up beneath the given root in alphabetical order, returning a
 * binding only when all are found and otherwise throwing with the first missing id's name; inflate
 * feeds it a freshly inflated tree.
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
 * Views of fm_buy_success_result_layout that BuySuccessFragment reaches.
 */
public final class FmBuySuccessResultLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbtBuyMore;

  @NonNull
  public final MaterialButton mbtViewAssets;

  @NonNull
  public final TextView tvCheckoutSuccessTips;

  @NonNull
  public final TextView tvLockedLearnMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * No checks here; bind is the method that confirms each view exists before calling this.
   */
  public FmBuySuccessResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull MaterialButton mbtBuyMore,
      @NonNull MaterialButton mbtViewAssets, @NonNull TextView tvCheckoutSuccessTips,
      @NonNull TextView tvLockedLearnMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mbtBuyMore = mbtBuyMore;
    this.mbtViewAssets = mbtViewAssets;
    this.tvCheckoutSuccessTips = tvCheckoutSuccessTips;
    this.tvLockedLearnMore = tvLockedLearnMore;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the root's type from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root itself when asked,
   * which needs a non-null parent.
   */
  @NonNull
  public static FmBuySuccessResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_buy_success_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A matching id on a view of the wrong class gives ClassCastException at the assignment instead.
   */
  @NonNull
  public static FmBuySuccessResultLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Every lookup can break to the error code after this block. If iv_close is missing, the first
    // lookup breaks at once, none of the other five views is searched, and the message names
    // iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mbt_buy_more;
      MaterialButton mbtBuyMore = ViewBindings.findChildViewById(rootView, id);
      if (mbtBuyMore == null) {
        break missingId;
      }

      id = R.id.mbt_view_assets;
      MaterialButton mbtViewAssets = ViewBindings.findChildViewById(rootView, id);
      if (mbtViewAssets == null) {
        break missingId;
      }

      id = R.id.tv_checkout_success_tips;
      TextView tvCheckoutSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutSuccessTips == null) {
        break missingId;
      }

      id = R.id.tv_locked_learn_more;
      TextView tvLockedLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmBuySuccessResultLayoutBinding((LinearLayout) rootView, ivClose, mbtBuyMore,
          mbtViewAssets, tvCheckoutSuccessTips, tvLockedLearnMore, tvTitle);
    }
    // Converts the id the lookups stopped at into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
