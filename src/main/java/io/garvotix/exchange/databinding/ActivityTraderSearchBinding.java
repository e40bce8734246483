/*
 * Binds activity_trader_search: a ConstraintLayout root with an AppCompatEditText and a
 * MaterialButton. inflate inflates without a parent and hands the tree to bind. bind looks up
 * search_edit_text, then search_button, and returns a binding holding the root and both children
 * only when each is found. The first missing one is named in a NullPointerException.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTraderSearchBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatEditText searchEditText;

  public final MaterialButton searchButton;

  public ActivityTraderSearchBinding(ConstraintLayout rootLayout,
      AppCompatEditText searchEditText, MaterialButton searchButton) {
    this.rootLayout = rootLayout;
    this.searchEditText = searchEditText;
    this.searchButton = searchButton;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActivityTraderSearchBinding inflate(LayoutInflater inflater) {
    // No parent is given, so root layout_ attributes from XML take effect only after the caller
    // attaches the view.
    return bind(inflater.inflate(R.layout.activity_trader_search, null, false));
  }

  public static ActivityTraderSearchBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityTraderSearchBinding((ConstraintLayout) rootView, searchEditText, searchButton);
    }
    // Reached only by a break; id is search_edit_text or search_button, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
