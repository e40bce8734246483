package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * A LinearLayoutCompat root with one button. There is no inflate method, so callers pass views
 * they found themselves.
 */
public final class DialogBuyCryptoLockedTipsLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final MaterialButton button;

  public DialogBuyCryptoLockedTipsLayoutBinding(LinearLayoutCompat rootView,
      MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
