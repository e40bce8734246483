package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a root layout and two buttons supplied by the caller; nothing here inflates them or checks
 * them for null.
 */
public final class ActGooglePayDemoBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public ActGooglePayDemoBinding(LinearLayoutCompat rootLayout,
      MaterialButton firstButton, MaterialButton secondButton) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
