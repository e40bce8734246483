/*
 * Inflates activity_plate_detail and binds its back icon, title, description icon, index and
 * up/down texts, and a FrameLayout container. bind looks up the ids in declaration order inside a
 * labeled block. A miss breaks out to code that names the id, so the constructor runs only after
 * every view is found. The fields and parameters carry no nullability annotations, but bind never
 * passes null.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivityPlateDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final ImageView ivDescription;

  public final TextView tvIndex;

  public final TextView tvUpDown;

  /**
   * This plain FrameLayout is found under fl_container. The binding only holds it; what goes
   * inside is up to the caller.
   */
  public final FrameLayout flContainer;

  /**
   * The constructor is public and unchecked. Unlike bind, it accepts any references, including
   * null.
   */
  public ActivityPlateDetailBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, ImageView ivDescription, TextView tvIndex, TextView tvUpDown, FrameLayout flContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivDescription = ivDescription;
    this.tvIndex = tvIndex;
    this.tvUpDown = tvUpDown;
    this.flContainer = flContainer;
  }

  public static ActivityPlateDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlateDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlateDetailBinding bind(View rootView) {
    int id;
    // The block cannot end normally: it either returns the binding or breaks, so the lines after
    // it always throw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_description;
      ImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }
      id = R.id.tv_up_down;
      TextView tvUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDown == null) {
        break missingId;
      }
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }
      return new ActivityPlateDetailBinding((LinearLayout) rootView, ivBack, tvTitle, ivDescription, tvIndex, tvUpDown, flContainer);
    }
    // id still holds the lookup that failed, for example tv_up_down when the first four lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
