/*
 * Binds the dialog_country_disable_layout view tree, exposing its LinearLayoutCompat root and the
 * MaterialButton found under the ID confirm_button. inflate builds the tree, attaches it to the
 * parent when asked, and then calls bind, which either returns the binding or throws a
 * NullPointerException naming the missing ID.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class DialogCountryDisableLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnEditeOrder;

  public DialogCountryDisableLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnEditeOrder) {
    this.rootView = rootView;
    this.btnEditeOrder = btnEditeOrder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryDisableLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.confirm_button;
      MaterialButton btnEditeOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnEditeOrder == null) {
        break missingId;
      }

      // The cast requires the inflated root element to be a LinearLayoutCompat.
      return new DialogCountryDisableLayoutBinding((LinearLayoutCompat) rootView, btnEditeOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCountryDisableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attachToRoot stays false
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_country_disable_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if confirm_button is missing the root is already in
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }
}
