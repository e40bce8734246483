/*
 * Holds typed references to seven child views of an already-inflated view tree whose root is a
 * LinearLayout: two buttons, a check box, an edit text, a TextInputLayout and two text views. bind
 * resolves each id beneath the given root. It either builds the binding from all of them or throws
 * naming the first id it could not find. getRoot returns the same root object that bind received.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fm_sso_create_account_layout that RegisterConsumer reaches.
 */
public final class FmSsoCreateAccountLayoutBinding implements ViewBinding {
  /**
   * The object passed to bind, kept under its LinearLayout type so callers need no cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbReg;

  @NonNull
  public final EditText etRecommend;

  @NonNull
  public final TextInputLayout layoutRecommend;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvRefundRate;

  public FmSsoCreateAccountLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnContinue, @NonNull CheckBox cbReg, @NonNull EditText etRecommend,
      @NonNull TextInputLayout layoutRecommend, @NonNull TextView tvRead,
      @NonNull TextView tvRefundRate) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnContinue = btnContinue;
    this.cbReg = cbReg;
    this.etRecommend = etRecommend;
    this.layoutRecommend = layoutRecommend;
    this.tvRead = tvRead;
    this.tvRefundRate = tvRefundRate;
  }

  /**
   * Narrows the View that ViewBinding declares to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run from btn_cancle to tv_refund_rate in that order; if cb_reg and tv_read are both
   * absent, the block exits at cb_reg and only that id is reported.
   */
  @NonNull
  public static FmSsoCreateAccountLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_cancle;
      // The generic lookup casts to the local's type, so a view with this id but another class
      // throws ClassCastException here instead of giving null.
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_reg;
      CheckBox cbReg = ViewBindings.findChildViewById(rootView, id);
      if (cbReg == null) {
        break missingId;
      }

      id = R.id.et_recommend;
      EditText etRecommend = ViewBindings.findChildViewById(rootView, id);
      if (etRecommend == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      TextInputLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_refund_rate;
      TextView tvRefundRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundRate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmSsoCreateAccountLayoutBinding((LinearLayout) rootView, btnCancle, btnContinue,
          cbReg, etRecommend, layoutRecommend, tvRead, tvRefundRate);
    }
    // Reached only through a break; getResourceName returns the package:id/name form, so the
    // message ends in, for example, id/btn_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
