/*
 * Inflates the dialog_follow_order_close_layout tree and exposes its close-position button and
 * eight value TextViews as typed fields. The two-argument inflate inflates the layout and checks
 * nineteen child IDs in a fixed order; only when every one is present does it build the binding,
 * otherwise it throws a NullPointerException naming the first missing ID. The remaining ten, among
 * them tv_close_price, the title labels, the dividers and the placeholder, must exist though no
 * field holds them. The three-argument inflate wraps the two-argument one and attaches the root
 * afterwards if asked.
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

public final class DialogFollowOrderCloseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closePositionButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView avgPriceText;

  @NonNull
  public final TextView currentPriceText;

  @NonNull
  public final TextView followTagText;

  @NonNull
  public final TextView leverageText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView unrealizedPnlText;

  /**
   * All ten arguments are stored as given; the constructor does no lookup, so a binding built
   * directly skips the ID checks in inflate.
   */
  public DialogFollowOrderCloseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closePositionButton, @NonNull TextView amountText,
      @NonNull TextView avgPriceText, @NonNull TextView currentPriceText, @NonNull TextView followTagText,
      @NonNull TextView leverageText, @NonNull TextView symbolText, @NonNull TextView typeText,
      @NonNull TextView unrealizedPnlText) {
    this.rootView = rootView;
    this.closePositionButton = closePositionButton;
    this.amountText = amountText;
    this.avgPriceText = avgPriceText;
    this.currentPriceText = currentPriceText;
    this.followTagText = followTagText;
    this.leverageText = leverageText;
    this.symbolText = symbolText;
    this.typeText = typeText;
    this.unrealizedPnlText = unrealizedPnlText;
  }

  @NonNull
  public static DialogFollowOrderCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it.
    View rootView = inflater.inflate(R.layout.dialog_follow_order_close_layout, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this labeled block skips the return and falls into the throw, so id is then the
    // first ID not found.
    missingId: {
      id = R.id.mbt_close_position;
      MaterialButton closePositionButton = ViewBindings.findChildViewById(rootView, id);
      if (closePositionButton == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type, so a tv_amount that is not a TextView
      // throws ClassCastException rather than breaking out.
      id = R.id.tv_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Title labels such as tv_amount_title get no field, yet their absence still ends the lookup
      // with an exception.
      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView avgPriceText = ViewBindings.findChildViewById(rootView, id);
      if (avgPriceText == null) {
        break missingId;
      }

      id = R.id.tv_avg_price_title;
      TextView tvAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPriceTitle == null) {
        break missingId;
      }

      // tv_close_price is required in the layout although the binding exposes no field for it.
      id = R.id.tv_close_price;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_close_price_title;
      TextView tvClosePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView currentPriceText = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceText == null) {
        break missingId;
      }

      id = R.id.tv_current_price_title;
      TextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow_tag;
      TextView followTagText = ViewBindings.findChildViewById(rootView, id);
      if (followTagText == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView leverageText = ViewBindings.findChildViewById(rootView, id);
      if (leverageText == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl;
      TextView unrealizedPnlText = ViewBindings.findChildViewById(rootView, id);
      if (unrealizedPnlText == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_title;
      TextView tvUnrealizedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlTitle == null) {
        break missingId;
      }

      // The two dividers and v_place_holder are looked up as plain Views, so any View subclass
      // satisfies the check.
      id = R.id.v_divider_bottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      id = R.id.v_divider_title;
      View vDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTitle == null) {
        break missingId;
      }

      id = R.id.v_place_holder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast requires a ConstraintLayout
      // root.
      return new DialogFollowOrderCloseLayoutBinding((ConstraintLayout) rootView,
          closePositionButton, amountText, avgPriceText, currentPriceText, followTagText, leverageText,
          symbolText, typeText, unrealizedPnlText);
    }
    // Example: if the first eleven IDs are found but tv_symbol is not, id still holds
    // R.id.tv_symbol and the message names it in full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Runs every check through the two-argument inflate before touching parent.
   */
  @NonNull
  public static DialogFollowOrderCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    DialogFollowOrderCloseLayoutBinding binding = inflate(inflater, parent);
    // Attaching comes last, so a missing view leaves parent unchanged.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
