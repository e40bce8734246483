/*
 * Gives typed access to the activity_opt_position_detail layout: under a LinearLayout root sit a
 * back icon, six TextViews, a LinearLayout of actions and two buttons. Instances come from bind,
 * either directly or after inflate creates and optionally attaches the view tree. bind either
 * finds all ten children or throws a NullPointerException naming the first id it could not
 * resolve.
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

public final class ActivityOptPositionDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvName;

  public final TextView tvShare;

  public final TextView tvSide;

  public final TextView tvPnl;

  public final TextView tvPrice;

  public final TextView tvSize;

  /**
   * bind finds llActions, btnSettlement and btnSell each by its own id across the whole tree,
   * without checking which parent holds the buttons in the layout.
   */
  public final LinearLayout llActions;

  public final Button btnSettlement;

  public final Button btnSell;

  /**
   * Stores arguments unchecked; bind is what guarantees that each of the ten children exists.
   */
  public ActivityOptPositionDetailBinding(LinearLayout rootView, ImageView ivBack, TextView tvName, TextView tvShare, TextView tvSide, TextView tvPnl, TextView tvPrice, TextView tvSize, LinearLayout llActions, Button btnSettlement, Button btnSell) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvSide = tvSide;
    this.tvPnl = tvPnl;
    this.tvPrice = tvPrice;
    this.tvSize = tvSize;
    this.llActions = llActions;
    this.btnSettlement = btnSettlement;
    this.btnSell = btnSell;
  }

  public static ActivityOptPositionDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach. addView attaches afterwards when asked, which requires a
   * non-null parent.
   */
  public static ActivityOptPositionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_opt_position_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOptPositionDetailBinding bind(View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }
      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }
      // ll_actions is checked before both buttons, so a layout missing it and btn_settlement
      // reports ll_actions.
      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }
      id = R.id.btn_settlement;
      Button btnSettlement = ViewBindings.findChildViewById(rootView, id);
      if (btnSettlement == null) {
        break missingId;
      }
      id = R.id.btn_sell;
      Button btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }
      return new ActivityOptPositionDetailBinding((LinearLayout) rootView, ivBack, tvName, tvShare, tvSide, tvPnl, tvPrice, tvSize, llActions, btnSettlement, btnSell);
    }
    // Example: if tv_price is absent, five lookups succeed, id holds R.id.tv_price, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
