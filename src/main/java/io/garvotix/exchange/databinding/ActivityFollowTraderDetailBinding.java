/*
 * Binds activity_follow_trader_detail, whose LinearLayout root holds an ImageView and a
 * FrameLayout. inflate builds the tree and bind finds the two children by id, returning the
 * binding or throwing for whichever is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Unlike most bindings here, the root field and the constructor are public.
 */
public final class ActivityFollowTraderDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final FrameLayout container;

  /**
   * Stores the views as given and checks nothing; only bind guarantees that they are non-null.
   */
  public ActivityFollowTraderDetailBinding(LinearLayout rootView, ImageView ivBack, FrameLayout container) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFollowTraderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFollowTraderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand after inflation.
    View root = inflater.inflate(R.layout.activity_follow_trader_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFollowTraderDetailBinding bind(View rootView) {
    int id;
    // A break leaves id set to the view that was not found, which the throw below reports.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The cast fails if the layout root is not a LinearLayout.
      return new ActivityFollowTraderDetailBinding((LinearLayout) rootView, ivBack, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
