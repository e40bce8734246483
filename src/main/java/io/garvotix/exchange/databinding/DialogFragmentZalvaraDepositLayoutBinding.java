/*
 * Resolves a ConstraintLayout root and thirteen child views from an already inflated view,
 * including a TextInputEditText, a MaterialButton and the project widgets RoundCornerTextView and
 * PercentNodeSeekBar. bind is the only method that looks views up. It checks each id in field
 * order, and the first failed lookup ends the search and leads to a NullPointerException naming
 * that id. The binding stores references only and holds no other state, so a view later removed
 * from the tree is still held by its field.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.garvotix.exchange.widget.seekbar.PercentNodeSeekBar;
import io.garvotix.exchange.widget.textview.RoundCornerTextView;

/**
 * Views of dialog_fragment_zalvara_deposit_layout that DepositSeekBarListener reaches.
 */
public final class DialogFragmentZalvaraDepositLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed RelativeLayout. The redeem binding in this package looks up the same
   * layout_deposit_amount id with the same type.
   */
  @NonNull
  public final RelativeLayout layoutDepositAmount;

  @NonNull
  public final RoundCornerTextView rtvTip;

  /**
   * The view under seekbar_deposit_amount must be a PercentNodeSeekBar or a subclass, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final PercentNodeSeekBar seekbarDepositAmount;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final TextView tvDepositTitle;

  @NonNull
  public final TextView tvEstAprHour;

  @NonNull
  public final TextView tvInputError;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvPoolUpperDepositLimit;

  @NonNull
  public final TextView tvProgressTip;

  /**
   * Seven parameters share the TextView type, so swapping two of them still compiles but puts each
   * view in the wrong field. bind passes them in declaration order.
   */
  public DialogFragmentZalvaraDepositLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeposit, @NonNull TextInputEditText etAmount,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutDepositAmount,
      @NonNull RoundCornerTextView rtvTip, @NonNull PercentNodeSeekBar seekbarDepositAmount,
      @NonNull TextView tvAvailableAmount, @NonNull TextView tvDepositTitle,
      @NonNull TextView tvEstAprHour, @NonNull TextView tvInputError, @NonNull TextView tvMax,
      @NonNull TextView tvPoolUpperDepositLimit, @NonNull TextView tvProgressTip) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.etAmount = etAmount;
    this.ivClose = ivClose;
    this.layoutDepositAmount = layoutDepositAmount;
    this.rtvTip = rtvTip;
    this.seekbarDepositAmount = seekbarDepositAmount;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvDepositTitle = tvDepositTitle;
    this.tvEstAprHour = tvEstAprHour;
    this.tvInputError = tvInputError;
    this.tvMax = tvMax;
    this.tvPoolUpperDepositLimit = tvPoolUpperDepositLimit;
    this.tvProgressTip = tvProgressTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentZalvaraDepositLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Reordering these checks changes only which id is reported when several are missing. It
      // never changes the result when all thirteen exist.
      id = R.id.btn_deposit;
      MaterialButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_deposit_amount;
      RelativeLayout layoutDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepositAmount == null) {
        break missingId;
      }

      id = R.id.rtv_tip;
      RoundCornerTextView rtvTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvTip == null) {
        break missingId;
      }

      // A view that is present but of another class is not treated as missing. It fails the cast
      // instead, so the NullPointerException message never covers that case.
      id = R.id.seekbar_deposit_amount;
      PercentNodeSeekBar seekbarDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_deposit_title;
      TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      id = R.id.tv_est_apr_hour;
      TextView tvEstAprHour = ViewBindings.findChildViewById(rootView, id);
      if (tvEstAprHour == null) {
        break missingId;
      }

      id = R.id.tv_input_error;
      TextView tvInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvInputError == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_pool_upper_deposit_limit;
      TextView tvPoolUpperDepositLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPoolUpperDepositLimit == null) {
        break missingId;
      }

      // Last of the thirteen checks; passing it leads straight to the root cast and the
      // constructor call.
      id = R.id.tv_progress_tip;
      TextView tvProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogFragmentZalvaraDepositLayoutBinding((ConstraintLayout) rootView, btnDeposit,
          etAmount, ivClose, layoutDepositAmount, rtvTip, seekbarDepositAmount, tvAvailableAmount,
          tvDepositTitle, tvEstAprHour, tvInputError, tvMax, tvPoolUpperDepositLimit,
          tvProgressTip);
    }
    // Example: a layout with btn_deposit and et_amount but no iv_close breaks on the third check,
    // so the message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
