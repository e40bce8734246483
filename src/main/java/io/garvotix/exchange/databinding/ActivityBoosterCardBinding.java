/*
 * Implements ViewBinding through getRoot alone, with no fields, constructor, inflate or bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityBoosterCardBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
