/*
 * Binds the redeem dialog's LinearLayout root and its eighteen named children: rows for title,
 * amount, available balance, redeem amount and fee, each with its text views, plus an amount
 * EditText, a tip text and a confirm button. inflate builds the tree from dialog_defi_redeem,
 * attaches it on request, and passes the root to bind. bind resolves every child id in a fixed
 * order and throws naming the first it cannot find. The binding stores no values of its own; the
 * amount typed and any figures shown live in the EditText and TextView objects.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_defi_redeem.
 */
public final class DialogDefiRedeemBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleRow;

  public final TextView tvTitle;

  public final ImageView ivClose;

  public final LinearLayout amountRow;

  public final EditText etAmount;

  public final TextView tvUnit;

  public final TextView tvMax;

  public final LinearLayout availableRow;

  public final TextView tvAvailableTitle;

  public final TextView tvAvailable;

  public final LinearLayout redeemAmountRow;

  public final TextView tvRedeemAmountTitle;

  public final TextView tvRedeemAmount;

  public final LinearLayout redeemFeeRow;

  public final TextView tvRedeemFeeTitle;

  public final TextView tvRedeemFee;

  public final TextView tvTip;

  public final MaterialButton btnConfirm;

  /**
   * Private, so bind is the only way to build this binding and every field is resolved before
   * construction. The parameter order matches the lookup order, and many neighbouring parameters
   * share the TextView type, so a swapped argument would still compile.
   */
  private DialogDefiRedeemBinding(LinearLayout rootView, LinearLayout titleRow, TextView tvTitle, ImageView ivClose, LinearLayout amountRow, EditText etAmount, TextView tvUnit, TextView tvMax, LinearLayout availableRow, TextView tvAvailableTitle, TextView tvAvailable, LinearLayout redeemAmountRow, TextView tvRedeemAmountTitle, TextView tvRedeemAmount, LinearLayout redeemFeeRow, TextView tvRedeemFeeTitle, TextView tvRedeemFee, TextView tvTip, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.titleRow = titleRow;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.amountRow = amountRow;
    this.etAmount = etAmount;
    this.tvUnit = tvUnit;
    this.tvMax = tvMax;
    this.availableRow = availableRow;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvAvailable = tvAvailable;
    this.redeemAmountRow = redeemAmountRow;
    this.tvRedeemAmountTitle = tvRedeemAmountTitle;
    this.tvRedeemAmount = tvRedeemAmount;
    this.redeemFeeRow = redeemFeeRow;
    this.tvRedeemFeeTitle = tvRedeemFeeTitle;
    this.tvRedeemFee = tvRedeemFee;
    this.tvTip = tvTip;
    this.btnConfirm = btnConfirm;
  }

  /**
   * Returns the same root object that bind received after its cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: a null parent with attachToParent false, so addView is never called.
   */
  public static DialogDefiRedeemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDefiRedeemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. With attachToParent
    // true the root is added afterwards, and a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_defi_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogDefiRedeemBinding bind(View rootView) {
    // id is set before each lookup so that, after a break, it names the view that failed.
    int id;
    // Eighteen lookups run in the order of the fields, from title_row down to btn_confirm. If
    // tv_available and tv_tip are both absent, the break happens at tv_available, and tv_tip is
    // never looked up.
    missingId: {
      id = R.id.title_row;
      // Each child is searched from rootView, not from its row. tvTitle would still be found if it
      // were moved out of titleRow; only the id matters.
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.amount_row;
      LinearLayout amountRow = ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // etAmount is typed EditText, so a different view class under et_amount fails the implicit
      // cast with ClassCastException instead of the missing-view error.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.available_row;
      LinearLayout availableRow = ViewBindings.findChildViewById(rootView, id);
      if (availableRow == null) {
        break missingId;
      }

      id = R.id.tv_available_title;
      TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.redeem_amount_row;
      LinearLayout redeemAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (redeemAmountRow == null) {
        break missingId;
      }

      id = R.id.tv_redeem_amount_title;
      TextView tvRedeemAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_redeem_amount;
      TextView tvRedeemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemAmount == null) {
        break missingId;
      }

      id = R.id.redeem_fee_row;
      LinearLayout redeemFeeRow = ViewBindings.findChildViewById(rootView, id);
      if (redeemFeeRow == null) {
        break missingId;
      }

      id = R.id.tv_redeem_fee_title;
      TextView tvRedeemFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_redeem_fee;
      TextView tvRedeemFee = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemFee == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast needs the root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new DialogDefiRedeemBinding((LinearLayout) rootView, titleRow, tvTitle, ivClose, amountRow, etAmount, tvUnit, tvMax, availableRow, tvAvailableTitle, tvAvailable, redeemAmountRow, tvRedeemAmountTitle, tvRedeemAmount, redeemFeeRow, tvRedeemFeeTitle, tvRedeemFee, tvTip, btnConfirm);
    }
    // Reached only through a break; id is turned into its full resource name, such as
    // package:id/tv_available in the example above, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
