/*
 * Maps the activity_opt_history_detail layout to final fields: a LinearLayout root holding
 * fourteen children, namely three ImageViews, ten TextViews and one Button. Callers obtain it from
 * either inflate overload, both of which end in bind, or from bind on an existing root. bind walks
 * the children in the order of the constructor's parameters. At the first id with no matching
 * view, it abandons construction and throws a NullPointerException carrying that id's resource
 * name.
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

public final class ActivityOptHistoryDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvName;

  public final TextView tvShare;

  public final TextView tvSide;

  public final TextView tvRoi;

  /**
   * purchasePrice and closingPrice lack the tv prefix but are TextViews like the others, found by
   * purchase_price and closing_price.
   */
  public final TextView purchasePrice;

  public final TextView closingPrice;

  public final ImageView ivSettlementTips;

  public final TextView tvSize;

  public final TextView tvPnl;

  public final TextView tvFee;

  public final ImageView ivFeeTips;

  public final TextView tvTime;

  public final Button btnTradeAgain;

  /**
   * Public and unchecked: fields take exactly what is passed, so a holder built here rather than
   * through bind may hold nulls.
   */
  public ActivityOptHistoryDetailBinding(LinearLayout rootView, ImageView ivBack, TextView tvName, TextView tvShare, TextView tvSide, TextView tvRoi, TextView purchasePrice, TextView closingPrice, ImageView ivSettlementTips, TextView tvSize, TextView tvPnl, TextView tvFee, ImageView ivFeeTips, TextView tvTime, Button btnTradeAgain) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvSide = tvSide;
    this.tvRoi = tvRoi;
    this.purchasePrice = purchasePrice;
    this.closingPrice = closingPrice;
    this.ivSettlementTips = ivSettlementTips;
    this.tvSize = tvSize;
    this.tvPnl = tvPnl;
    this.tvFee = tvFee;
    this.ivFeeTips = ivFeeTips;
    this.tvTime = tvTime;
    this.btnTradeAgain = btnTradeAgain;
  }

  /**
   * Delegates with a null parent and no attach, so the root's own layout_ attributes are ignored.
   */
  public static ActivityOptHistoryDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOptHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to addView below. A given parent still shapes the root's
    // layout parameters, and attachToParent true needs one.
    View root = inflater.inflate(R.layout.activity_opt_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOptHistoryDetailBinding bind(View rootView) {
    int id;
    // Fourteen lookups share one labeled block, and any null jumps past the return, so no partly
    // filled holder is built.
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
      id = R.id.tv_roi;
      TextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }
      id = R.id.purchase_price;
      TextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }
      id = R.id.closing_price;
      TextView closingPrice = ViewBindings.findChildViewById(rootView, id);
      if (closingPrice == null) {
        break missingId;
      }
      id = R.id.iv_settlement_tips;
      ImageView ivSettlementTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSettlementTips == null) {
        break missingId;
      }
      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }
      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }
      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }
      id = R.id.iv_fee_tips;
      ImageView ivFeeTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFeeTips == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.btn_trade_again;
      Button btnTradeAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTradeAgain == null) {
        break missingId;
      }
      // Argument order must match the constructor's parameters. With ten TextViews among them,
      // swapped arguments would still compile and bind the wrong views.
      return new ActivityOptHistoryDetailBinding((LinearLayout) rootView, ivBack, tvName, tvShare, tvSide, tvRoi, purchasePrice, closingPrice, ivSettlementTips, tvSize, tvPnl, tvFee, ivFeeTips, tvTime, btnTradeAgain);
    }
    // Example: if iv_fee_tips is missing, the eleven earlier lookups succeed, id holds
    // R.id.iv_fee_tips, and tv_time and btn_trade_again are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Overrides the interface's View return type with LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
