/*
 * Holds a LinearLayout root and a label TextView supplied by the caller. With no bind or inflate
 * here, the caller finds both views, and getRoot returns the root given.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewArrowTextViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView label;

  public ViewArrowTextViewBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
