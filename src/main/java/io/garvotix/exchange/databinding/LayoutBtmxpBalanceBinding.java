/*
 * Binds two parallel groups of views, one under total and one under available, each made of a
 * container, a title, a values container and two value texts. bind resolves all ten ids in a fixed
 * order, the whole total group before the available group. It throws naming the first one absent,
 * so no instance exists with a missing view. The private constructor leaves bind, reached directly
 * or through either inflate overload, as the only way in. The root is reachable only through
 * getRoot.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Views of layout_btmxp_balance.
 */
public final class LayoutBtmxpBalanceBinding implements ViewBinding {
  /**
   * Private. Callers reach it through getRoot, which returns it as a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The container fields are bound as LinearLayout. A view of another class under their ids fails
   * with ClassCastException during bind.
   */
  public final LinearLayout totalLayout;

  public final TextView totalTitle;

  public final LinearLayout totalValues;

  public final TextView totalBalanceText;

  public final TextView totalValueText;

  public final LinearLayout availableLayout;

  public final TextView availableTitle;

  public final LinearLayout availableValues;

  public final TextView availableBalanceText;

  public final TextView availableValueText;

  /**
   * Private, so every instance has passed bind's ten null checks.
   */
  private LayoutBtmxpBalanceBinding(LinearLayout rootView, LinearLayout totalLayout, TextView totalTitle, LinearLayout totalValues, TextView totalBalanceText, TextView totalValueText, LinearLayout availableLayout, TextView availableTitle, LinearLayout availableValues, TextView availableBalanceText, TextView availableValueText) {
    this.rootView = rootView;
    this.totalLayout = totalLayout;
    this.totalTitle = totalTitle;
    this.totalValues = totalValues;
    this.totalBalanceText = totalBalanceText;
    this.totalValueText = totalValueText;
    this.availableLayout = availableLayout;
    this.availableTitle = availableTitle;
    this.availableValues = availableValues;
    this.availableBalanceText = availableBalanceText;
    this.availableValueText = availableValueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes produce no LayoutParams.
   */
  public static LayoutBtmxpBalanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. A true attachToParent with a null parent throws NullPointerException
   * at addView.
   */
  public static LayoutBtmxpBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_btmxp_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static LayoutBtmxpBalanceBinding bind(View rootView) {
    int id;
    missingId: {
      // The total group is checked before the available group. With total_title and
      // available_title both missing, the message names total_title.
      id = R.id.total_layout;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.total_values;
      LinearLayout totalValues = ViewBindings.findChildViewById(rootView, id);
      if (totalValues == null) {
        break missingId;
      }

      id = R.id.total_balance_text;
      TextView totalBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceText == null) {
        break missingId;
      }

      id = R.id.total_value_text;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      id = R.id.available_layout;
      LinearLayout availableLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableLayout == null) {
        break missingId;
      }

      id = R.id.available_title;
      TextView availableTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableTitle == null) {
        break missingId;
      }

      id = R.id.available_values;
      LinearLayout availableValues = ViewBindings.findChildViewById(rootView, id);
      if (availableValues == null) {
        break missingId;
      }

      id = R.id.available_balance_text;
      TextView availableBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceText == null) {
        break missingId;
      }

      id = R.id.available_value_text;
      TextView availableValueText = ViewBindings.findChildViewById(rootView, id);
      if (availableValueText == null) {
        break missingId;
      }

      // The root is cast only after all ten views are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutBtmxpBalanceBinding((LinearLayout) rootView, totalLayout, totalTitle, totalValues, totalBalanceText, totalValueText, availableLayout, availableTitle, availableValues, availableBalanceText, availableValueText);
    }
    // id still holds the lookup that broke out. The message then reads like Missing required view
    // with ID: package:id/available_value_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
