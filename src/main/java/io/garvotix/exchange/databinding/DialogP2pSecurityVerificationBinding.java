/*
 * Implements ViewBinding with a single getRoot method and no view fields or factories.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogP2pSecurityVerificationBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
