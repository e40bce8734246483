/*
 * Binds activity_etf_about: a back image, a content text and a trade button inside a LinearLayout
 * root. inflate builds the tree and calls bind. bind resolves the three children in order and
 * constructs the binding, throwing a NullPointerException that names the first id it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityEtfAboutBinding implements ViewBinding {
  /**
   * Public and final, so callers can read the root directly as well as through getRoot.
   */
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvContent;

  public final MaterialButton btnTrade;

  /**
   * Public, so a caller may assemble the binding from views it already holds; no checks run here,
   * unlike in bind.
   */
  public ActivityEtfAboutBinding(LinearLayout rootView, ImageView ivBack, TextView tvContent, MaterialButton btnTrade) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvContent = tvContent;
    this.btnTrade = btnTrade;
  }

  public static ActivityEtfAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEtfAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView does that when attachToParent is true, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_etf_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEtfAboutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.btn_trade;
      MaterialButton btnTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnTrade == null) {
        break missingId;
      }
      // The cast succeeds only when the inflated root is a LinearLayout; any other root throws
      // ClassCastException rather than the missing-view error.
      return new ActivityEtfAboutBinding((LinearLayout) rootView, ivBack, tvContent, btnTrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
