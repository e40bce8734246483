/*
 * Implements ViewBinding without any views; calling getRoot yields null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemEarnAssetsStakingLayoutBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
