/*
 * Inflates the part-position take-profit/stop-loss dialog item and builds its binding in one step,
 * with no separate bind method. After optional attachment to parent, inflate checks eleven child
 * ids in order. It keeps the cancel button, the size text and three price texts in final fields
 * alongside the ConstraintLayout root. Any id that is absent stops the checks and raises a
 * NullPointerException carrying that id's resource name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class ItemDialogPartPositionTakeProfitStopLossBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id mbt_cancel.
   */
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Holds tv_size; each of the other kept texts comes from the tv_ id matching its name.
   */
  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView stopLossTriggerPriceText;

  @NonNull
  public final TextView takeProfitCommissionPriceText;

  @NonNull
  public final TextView takeProfitTriggerPriceText;

  /**
   * Takes already-found views and stores them; it performs no checks of its own.
   */
  public ItemDialogPartPositionTakeProfitStopLossBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView sizeText,
      @NonNull TextView stopLossTriggerPriceText,
      @NonNull TextView takeProfitCommissionPriceText, @NonNull TextView takeProfitTriggerPriceText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sizeText = sizeText;
    this.stopLossTriggerPriceText = stopLossTriggerPriceText;
    this.takeProfitCommissionPriceText = takeProfitCommissionPriceText;
    this.takeProfitTriggerPriceText = takeProfitTriggerPriceText;
  }

  /**
   * Returns the ConstraintLayout root typed only as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ItemDialogPartPositionTakeProfitStopLossBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_part_position_take_profit_stop_loss, parent, false);
    // Attachment happens before any lookup, so if a required view is absent the root has already
    // been added to parent when the exception leaves.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.mbt_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(root, id);
      if (sizeText == null) {
        break missingId;
      }

      // The title views and the stop-loss commission price view are looked up only to require that
      // they exist; they are not kept in fields.
      id = R.id.tv_size_title;
      TextView sizeTitle = ViewBindings.findChildViewById(root, id);
      if (sizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_commission_price;
      TextView stopLossCommissionPriceText = ViewBindings.findChildViewById(root, id);
      if (stopLossCommissionPriceText == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_commission_price_title;
      TextView stopLossCommissionPriceTitle = ViewBindings.findChildViewById(root, id);
      if (stopLossCommissionPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_trigger_price;
      TextView stopLossTriggerPriceText = ViewBindings.findChildViewById(root, id);
      if (stopLossTriggerPriceText == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_trigger_price_title;
      TextView stopLossTriggerPriceTitle = ViewBindings.findChildViewById(root, id);
      if (stopLossTriggerPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_commission_price;
      TextView takeProfitCommissionPriceText = ViewBindings.findChildViewById(root, id);
      if (takeProfitCommissionPriceText == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_commission_price_title;
      TextView takeProfitCommissionPriceTitle = ViewBindings.findChildViewById(root, id);
      if (takeProfitCommissionPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_trigger_price;
      TextView takeProfitTriggerPriceText = ViewBindings.findChildViewById(root, id);
      if (takeProfitTriggerPriceText == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_trigger_price_title;
      TextView takeProfitTriggerPriceTitle = ViewBindings.findChildViewById(root, id);
      if (takeProfitTriggerPriceTitle == null) {
        break missingId;
      }

      // Only five of the eleven found views reach the constructor, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemDialogPartPositionTakeProfitStopLossBinding((ConstraintLayout) root,
          cancelButton, sizeText, stopLossTriggerPriceText, takeProfitCommissionPriceText,
          takeProfitTriggerPriceText);
    }
    // id holds the last id tried, which is the absent one; for example, a layout lacking
    // tv_size_title reports that name even if later ids are absent too.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
