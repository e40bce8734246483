/*
 * Binds activity_staking: a ConstraintLayout root with an ImageView, a Toolbar and a FrameLayout.
 * inflate inflates without a parent and delegates to bind, which can also wrap a view inflated
 * elsewhere. bind requires image_view, toolbar and fm_content in that order, and the first absent
 * one ends the labelled block and is named in a NullPointerException. Otherwise the binding holds
 * the root and all three children.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ActivityStakingBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final Toolbar toolbar;

  public final FrameLayout fmContent;

  public ActivityStakingBinding(ConstraintLayout rootLayout,
      ImageView imageView, Toolbar toolbar, FrameLayout fmContent) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.fmContent = fmContent;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActivityStakingBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater ignores layout_ attributes on the root, leaving them for
    // whoever attaches it.
    return bind(inflater.inflate(R.layout.activity_staking, null, false));
  }

  public static ActivityStakingBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityStakingBinding((ConstraintLayout) rootView, imageView, toolbar, fmContent);
    }
    // id still holds the lookup that returned null, so getResourceName names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
