/*
 * Binds the activity_notification_detail layout to final fields: a LinearLayout root with a back
 * icon, a title, an add text and a FrameLayout content area. inflate creates the tree, optionally
 * attaches it, and then bind resolves the four children or throws a NullPointerException naming
 * the first missing id.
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

public final class ActivityNotificationDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvAdd;

  public final FrameLayout flContent;

  public ActivityNotificationDetailBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, TextView tvAdd, FrameLayout flContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvAdd = tvAdd;
    this.flContent = flContent;
  }

  public static ActivityNotificationDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from attaching. The explicit addView does it instead and
   * needs parent non-null when attachToParent is true.
   */
  public static ActivityNotificationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationDetailBinding bind(View rootView) {
    int id;
    // A null result breaks out of this block with id left at the failed lookup, so the return is
    // skipped.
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
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }
      return new ActivityNotificationDetailBinding((LinearLayout) rootView, ivBack, tvTitle, tvAdd, flContent);
    }
    // Example: with iv_back and tv_title present but tv_add absent, id is R.id.tv_add here and
    // fl_content is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
