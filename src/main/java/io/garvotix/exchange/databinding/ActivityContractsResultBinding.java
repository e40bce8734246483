/*
 * Gives typed access to the back icon, the result and summary labels and the deposit and continue
 * buttons of activity_contracts_result. The inflate overloads feed the inflated root to bind,
 * which finds the five children by id in order and either returns a binding or throws, naming the
 * first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivityContractsResultBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvResult;

  public final TextView tvSummary;

  public final Button btnDeposit;

  public final Button btnContinue;

  /**
   * Public, so callers may also build a binding from views found elsewhere; no argument is checked
   * for null here.
   */
  public ActivityContractsResultBinding(LinearLayout rootView, ImageView ivBack, TextView tvResult, TextView tvSummary, Button btnDeposit, Button btnContinue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvResult = tvResult;
    this.tvSummary = tvSummary;
    this.btnDeposit = btnDeposit;
    this.btnContinue = btnContinue;
  }

  public static ActivityContractsResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params, then adds the root when
   * attachToParent is true; that case needs a non-null parent.
   */
  public static ActivityContractsResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contracts_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContractsResultBinding bind(View rootView) {
    int id;
    // A break skips the return with id left on the failed lookup. For example, with tv_summary
    // absent the message names tv_summary, and no button lookup runs.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }
      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }
      id = R.id.btn_deposit;
      Button btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      return new ActivityContractsResultBinding((LinearLayout) rootView, ivBack, tvResult, tvSummary, btnDeposit, btnContinue);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
