/*
 * Binds R.layout.fm_your_asset_detail_margin_balance to final fields for its LinearLayout root,
 * two ImageButtons and four TextViews: tv_borrow, tv_collateral, tv_interests and tv_total.
 * inflate builds the tree, optionally attaches it itself, then defers to bind. bind may also take
 * a tree built elsewhere. Lookups run in a fixed order and stop at the first id not found, which
 * bind reports in a NullPointerException before any binding is built.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fm_your_asset_detail_margin_balance that FmYourAssetDetailMarginBalance reaches.
 */
public final class FmYourAssetDetailMarginBalanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibAbout;

  @NonNull
  public final ImageButton ibRight;

  @NonNull
  public final TextView tvBorrow;

  @NonNull
  public final TextView tvCollateral;

  @NonNull
  public final TextView tvInterests;

  @NonNull
  public final TextView tvTotal;

  public FmYourAssetDetailMarginBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibAbout, @NonNull ImageButton ibRight, @NonNull TextView tvBorrow,
      @NonNull TextView tvCollateral, @NonNull TextView tvInterests, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ibAbout = ibAbout;
    this.ibRight = ibRight;
    this.tvBorrow = tvBorrow;
    this.tvCollateral = tvCollateral;
    this.tvInterests = tvInterests;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmYourAssetDetailMarginBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the new root, not parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fm_your_asset_detail_margin_balance, parent, false);
    // A null parent with attachToParent true fails at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is ib_about, ib_right, tv_borrow, tv_collateral, tv_interests, tv_total; if tv_borrow
   * and tv_interests are both absent, only tv_borrow is named.
   */
  @NonNull
  public static FmYourAssetDetailMarginBalanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ib_about;
      ImageButton ibAbout = ViewBindings.findChildViewById(rootView, id);
      if (ibAbout == null) {
        break missingId;
      }

      id = R.id.ib_right;
      ImageButton ibRight = ViewBindings.findChildViewById(rootView, id);
      if (ibRight == null) {
        break missingId;
      }

      id = R.id.tv_borrow;
      TextView tvBorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrow == null) {
        break missingId;
      }

      id = R.id.tv_collateral;
      TextView tvCollateral = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateral == null) {
        break missingId;
      }

      id = R.id.tv_interests;
      // Any TextView or subclass found under tv_interests passes; another view class throws
      // ClassCastException at this assignment.
      TextView tvInterests = ViewBindings.findChildViewById(rootView, id);
      if (tvInterests == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmYourAssetDetailMarginBalanceBinding((LinearLayout) rootView, ibAbout, ibRight,
          tvBorrow, tvCollateral, tvInterests, tvTotal);
    }
    // id still holds the failed lookup's value when control arrives here by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
