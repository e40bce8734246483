/*
 * Binds the dialog_backhand_layout view tree: a LinearLayout root holding one CheckBox, two
 * MaterialButtons and nine TextViews, each exposed as a public final field. inflate builds the
 * tree and hands its root to bind. bind resolves the twelve children in a fixed order and either
 * returns an instance holding all of them or throws, naming the first id it cannot find. Every
 * field is final, so a bound instance never changes.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_backhand_layout that BackhandDialogClickListener reaches.
 */
public final class DialogBackhandLayoutBinding implements ViewBinding {
  /**
   * Public here, so callers can read the root directly or through getRoot; both give the same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like every view field below, it is filled only from a lookup in bind that returned non-null,
   * so an instance made by bind never holds null.
   */
  @NonNull
  public final CheckBox ckCancelOrder;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtOk;

  @NonNull
  public final TextView tvClosePosition;

  @NonNull
  public final TextView tvCloseTitle;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvOpenPosition;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvType;

  public DialogBackhandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckCancelOrder, @NonNull MaterialButton mbtCancel,
      @NonNull MaterialButton mbtOk, @NonNull TextView tvClosePosition,
      @NonNull TextView tvCloseTitle, @NonNull TextView tvLastPrice, @NonNull TextView tvLeverage,
      @NonNull TextView tvOpenPosition, @NonNull TextView tvOpenTitle, @NonNull TextView tvSymbol,
      @NonNull TextView tvTips, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ckCancelOrder = ckCancelOrder;
    this.mbtCancel = mbtCancel;
    this.mbtOk = mbtOk;
    this.tvClosePosition = tvClosePosition;
    this.tvCloseTitle = tvCloseTitle;
    this.tvLastPrice = tvLastPrice;
    this.tvLeverage = tvLeverage;
    this.tvOpenPosition = tvOpenPosition;
    this.tvOpenTitle = tvOpenTitle;
    this.tvSymbol = tvSymbol;
    this.tvTips = tvTips;
    this.tvType = tvType;
  }

  /**
   * Returns the stored field, the same LinearLayout that bind cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackhandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; with a non-null parent it still supplies layout
    // params for the new root.
    View root = inflater.inflate(R.layout.dialog_backhand_layout, parent, false);
    // When attachToParent is true, parent must be non-null despite the @Nullable parameter, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackhandLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A labeled block: each failed lookup breaks out to the throw below, and success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      // The order of lookups decides which id is reported when several are missing: with both
      // mbt_ok and tv_tips absent, the block stops at mbt_ok and reports it.
      id = R.id.ck_cancel_order;
      CheckBox ckCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (ckCancelOrder == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      id = R.id.tv_close_position;
      TextView tvClosePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePosition == null) {
        break missingId;
      }

      id = R.id.tv_close_title;
      TextView tvCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_open_position;
      TextView tvOpenPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPosition == null) {
        break missingId;
      }

      id = R.id.tv_open_title;
      TextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogBackhandLayoutBinding((LinearLayout) rootView, ckCancelOrder, mbtCancel,
          mbtOk, tvClosePosition, tvCloseTitle, tvLastPrice, tvLeverage, tvOpenPosition,
          tvOpenTitle, tvSymbol, tvTips, tvType);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the error
    // is raised as a NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
