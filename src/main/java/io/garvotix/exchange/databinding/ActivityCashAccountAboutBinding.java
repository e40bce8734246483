/*
 * Binds the activity_cash_account_about layout, whose only looked-up child is a back ImageView
 * under a LinearLayout root. inflate creates the tree and calls bind, which throws naming iv_back
 * if it is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivityCashAccountAboutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public ActivityCashAccountAboutBinding(LinearLayout rootView, ImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  public static ActivityCashAccountAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent only supplies layout params, then adds the
   * root itself when asked; that step needs a non-null parent.
   */
  public static ActivityCashAccountAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cash_account_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCashAccountAboutBinding bind(View rootView) {
    int id;
    // With a single lookup, the only id the exception can name is iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCashAccountAboutBinding((LinearLayout) rootView, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
