/*
 * Implements ViewBinding; its getRoot returns null, giving callers no root view.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class StubZalvaraSuccessLayoutBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
