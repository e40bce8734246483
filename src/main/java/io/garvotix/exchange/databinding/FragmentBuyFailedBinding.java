/*
 * Binds a LinearLayout root to five required children: an ImageView, two TextViews, a FrameLayout
 * and a MaterialButton. Two inflate overloads build the layout from R.layout.fragment_buy_failed
 * and hand the root to bind, which fills every field or throws; getRoot returns the root given to
 * bind.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentBuyFailedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView tvTitle;

  public final FrameLayout fragmentResultData;

  public final TextView tvContactUs;

  public final MaterialButton mbtTryAgain;

  public FragmentBuyFailedBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle, FrameLayout fragmentResultData, TextView tvContactUs, MaterialButton mbtTryAgain) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.fragmentResultData = fragmentResultData;
    this.tvContactUs = tvContactUs;
    this.mbtTryAgain = mbtTryAgain;
  }

  /**
   * Delegates with a null parent and no attach, so the inflated root gets no layout parameters
   * from a parent container.
   */
  public static FragmentBuyFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBuyFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout parameters while
    // leaving the decision to add the view to the branch below.
    View root = inflater.inflate(R.layout.fragment_buy_failed, parent, false);
    // parent must be non-null here when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBuyFailedBinding bind(View rootView) {
    // id records the view currently being looked up, so after a break it names the first view that
    // was absent.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.fragment_result_data;
      FrameLayout fragmentResultData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultData == null) {
        break missingId;
      }
      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }
      id = R.id.mbt_try_again;
      MaterialButton mbtTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (mbtTryAgain == null) {
        break missingId;
      }
      // The cast fails with a ClassCastException unless the root is a LinearLayout, and it runs
      // only after all five lookups succeeded.
      return new FragmentBuyFailedBinding((LinearLayout) rootView, ivClose, tvTitle, fragmentResultData, tvContactUs, mbtTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
