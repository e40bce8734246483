/*
 * Wraps a dialog_register_complete_alert_dialog tree whose LinearLayoutCompat root holds three
 * ConstraintLayout sections and one MaterialButton, and exposes them as typed non-null fields.
 * Only bind is offered, so the caller inflates the layout. bind looks the four views up by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_register_complete_alert_dialog that RegisterCompleteAlertDialog reaches.
 */
public final class DialogRegisterCompleteAlertDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The binding holds the containers only; any view inside them that has no field here must be
   * found by the caller.
   */
  @NonNull
  public final ConstraintLayout layoutDeposit;

  @NonNull
  public final ConstraintLayout layoutKycAuth;

  @NonNull
  public final ConstraintLayout layoutReceiveAward;

  @NonNull
  public final MaterialButton mbtComplete;

  public DialogRegisterCompleteAlertDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout layoutDeposit, @NonNull ConstraintLayout layoutKycAuth,
      @NonNull ConstraintLayout layoutReceiveAward, @NonNull MaterialButton mbtComplete) {
    this.rootView = rootView;
    this.layoutDeposit = layoutDeposit;
    this.layoutKycAuth = layoutKycAuth;
    this.layoutReceiveAward = layoutReceiveAward;
    this.mbtComplete = mbtComplete;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterCompleteAlertDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.layout_deposit;
      // Cast to ConstraintLayout on assignment, so a different container class under
      // layout_deposit throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout layoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeposit == null) {
        break missingId;
      }

      id = R.id.layout_kyc_auth;
      ConstraintLayout layoutKycAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutKycAuth == null) {
        break missingId;
      }

      id = R.id.layout_receive_award;
      ConstraintLayout layoutReceiveAward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiveAward == null) {
        break missingId;
      }

      id = R.id.mbt_complete;
      MaterialButton mbtComplete = ViewBindings.findChildViewById(rootView, id);
      if (mbtComplete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new DialogRegisterCompleteAlertDialogBinding((LinearLayoutCompat) rootView,
          layoutDeposit, layoutKycAuth, layoutReceiveAward, mbtComplete);
    }
    // Reached only by break, so id still names the lookup that failed. For example, it names
    // layout_kyc_auth when layout_deposit was found but layout_kyc_auth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
