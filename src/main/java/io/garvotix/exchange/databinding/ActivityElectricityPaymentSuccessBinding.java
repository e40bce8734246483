/*
 * Binds activity_electricity_payment_success: a result image, a title, texts for paid, received
 * and records, a Space and a done button under a LinearLayout root. inflate creates the tree and
 * delegates to bind. bind looks up the seven children in a fixed order and builds the instance
 * only when all are found; otherwise it throws, naming the first absent id. Callers fill the texts
 * and set the button's listener through the public fields.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_electricity_payment_success.
 */
public final class ActivityElectricityPaymentSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivResult;

  public final TextView tvTitle;

  public final TextView tvPaid;

  public final TextView tvReceived;

  public final TextView tvRecords;

  /**
   * The Space is bound like the other views, so removing it from the layout makes bind throw even
   * though it displays nothing.
   */
  public final Space spacer;

  public final MaterialButton btnDone;

  private ActivityElectricityPaymentSuccessBinding(LinearLayout rootView, ImageView ivResult, TextView tvTitle, TextView tvPaid, TextView tvReceived, TextView tvRecords, Space spacer, MaterialButton btnDone) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvTitle = tvTitle;
    this.tvPaid = tvPaid;
    this.tvReceived = tvReceived;
    this.tvRecords = tvRecords;
    this.spacer = spacer;
    this.btnDone = btnDone;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityElectricityPaymentSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityElectricityPaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. parent is used only to resolve the root's
    // layout params, and addView attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_electricity_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityElectricityPaymentSuccessBinding bind(View rootView) {
    int id;
    // Lookups run top to bottom and the block exits at the first null, so a layout missing both
    // tv_paid and btn_done reports tv_paid.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tv_received;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      return new ActivityElectricityPaymentSuccessBinding((LinearLayout) rootView, ivResult, tvTitle, tvPaid, tvReceived, tvRecords, spacer, btnDone);
    }
    // getResourceName turns the int id into its full package:type/name form, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
