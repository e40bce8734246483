/*
 * Abstract data-binding base for item_kline_indicator that holds a value text and a line view.
 * Concrete construction happens in the implementation that DataBindingUtil returns.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ascendex.exchange.R;

public abstract class ItemKlineIndicatorBinding extends ViewDataBinding {

  /**
   * Set to 0 in the static block below and never changed.
   */
  public static final int variableId;

  static {
    variableId = 0;
  }

  @Nullable public final TextView valueText;

  @Nullable public final View lineView;

  /**
   * Passes 0 as the local field count to ViewDataBinding, so no observable fields are tracked.
   */
  public ItemKlineIndicatorBinding(Object _bindingComponent, View _root, TextView valueText,
      View lineView) {
    super(_bindingComponent, _root, 0);
    this.valueText = valueText;
    this.lineView = lineView;
  }

  /**
   * Inflates item_kline_indicator through DataBindingUtil, which hands back the binding
   * implementation the app's mapper registers for the layout.
   */
  @NonNull
  public static ItemKlineIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.item_kline_indicator, parent, attachToParent);
  }
}
