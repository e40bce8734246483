/*
 * Inflates the card-add result screen and binds its confirm button, logo image, reason text and
 * result text. If a required child is not found, it throws a NullPointerException that names the
 * first such child. The two-argument inflate does the lookups, and the three-argument one reuses
 * it and optionally attaches the root afterwards.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCardAddResultBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton confirmButton;

  public final ImageView logoImage;

  public final TextView reasonText;

  public final TextView resultText;

  /**
   * Parameters come in a different order from the fields, so callers must pass the root fourth and
   * the button last.
   */
  public FragmentCardAddResultBinding(ImageView logoImage, TextView reasonText,
      TextView resultText, ConstraintLayout rootView, MaterialButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.logoImage = logoImage;
    this.reasonText = reasonText;
    this.resultText = resultText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCardAddResultBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_card_add_result, parent, false);
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_result_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the order of the lookups above, and the cast
      // requires the root to be a ConstraintLayout.
      return new FragmentCardAddResultBinding(logoImage, reasonText, resultText,
          (ConstraintLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detached first, then adds the root to parent only when attachToParent is true; parent
   * must then be non-null or addView throws.
   */
  public static FragmentCardAddResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    FragmentCardAddResultBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
