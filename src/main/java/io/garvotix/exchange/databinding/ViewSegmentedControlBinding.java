/*
 * Gathers six child views of an inflated layout into one immutable object, so callers reach them
 * through fields instead of repeated lookups. bind does the work: it searches beneath the given
 * root for each id in a fixed order, then either builds the binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of view_segmented_control, which FollowLeverageControlView inflates into itself.
 */
public final class ViewSegmentedControlBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind takes the root without any cast and getRoot hands back exactly
   * the object bind received.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clSpecifiedLeverageModel;

  @NonNull
  public final EditText etFollowLeverage;

  @NonNull
  public final LinearLayout llLeverageModel;

  @NonNull
  public final TextView tvLeverageModel;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView tvError;

  /**
   * Stores the references without checks. Only bind guarantees that each one was actually found,
   * so code calling this constructor directly must supply every view itself.
   */
  public ViewSegmentedControlBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSpecifiedLeverageModel, @NonNull EditText etFollowLeverage,
      @NonNull LinearLayout llLeverageModel, @NonNull TextView tvLeverageModel,
      @NonNull LinearLayout inputLayout, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.clSpecifiedLeverageModel = clSpecifiedLeverageModel;
    this.etFollowLeverage = etFollowLeverage;
    this.llLeverageModel = llLeverageModel;
    this.tvLeverageModel = tvLeverageModel;
    this.inputLayout = inputLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Succeeds only if all six ids resolve beneath rootView, so the returned fields then never hold
   * null.
   */
  @NonNull
  public static ViewSegmentedControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.cl_specified_leverage_model;
      // The declared type fixes the generic return type, so a view with this id but a different
      // class fails with ClassCastException rather than the missing-view error.
      ConstraintLayout clSpecifiedLeverageModel = ViewBindings.findChildViewById(rootView, id);
      if (clSpecifiedLeverageModel == null) {
        break missingId;
      }

      id = R.id.et_follow_leverage;
      EditText etFollowLeverage = ViewBindings.findChildViewById(rootView, id);
      if (etFollowLeverage == null) {
        break missingId;
      }

      id = R.id.ll_leverage_model;
      LinearLayout llLeverageModel = ViewBindings.findChildViewById(rootView, id);
      if (llLeverageModel == null) {
        break missingId;
      }

      id = R.id.tv_leverage_model;
      TextView tvLeverageModel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageModel == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ViewSegmentedControlBinding(rootView, clSpecifiedLeverageModel, etFollowLeverage,
          llLeverageModel, tvLeverageModel, inputLayout, tvError);
    }
    // Reached only through a break. If et_follow_leverage is absent, for example, the message is
    // the prefix followed by the full resource name ending in id/et_follow_leverage, and the later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
