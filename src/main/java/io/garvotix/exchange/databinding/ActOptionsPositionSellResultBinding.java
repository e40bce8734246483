/*
 * Implements ViewBinding with a lone getRoot, and declares no fields, constructor or factory
 * methods.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActOptionsPositionSellResultBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
