/*
 * Implements ViewBinding with only getRoot, and declares no fields, constructor or factory
 * methods.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityBuyBoosterCardBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
