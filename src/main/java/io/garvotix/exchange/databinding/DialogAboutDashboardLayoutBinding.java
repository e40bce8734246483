/*
 * Implements ViewBinding but declares no view fields, constructor or factory methods, so nothing
 * is bound.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogAboutDashboardLayoutBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
