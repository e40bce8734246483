/*
 * Wraps six views of an inflated layout, among them an EditText and two LinearLayouts, in final
 * fields for direct access. bind locates each one under the supplied root in sequence. It returns
 * the filled binding when all six exist and otherwise throws at the first gap.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of view_x_calculator_input_layout, which CalculatorFocusListener inflates into itself.
 */
public final class ViewXCalculatorInputLayoutBinding implements ViewBinding {
  /**
   * Not narrowed to a layout class, so any View root is accepted and returned unchanged by
   * getRoot.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final LinearLayout layoutLeverage;

  @NonNull
  public final LinearLayout layoutNormal;

  @NonNull
  public final TextView tvInputMenuTitle;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvName;

  /**
   * Plain assignment in argument order. Three TextView parameters sit next to each other, so their
   * order matters for anyone calling this directly.
   */
  public ViewXCalculatorInputLayoutBinding(@NonNull View rootView, @NonNull EditText edContent,
      @NonNull LinearLayout layoutLeverage, @NonNull LinearLayout layoutNormal,
      @NonNull TextView tvInputMenuTitle, @NonNull TextView tvLeverage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.layoutLeverage = layoutLeverage;
    this.layoutNormal = layoutNormal;
    this.tvInputMenuTitle = tvInputMenuTitle;
    this.tvLeverage = tvLeverage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each search covers only views beneath rootView. So ed_content, which other bindings here also
   * look up, is found only within this root.
   */
  @NonNull
  public static ViewXCalculatorInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_content;
      // Assigning to EditText casts the found view, so a view with this id of an unrelated class
      // raises ClassCastException here.
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.layout_leverage;
      LinearLayout layoutLeverage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeverage == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      LinearLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.tv_input_menu_title;
      TextView tvInputMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewXCalculatorInputLayoutBinding(rootView, edContent, layoutLeverage,
          layoutNormal, tvInputMenuTitle, tvLeverage, tvName);
    }
    // Reached only after a break, with id still set to the lookup that failed. For example, it is
    // layout_normal if the first two lookups found their views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
