/*
 * Implements ViewBinding with getRoot and nothing else: no fields, constructor, inflate or bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityKycUploadBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
