/*
 * Stores a RelativeLayout root, a close ImageButton and a RecyclerView exactly as passed to the
 * constructor, and returns the root from getRoot. It declares no inflate or bind method, so
 * callers locate the three views themselves.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogBankPaymentMetthodListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageButton closeButton;

  public final RecyclerView recyclerView;

  public DialogBankPaymentMetthodListBinding(RelativeLayout rootView,
      ImageButton closeButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
