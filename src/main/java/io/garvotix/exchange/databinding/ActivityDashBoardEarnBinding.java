/*
 * Implements ViewBinding via getRoot only, and declares no fields, constructor, inflate or bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityDashBoardEarnBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
