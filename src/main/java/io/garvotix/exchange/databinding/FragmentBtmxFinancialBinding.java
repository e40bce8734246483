/*
 * Satisfies ViewBinding without holding any views; getRoot always returns null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentBtmxFinancialBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
