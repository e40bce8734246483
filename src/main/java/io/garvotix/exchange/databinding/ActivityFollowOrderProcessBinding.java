/*
 * Implements ViewBinding with only a getRoot method, and has no fields, constructor, inflate or
 * bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityFollowOrderProcessBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
