/*
 * Binds activity_follower_agreement: a LinearLayout root holding an ImageView, title and
 * empty-state TextViews, a WebView, a ProgressBar, a CheckBox, an agreement TextView and a
 * MaterialButton. inflate builds the tree and bind resolves the eight children in declaration
 * order, then passes them to the public constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Unlike most bindings here, the fields and constructor are public, and getRoot is declared last.
 */
public final class ActivityFollowerAgreementBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final WebView webView;

  public final ProgressBar pb;

  public final TextView emptyView;

  public final CheckBox cbAgree;

  public final TextView tvAgreement;

  public final MaterialButton btnConfirm;

  /**
   * The constructor only assigns fields; a direct caller must pass views that belong to the same
   * tree, because no check ties them together.
   */
  public ActivityFollowerAgreementBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, WebView webView, ProgressBar pb, TextView emptyView, CheckBox cbAgree, TextView tvAgreement, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
    this.pb = pb;
    this.emptyView = emptyView;
    this.cbAgree = cbAgree;
    this.tvAgreement = tvAgreement;
    this.btnConfirm = btnConfirm;
  }

  public static ActivityFollowerAgreementBinding inflate(LayoutInflater inflater) {
    // This overload passes no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityFollowerAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the returned view the root that bind expects; the optional
    // attach happens on the next line.
    View root = inflater.inflate(R.layout.activity_follower_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFollowerAgreementBinding bind(View rootView) {
    int id;
    // Lookups start at iv_back and end at btn_confirm. If web_view is missing, the break happens
    // there, so later views such as cb_agree are not checked.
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
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }
      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded; the root must be a LinearLayout for the
      // cast to pass.
      return new ActivityFollowerAgreementBinding((LinearLayout) rootView, ivBack, tvTitle, webView, pb, emptyView, cbAgree, tvAgreement, btnConfirm);
    }
    // id still holds the failed lookup, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the rootView field that bind cast to LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
