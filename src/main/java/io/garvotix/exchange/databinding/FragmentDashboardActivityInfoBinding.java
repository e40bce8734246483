/*
 * Holds typed references to the views of the fragment_dashboard_activity_info layout: a
 * LinearLayout root with a logo image, a MaterialButton and two text views. inflate builds the
 * view tree from the layout resource and hands it to bind. bind finds the four child views by id
 * in a fixed order and constructs the binding, or throws naming the first id it could not find.
 * Callers show getRoot and update the content through the fields.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_dashboard_activity_info that ActivityInfoFragment reaches.
 */
public final class FragmentDashboardActivityInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialButton mbt;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional: tvSubTitle and tvTitle share a type, so swapping them still compiles
   * but puts each text view in the other's field.
   */
  public FragmentDashboardActivityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull MaterialButton mbt, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.mbt = mbt;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view yet; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_dashboard_activity_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardActivityInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_logo;
      // The result type is taken from the variable, so a view of another class under iv_logo fails
      // with ClassCastException at this assignment instead of the missing-view exception.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.mbt;
      MaterialButton mbt = ViewBindings.findChildViewById(rootView, id);
      if (mbt == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDashboardActivityInfoBinding((LinearLayout) rootView, ivLogo, mbt,
          tvSubTitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing button yields a message
    // ending in id/mbt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
