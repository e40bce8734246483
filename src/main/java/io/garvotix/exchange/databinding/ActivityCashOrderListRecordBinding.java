/*
 * Binds the activity_cash_order_list_record layout: a back ImageView, a title TextView and a
 * FrameLayout under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * resolves the three ids in order and either returns the binding or throws naming the first
 * missing one.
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

public final class ActivityCashOrderListRecordBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  /**
   * Found by fl_container. The binding places no child in it, so anything it shows is added by the
   * caller.
   */
  public final FrameLayout flContainer;

  /**
   * Public and stores its arguments without checks, so only bind guarantees that all fields are
   * non-null.
   */
  public ActivityCashOrderListRecordBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, FrameLayout flContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.flContainer = flContainer;
  }

  public static ActivityCashOrderListRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCashOrderListRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params. addView attaches explicitly
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cash_order_list_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCashOrderListRecordBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so if both tv_title and fl_container are missing, the exception
    // names tv_title, the earlier check.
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
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCashOrderListRecordBinding((LinearLayout) rootView, ivBack, tvTitle, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
