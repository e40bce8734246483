/*
 * Binds an inflated dialog_change_margin tree: a LinearLayout root holding an EditText, three
 * nested LinearLayouts, two MaterialButtons, a RadioGroup, two RadioButtons and six TextViews. The
 * class offers only bind, so callers inflate the layout and pass its root. bind resolves the
 * fifteen children in a fixed order and returns them in one immutable object, or throws for the
 * first id it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_change_margin that RadioCheckDispatcher reaches.
 */
public final class DialogChangeMarginBinding implements ViewBinding {
  /**
   * The root given to bind, typed by the cast there; getRoot returns this same field.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id et_amount; this class reads no text from it and sets no input type.
   */
  @NonNull
  public final EditText etAmount;

  /**
   * One of three nested LinearLayouts bound here; each is a separate view found under the root,
   * never the root itself.
   */
  @NonNull
  public final LinearLayout llCanAdd;

  @NonNull
  public final LinearLayout llCanRemove;

  @NonNull
  public final LinearLayout llLiquidationPrice;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtOk;

  /**
   * rbAdd, rbRemove and rgType are bound as three separate views; this class neither checks that
   * the buttons sit inside the group nor wires any check listener.
   */
  @NonNull
  public final RadioButton rbAdd;

  @NonNull
  public final RadioButton rbRemove;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvCanAddCollateral;

  @NonNull
  public final TextView tvCanRemoveCollateral;

  @NonNull
  public final TextView tvLiquidationPrice;

  @NonNull
  public final TextView tvMarginSubTitle;

  @NonNull
  public final TextView tvMarginTitle;

  @NonNull
  public final TextView tvNowCollateral;

  /**
   * Stores sixteen parameters in declaration order, with no checks; most neighbouring parameters
   * share a type, so swapped arguments would still compile.
   */
  public DialogChangeMarginBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
      @NonNull LinearLayout llCanAdd, @NonNull LinearLayout llCanRemove,
      @NonNull LinearLayout llLiquidationPrice, @NonNull MaterialButton mbtCancel,
      @NonNull MaterialButton mbtOk, @NonNull RadioButton rbAdd, @NonNull RadioButton rbRemove,
      @NonNull RadioGroup rgType, @NonNull TextView tvCanAddCollateral,
      @NonNull TextView tvCanRemoveCollateral, @NonNull TextView tvLiquidationPrice,
      @NonNull TextView tvMarginSubTitle, @NonNull TextView tvMarginTitle,
      @NonNull TextView tvNowCollateral) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.llCanAdd = llCanAdd;
    this.llCanRemove = llCanRemove;
    this.llLiquidationPrice = llLiquidationPrice;
    this.mbtCancel = mbtCancel;
    this.mbtOk = mbtOk;
    this.rbAdd = rbAdd;
    this.rbRemove = rbRemove;
    this.rgType = rgType;
    this.tvCanAddCollateral = tvCanAddCollateral;
    this.tvCanRemoveCollateral = tvCanRemoveCollateral;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvMarginSubTitle = tvMarginSubTitle;
    this.tvMarginTitle = tvMarginTitle;
    this.tvNowCollateral = tvNowCollateral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeMarginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Fifteen lookups follow, each breaking out at the first null, so a layout missing several
      // ids reports only the earliest in this order.
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ll_can_add;
      LinearLayout llCanAdd = ViewBindings.findChildViewById(rootView, id);
      if (llCanAdd == null) {
        break missingId;
      }

      id = R.id.ll_can_remove;
      LinearLayout llCanRemove = ViewBindings.findChildViewById(rootView, id);
      if (llCanRemove == null) {
        break missingId;
      }

      id = R.id.ll_liquidation_price;
      LinearLayout llLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (llLiquidationPrice == null) {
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

      // With rb_add present but rb_remove missing, this lookup succeeds, the next one breaks, and
      // the message names rb_remove.
      id = R.id.rb_add;
      RadioButton rbAdd = ViewBindings.findChildViewById(rootView, id);
      if (rbAdd == null) {
        break missingId;
      }

      id = R.id.rb_remove;
      RadioButton rbRemove = ViewBindings.findChildViewById(rootView, id);
      if (rbRemove == null) {
        break missingId;
      }

      // rg_type is searched across all descendants of the root, so it is found wherever it sits in
      // the tree.
      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_can_add_collateral;
      TextView tvCanAddCollateral = ViewBindings.findChildViewById(rootView, id);
      if (tvCanAddCollateral == null) {
        break missingId;
      }

      id = R.id.tv_can_remove_collateral;
      TextView tvCanRemoveCollateral = ViewBindings.findChildViewById(rootView, id);
      if (tvCanRemoveCollateral == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_price;
      TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_margin_sub_title;
      TextView tvMarginSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_margin_title;
      TextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTitle == null) {
        break missingId;
      }

      // The final lookup; if it succeeds, the only failure left is the LinearLayout cast on the
      // root.
      id = R.id.tv_now_collateral;
      TextView tvNowCollateral = ViewBindings.findChildViewById(rootView, id);
      if (tvNowCollateral == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogChangeMarginBinding((LinearLayout) rootView, etAmount, llCanAdd,
          llCanRemove, llLiquidationPrice, mbtCancel, mbtOk, rbAdd, rbRemove, rgType,
          tvCanAddCollateral, tvCanRemoveCollateral, tvLiquidationPrice, tvMarginSubTitle,
          tvMarginTitle, tvNowCollateral);
    }
    // Runs only after a break; getResourceName turns id into a name for the message, and the error
    // is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
