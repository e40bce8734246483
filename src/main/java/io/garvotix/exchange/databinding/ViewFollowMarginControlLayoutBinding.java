/*
 * Resolves five child views of view_follow_margin_control_layout by id (two layouts, two radio
 * buttons and a text) and keeps them, with the root, in final fields.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of view_follow_margin_control_layout, which FollowMarginControlView inflates into itself.
 */
public final class ViewFollowMarginControlLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, so bind accepts a root of any type. Lookups still need a
   * ViewGroup root, because findChildViewById returns null for anything else and the first check
   * would then report cl_fix_margin_model.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clFixMarginModel;

  @NonNull
  public final LinearLayout llMarginModel;

  @NonNull
  public final RadioButton rbCross;

  @NonNull
  public final RadioButton rbIsolated;

  @NonNull
  public final TextView tvMarginModel;

  public ViewFollowMarginControlLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clFixMarginModel, @NonNull LinearLayout llMarginModel,
      @NonNull RadioButton rbCross, @NonNull RadioButton rbIsolated,
      @NonNull TextView tvMarginModel) {
    this.rootView = rootView;
    this.clFixMarginModel = clFixMarginModel;
    this.llMarginModel = llMarginModel;
    this.rbCross = rbCross;
    this.rbIsolated = rbIsolated;
    this.tvMarginModel = tvMarginModel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowMarginControlLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.cl_fix_margin_model;
      ConstraintLayout clFixMarginModel = ViewBindings.findChildViewById(rootView, id);
      if (clFixMarginModel == null) {
        break missingId;
      }

      id = R.id.ll_margin_model;
      LinearLayout llMarginModel = ViewBindings.findChildViewById(rootView, id);
      if (llMarginModel == null) {
        break missingId;
      }

      // The two radio buttons are found by id only; this class neither checks that they share a
      // RadioGroup nor sets which one is checked.
      id = R.id.rb_cross;
      RadioButton rbCross = ViewBindings.findChildViewById(rootView, id);
      if (rbCross == null) {
        break missingId;
      }

      id = R.id.rb_isolated;
      RadioButton rbIsolated = ViewBindings.findChildViewById(rootView, id);
      if (rbIsolated == null) {
        break missingId;
      }

      id = R.id.tv_margin_model;
      TextView tvMarginModel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginModel == null) {
        break missingId;
      }

      // The root is not cast here, so unlike the LinearLayout-rooted bindings this return cannot
      // throw ClassCastException.
      return new ViewFollowMarginControlLayoutBinding(rootView, clFixMarginModel, llMarginModel,
          rbCross, rbIsolated, tvMarginModel);
    }
    // Reached only after a break, so id holds the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
