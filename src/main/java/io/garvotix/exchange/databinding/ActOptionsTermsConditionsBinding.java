/*
 * Gives typed access to a ConstraintLayout root with a MaterialButton and a MaterialToolbar from
 * act_options_terms_conditions. inflate builds the view tree with no parent and hands it to bind,
 * which checks action_button and then toolbar in that order. A binding comes back only when both
 * are found, and otherwise bind throws. getRoot returns the root that was passed to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActOptionsTermsConditionsBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public final MaterialToolbar toolbar;

  public ActOptionsTermsConditionsBinding(ConstraintLayout rootLayout,
      MaterialButton actionButton, MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActOptionsTermsConditionsBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is created detached, and its layout_ attributes are not applied
    // until a caller adds it somewhere.
    return bind(inflater.inflate(R.layout.act_options_terms_conditions, null, false));
  }

  public static ActOptionsTermsConditionsBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActOptionsTermsConditionsBinding((ConstraintLayout) rootView, actionButton, toolbar);
    }
    // Reached only by a break; getResourceName turns the integer ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
