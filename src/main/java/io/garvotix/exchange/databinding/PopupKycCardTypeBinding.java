/*
 * Wraps an inflated popup_kyc_card_type view for typed access to its list. bind looks up the
 * RecyclerView by id, then either returns the wrapper with the root or throws, naming the missing
 * view.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of popup_kyc_card_type that CardTypePopupWindow reaches.
 */
public final class PopupKycCardTypeBinding implements ViewBinding {
  /**
   * The returned root's type means the popup layout must have a LinearLayoutCompat at its top.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public PopupKycCardTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKycCardTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        // Leaving the labelled block skips the return, so the exception below runs only when the
        // lookup finds nothing.
        break missingId;
      }

      // A root of any other type fails here with a ClassCastException.
      return new PopupKycCardTypeBinding((LinearLayoutCompat) rootView, recyclerView);
    }
    // The resource name is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
