package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemKlineIndicatorBinding extends ViewDataBinding {

  /**
   * Fixed at 0 by the static block below and never changed.
   */
  public static final int variableId;

  static {
    variableId = 0;
  }

  @Nullable public final TextView valueText;

  @Nullable public final View lineView;

  public ItemKlineIndicatorBinding(Object _bindingComponent, View _root, TextView valueText,
      View lineView) {
    // The 0 is the local field count: no observable fields are tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.valueText = valueText;
    this.lineView = lineView;
  }

}
