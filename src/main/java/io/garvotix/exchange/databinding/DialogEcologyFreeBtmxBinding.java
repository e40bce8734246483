/*
 * Gives typed access to the views of the BTMX release dialog layout: a release button, a close
 * button, and a radio group with two radio buttons. It is built only through bind, from an already
 * inflated view tree. bind looks up all five views in a fixed order, and if any is absent it
 * throws before a binding is created.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Views of dialog_ecology_free_btmx that ReleaseBTMXBottomDialogFragment reaches.
 */
public final class DialogEcologyFreeBtmxBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, and getRoot returns this narrower type in place of the View that
   * ViewBinding declares.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFreed;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final MaterialRadioButton rbBtmxStaking;

  @NonNull
  public final MaterialRadioButton rbCashAccount;

  /**
   * bind finds the radio group and each radio button by their own ids, independently of one
   * another, so the buttons are found wherever they sit under the root.
   */
  @NonNull
  public final RadioGroup rgFreedAccount;

  public DialogEcologyFreeBtmxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFreed, @NonNull ImageButton ibClose,
      @NonNull MaterialRadioButton rbBtmxStaking, @NonNull MaterialRadioButton rbCashAccount,
      @NonNull RadioGroup rgFreedAccount) {
    this.rootView = rootView;
    this.btnFreed = btnFreed;
    this.ibClose = ibClose;
    this.rbBtmxStaking = rbBtmxStaking;
    this.rbCashAccount = rbCashAccount;
    this.rgFreedAccount = rgFreedAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEcologyFreeBtmxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The lookups run in the order btn_freed, ib_close, rb_btmx_staking, rb_cash_account,
    // rg_freed_account. If only rg_freed_account is absent, the four views already found are
    // discarded, and the exception names rg_freed_account.
    missingId: {
      id = R.id.btn_freed;
      MaterialButton btnFreed = ViewBindings.findChildViewById(rootView, id);
      if (btnFreed == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rb_btmx_staking;
      MaterialRadioButton rbBtmxStaking = ViewBindings.findChildViewById(rootView, id);
      if (rbBtmxStaking == null) {
        break missingId;
      }

      id = R.id.rb_cash_account;
      MaterialRadioButton rbCashAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbCashAccount == null) {
        break missingId;
      }

      id = R.id.rg_freed_account;
      RadioGroup rgFreedAccount = ViewBindings.findChildViewById(rootView, id);
      if (rgFreedAccount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogEcologyFreeBtmxBinding((ConstraintLayout) rootView, btnFreed, ibClose,
          rbBtmxStaking, rbCashAccount, rgFreedAccount);
    }
    // Converts the failed id to a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
