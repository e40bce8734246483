/*
 * Binds the activity_redemption_result layout: a close icon, a status icon and text, the amount,
 * redemption type and arrival texts, an instant section and its text, a contact text, trade and
 * buy buttons, and an earn text. inflate creates the view tree and passes it to bind. bind finds
 * all twelve child views in one pass and hands them to the constructor. getRoot returns the
 * LinearLayout under which those views were found.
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

public final class ActivityRedemptionResultBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivStatus;

  public final TextView tvStatus;

  public final TextView tvAmount;

  public final TextView tvRedemptionType;

  public final TextView tvArrival;

  /**
   * The instant section is a LinearLayout container rather than a single widget. Its field can
   * show or hide the whole group at once.
   */
  public final LinearLayout layoutInstant;

  public final TextView tvToInstant;

  public final TextView tvContactUs;

  public final Button btnTrade;

  public final Button btnBuy;

  public final TextView tvEarn;

  public ActivityRedemptionResultBinding(LinearLayout rootView, ImageView ivClose, ImageView ivStatus, TextView tvStatus, TextView tvAmount, TextView tvRedemptionType, TextView tvArrival, LinearLayout layoutInstant, TextView tvToInstant, TextView tvContactUs, Button btnTrade, Button btnBuy, TextView tvEarn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.tvAmount = tvAmount;
    this.tvRedemptionType = tvRedemptionType;
    this.tvArrival = tvArrival;
    this.layoutInstant = layoutInstant;
    this.tvToInstant = tvToInstant;
    this.tvContactUs = tvContactUs;
    this.btnTrade = btnTrade;
    this.btnBuy = btnBuy;
    this.tvEarn = tvEarn;
  }

  /**
   * With no parent, the root gets no layout parameters derived from a parent and is not attached
   * anywhere. The caller must place it, for example by passing getRoot to setContentView.
   */
  public static ActivityRedemptionResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRedemptionResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root rather than parent.
    // That is the view bind expects to search and cast.
    View root = inflater.inflate(R.layout.activity_redemption_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRedemptionResultBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null jumps past the constructor call to the
    // throw below. For example, if btn_buy is absent, the ten lookups before it succeed, id is
    // left as R.id.btn_buy, and tv_earn is never searched. Reordering these steps changes which id
    // gets reported when several are missing.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      // The tv_amount id constant is also used by other layouts. The search is limited to
      // rootView's tree, so it only finds this layout's view.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tv_redemption_type;
      TextView tvRedemptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionType == null) {
        break missingId;
      }
      id = R.id.tv_arrival;
      TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }
      id = R.id.layout_instant;
      LinearLayout layoutInstant = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstant == null) {
        break missingId;
      }
      id = R.id.tv_to_instant;
      TextView tvToInstant = ViewBindings.findChildViewById(rootView, id);
      if (tvToInstant == null) {
        break missingId;
      }
      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }
      id = R.id.btn_trade;
      Button btnTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnTrade == null) {
        break missingId;
      }
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      id = R.id.tv_earn;
      TextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new ActivityRedemptionResultBinding((LinearLayout) rootView, ivClose, ivStatus, tvStatus, tvAmount, tvRedemptionType, tvArrival, layoutInstant, tvToInstant, tvContactUs, btnTrade, btnBuy, tvEarn);
    }
    // id still holds the id of the failed lookup. Its resource name goes into the
    // NullPointerException message, so the error names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
