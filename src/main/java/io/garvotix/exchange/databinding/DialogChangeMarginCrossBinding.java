/*
 * Inflates the dialog_change_margin_cross layout and gives callers its views as typed final
 * fields. The two-argument inflate does the work: it inflates the layout, looks up each required
 * child by ID, and either builds the binding or throws a NullPointerException naming the first
 * missing ID. The three-argument inflate wraps it and adds the root to the parent afterwards when
 * asked.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.CheckGroupTradeButtons;

public final class DialogChangeMarginCrossBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardErrorLayout;

  @NonNull
  public final CheckGroupTradeButtons crossButtons;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView titleText;

  public DialogChangeMarginCrossBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardErrorLayout, @NonNull CheckGroupTradeButtons crossButtons,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton okButton, @NonNull TextView errorText,
      @NonNull TextView tvTips, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardErrorLayout = cardErrorLayout;
    this.crossButtons = crossButtons;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.errorText = errorText;
    this.tvTips = tvTips;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogChangeMarginCrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching is left to the three-argument inflate.
    View rootView = inflater.inflate(R.layout.dialog_change_margin_cross, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.card_error_layout;
      CardView cardErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardErrorLayout == null) {
        break missingId;
      }

      id = R.id.ck_cross_buttons;
      CheckGroupTradeButtons crossButtons = ViewBindings.findChildViewById(rootView, id);
      if (crossButtons == null) {
        break missingId;
      }

      id = R.id.mbt_cancle;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // v_line must be in the layout even though the binding keeps no field for it; if it is
      // absent, inflate throws.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogChangeMarginCrossBinding((ConstraintLayout) rootView, cardErrorLayout,
          crossButtons, cancelButton, okButton, errorText, tvTips, titleText);
    }
    // If every view up to mbt_ok is found but tv_error is not, id equals R.id.tv_error here and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds the binding through the two-argument inflate, so every lookup runs before parent is
   * touched.
   */
  @NonNull
  public static DialogChangeMarginCrossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    DialogChangeMarginCrossBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // The root is added only after binding succeeds, so a failed lookup leaves parent unchanged.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
