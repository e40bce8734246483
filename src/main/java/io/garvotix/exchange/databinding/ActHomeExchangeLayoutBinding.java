/*
 * Implements ViewBinding with only getRoot and no fields, constructor, inflate or bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActHomeExchangeLayoutBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
