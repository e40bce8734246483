/*
 * Binds the activity_reward_center layout. It holds a title bar with a back icon and title text,
 * and a FrameLayout content area below them. inflate builds the tree and delegates to bind, which
 * finds the four child views by id and passes them to the private constructor. The content
 * FrameLayout is an empty container that calling code fills.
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

/**
 * Views of activity_reward_center.
 */
public final class ActivityRewardCenterBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final FrameLayout fmContent;

  /**
   * The constructor is private, so inflate and bind are the only ways to get an instance, and both
   * go through bind's null checks.
   */
  private ActivityRewardCenterBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, FrameLayout fmContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.fmContent = fmContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRewardCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated without attaching, so the returned view is the layout's root. It is added
   * to parent only when attachToParent is true, and then parent must not be null.
   */
  public static ActivityRewardCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityRewardCenterBinding bind(View rootView) {
    int id;
    // title_bar is looked up first. If it is missing, id stays R.id.title_bar and the back icon,
    // title and content are never searched.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityRewardCenterBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, fmContent);
    }
    // The failed id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
