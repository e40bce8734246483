package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Constraint root holding a search field and a search button. Nothing here inflates or validates
 * them, and getRoot returns the root as passed.
 */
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
}
