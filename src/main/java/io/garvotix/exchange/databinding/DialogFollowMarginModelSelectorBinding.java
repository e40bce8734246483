/*
 * Gives typed access to the margin model selector layout, which holds two parallel groups of a row
 * container, an image and a text, plus a cancel text. It is built only through bind, from an
 * inflated tree the caller supplies. bind looks up all seven children in order and throws for the
 * first one it cannot find.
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

/**
 * Views of dialog_follow_margin_model_selector that MarginModelSelectorDialog reaches.
 */
public final class DialogFollowMarginModelSelectorBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can use either to reach the root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFix;

  @NonNull
  public final ImageView ivTrader;

  /**
   * Each row container is looked up by its own id, as are the image and text of its group. Whether
   * those views are nested inside the container is decided by the layout and is not checked here.
   */
  @NonNull
  public final LinearLayout llFix;

  @NonNull
  public final LinearLayout llTrader;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFix;

  @NonNull
  public final TextView tvTrader;

  public DialogFollowMarginModelSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFix, @NonNull ImageView ivTrader, @NonNull LinearLayout llFix,
      @NonNull LinearLayout llTrader, @NonNull TextView tvCancel, @NonNull TextView tvFix,
      @NonNull TextView tvTrader) {
    this.rootView = rootView;
    this.ivFix = ivFix;
    this.ivTrader = ivTrader;
    this.llFix = llFix;
    this.llTrader = llTrader;
    this.tvCancel = tvCancel;
    this.tvFix = tvFix;
    this.tvTrader = tvTrader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowMarginModelSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The lookup order is iv_fix, iv_trader, ll_fix, ll_trader, tv_cancel, tv_fix, tv_trader. If
    // ll_trader is absent, id is R.id.ll_trader at the break, and the three text views are not
    // searched.
    missingId: {
      id = R.id.iv_fix;
      ImageView ivFix = ViewBindings.findChildViewById(rootView, id);
      if (ivFix == null) {
        break missingId;
      }

      id = R.id.iv_trader;
      ImageView ivTrader = ViewBindings.findChildViewById(rootView, id);
      if (ivTrader == null) {
        break missingId;
      }

      id = R.id.ll_fix;
      LinearLayout llFix = ViewBindings.findChildViewById(rootView, id);
      if (llFix == null) {
        break missingId;
      }

      id = R.id.ll_trader;
      LinearLayout llTrader = ViewBindings.findChildViewById(rootView, id);
      if (llTrader == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      TextView tvFix = ViewBindings.findChildViewById(rootView, id);
      if (tvFix == null) {
        break missingId;
      }

      id = R.id.tv_trader;
      TextView tvTrader = ViewBindings.findChildViewById(rootView, id);
      if (tvTrader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogFollowMarginModelSelectorBinding((LinearLayout) rootView, ivFix, ivTrader,
          llFix, llTrader, tvCancel, tvFix, tvTrader);
    }
    // The id of the failed lookup becomes a package:type/entry name, so the message reads like
    // "Missing required view with ID: <package>:id/ll_trader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
