/*
 * Binds activity_exchange_agreement: a back image, a title, a WebView, a CheckBox and an agree
 * button under a LinearLayout root. inflate creates the tree and bind checks each child in turn.
 * bind throws a NullPointerException with the id's resource name as soon as one child is absent;
 * otherwise the public constructor receives all five. The @NonNull marks record that bind only
 * ever passes views it found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_exchange_agreement: back, title, the terms page, the acceptance box and the agree button.
 */
public final class ActivityExchangeAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final MaterialButton btnAgree;

  /**
   * Public, so code can build the binding directly; the annotations are lint hints only, and
   * nothing checks the views at run time here.
   */
  public ActivityExchangeAgreementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull WebView webView, @NonNull CheckBox cbAgreement, @NonNull MaterialButton btnAgree) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
    this.cbAgreement = cbAgreement;
    this.btnAgree = btnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and the root is attached below, so a null
    // parent is accepted unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exchange_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeAgreementBinding bind(@NonNull View rootView) {
    // Each failing check throws at once, so the message names the first missing view in lookup
    // order; with cb_agreement and btn_agree both absent it reports cb_agreement.
    int id;
    id = R.id.iv_back;
    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.web_view;
    // The WebView is only located here; whatever page it loads and any settings it needs are
    // applied by the caller.
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.cb_agreement;
    CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
    if (cbAgreement == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.btn_agree;
    MaterialButton btnAgree = ViewBindings.findChildViewById(rootView, id);
    if (btnAgree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException is thrown
    // after all five lookups passed.
    return new ActivityExchangeAgreementBinding((LinearLayout) rootView, ivBack, tvTitle, webView, cbAgreement, btnAgree);
  }
}
