/*
 * Binds thirteen child views of fm_adjust_balance_input_layout to its LinearLayout root: a Button,
 * an EditText, an ImageView, two LinearLayouts and eight TextViews. inflate inflates detached,
 * adds the root to parent by hand if asked, and calls bind. bind resolves the ids in a fixed order
 * and throws at the first absent one. The root is cast and the constructor called only when every
 * lookup succeeds, so a binding from bind always holds all thirteen views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fm_adjust_balance_input_layout that a_2 reaches.
 */
public final class FmAdjustBalanceInputLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnMax;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final LinearLayout llSpotAvailable;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMaxRemove;

  @NonNull
  public final TextView tvMaxRemoveTitle;

  @NonNull
  public final TextView tvSpotAvailable;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are stored in the order given; the eight TextView parameters differ only by
   * position, so bind must pass them in exactly this order.
   */
  public FmAdjustBalanceInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnMax,
      @NonNull EditText etAmount, @NonNull LinearLayout inputLayout, @NonNull ImageView ivSymbol,
      @NonNull LinearLayout llSpotAvailable, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvError, @NonNull TextView tvMaxRemove,
      @NonNull TextView tvMaxRemoveTitle, @NonNull TextView tvSpotAvailable,
      @NonNull TextView tvSymbol, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMax = btnMax;
    this.etAmount = etAmount;
    this.inputLayout = inputLayout;
    this.ivSymbol = ivSymbol;
    this.llSpotAvailable = llSpotAvailable;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvError = tvError;
    this.tvMaxRemove = tvMaxRemove;
    this.tvMaxRemoveTitle = tvMaxRemoveTitle;
    this.tvSpotAvailable = tvSpotAvailable;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmAdjustBalanceInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.fm_adjust_balance_input_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmAdjustBalanceInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_max;
      // btn_max is read as android.widget.Button, so a MaterialButton there still passes, since it
      // extends Button.
      Button btnMax = ViewBindings.findChildViewById(rootView, id);
      if (btnMax == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // et_amount must be an EditText or a subclass such as AppCompatEditText, or the assignment
      // throws ClassCastException.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.input_layout;
      // input_layout and ll_spot_available are LinearLayout fields of their own, separate from the
      // root, which is never looked up by id.
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.ll_spot_available;
      LinearLayout llSpotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (llSpotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // tv_max_remove and tv_max_remove_title are separate ids, and each must be present.
      id = R.id.tv_max_remove;
      TextView tvMaxRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRemove == null) {
        break missingId;
      }

      id = R.id.tv_max_remove_title;
      TextView tvMaxRemoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRemoveTitle == null) {
        break missingId;
      }

      id = R.id.tv_spot_available;
      TextView tvSpotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // tv_title is checked last, so a layout missing both tv_error and tv_title reports tv_error.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmAdjustBalanceInputLayoutBinding((LinearLayout) rootView, btnMax, etAmount,
          inputLayout, ivSymbol, llSpotAvailable, tvCancel, tvConfirm, tvError, tvMaxRemove,
          tvMaxRemoveTitle, tvSpotAvailable, tvSymbol, tvTitle);
    }
    // Example: with btn_max and et_amount found but input_layout absent, id holds
    // R.id.input_layout when the block is left, and the message names input_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists after this throw, so callers never see one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
