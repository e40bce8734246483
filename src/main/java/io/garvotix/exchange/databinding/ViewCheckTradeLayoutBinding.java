/*
 * Exposes the buy and sell radio buttons of view_check_trade_layout together with the root, which
 * bind treats as the RadioGroup itself.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of view_check_trade_layout, which CheckGroupTradeButtons inflates into itself.
 */
public final class ViewCheckTradeLayoutBinding implements ViewBinding {
  /**
   * Typed as View, so RadioGroup methods go through radioGroup, which refers to the same object.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbBuy;

  @NonNull
  public final RadioButton rbSell;

  public ViewCheckTradeLayoutBinding(@NonNull View rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbBuy, @NonNull RadioButton rbSell) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbBuy = rbBuy;
    this.rbSell = rbSell;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckTradeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Only the two buttons are searched for; the group is not, because findChildViewById never
      // returns the root it starts from.
      id = R.id.rb_buy;
      RadioButton rbBuy = ViewBindings.findChildViewById(rootView, id);
      if (rbBuy == null) {
        break missingId;
      }

      id = R.id.rb_sell;
      RadioButton rbSell = ViewBindings.findChildViewById(rootView, id);
      if (rbSell == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RadioGroup, and it runs only after
      // both buttons were found.
      return new ViewCheckTradeLayoutBinding(rootView, (RadioGroup) rootView, rbBuy, rbSell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
