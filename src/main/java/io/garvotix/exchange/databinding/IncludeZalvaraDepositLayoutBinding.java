/*
 * Binds an existing include_zalvara_deposit_layout view whose root is a ConstraintLayout. bind
 * resolves seventeen children in a fixed order: four MaterialButtons, two ConstraintLayout Groups,
 * a RelativeLayout, a RoundCornerTextView and nine TextViews, then wraps them with the root. A
 * single missing id aborts the whole bind with a NullPointerException naming that id, so bind
 * never returns a partly filled binding. There is no inflate, so callers pass a view that already
 * holds the layout.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.textview.RoundCornerTextView;

/**
 * Views of include_zalvara_deposit_layout that ZalvaraInfoFragment reaches.
 */
public final class IncludeZalvaraDepositLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns it without a cast; bind's cast fails with
   * ClassCastException if the root is any other type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four MaterialButtons are looked up before any other child, so a missing button is reported
   * ahead of any missing text view.
   */
  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final MaterialButton btnReceive;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final MaterialButton btnStartTrade;

  /**
   * A ConstraintLayout Group sets visibility for the views it references in one call, so changing
   * it changes those views together.
   */
  @NonNull
  public final Group groupDepositAvailable;

  /**
   * Independent of groupDepositAvailable; each Group controls only the ids listed in its own
   * constraint_referenced_ids.
   */
  @NonNull
  public final Group groupReward;

  @NonNull
  public final RelativeLayout layoutNotReceived;

  @NonNull
  public final TextView tvAvailableAmount;

  /**
   * The field type fixes the custom class the layout must use at tv_buy.
   */
  @NonNull
  public final RoundCornerTextView tvBuy;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final TextView tvDepositAmountDesc;

  @NonNull
  public final TextView tvDepositEndingTip;

  @NonNull
  public final TextView tvRewardAmountNotReceived;

  @NonNull
  public final TextView tvRewardAmountNotReceivedDesc;

  @NonNull
  public final TextView tvRewardAmountReceived;

  @NonNull
  public final TextView tvRewardAmountReceivedDesc;

  @NonNull
  public final TextView tvRewardEndingTip;

  /**
   * Takes the seventeen views in the same order bind finds them; nothing is validated here.
   */
  public IncludeZalvaraDepositLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeposit, @NonNull MaterialButton btnReceive,
      @NonNull MaterialButton btnRedeem, @NonNull MaterialButton btnStartTrade,
      @NonNull Group groupDepositAvailable, @NonNull Group groupReward,
      @NonNull RelativeLayout layoutNotReceived, @NonNull TextView tvAvailableAmount,
      @NonNull RoundCornerTextView tvBuy, @NonNull TextView tvDepositAmount,
      @NonNull TextView tvDepositAmountDesc, @NonNull TextView tvDepositEndingTip,
      @NonNull TextView tvRewardAmountNotReceived, @NonNull TextView tvRewardAmountNotReceivedDesc,
      @NonNull TextView tvRewardAmountReceived, @NonNull TextView tvRewardAmountReceivedDesc,
      @NonNull TextView tvRewardEndingTip) {
    // Assignment only; the fields are final, so a binding's views cannot be swapped after
    // construction.
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.btnReceive = btnReceive;
    this.btnRedeem = btnRedeem;
    this.btnStartTrade = btnStartTrade;
    this.groupDepositAvailable = groupDepositAvailable;
    this.groupReward = groupReward;
    this.layoutNotReceived = layoutNotReceived;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvBuy = tvBuy;
    this.tvDepositAmount = tvDepositAmount;
    this.tvDepositAmountDesc = tvDepositAmountDesc;
    this.tvDepositEndingTip = tvDepositEndingTip;
    this.tvRewardAmountNotReceived = tvRewardAmountNotReceived;
    this.tvRewardAmountNotReceivedDesc = tvRewardAmountNotReceivedDesc;
    this.tvRewardAmountReceived = tvRewardAmountReceived;
    this.tvRewardAmountReceivedDesc = tvRewardAmountReceivedDesc;
    this.tvRewardEndingTip = tvRewardEndingTip;
  }

  /**
   * Returns the ConstraintLayout itself, which satisfies ViewBinding's getRoot with a narrower
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZalvaraDepositLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each of the seventeen steps sets id before its lookup, so after a break id names exactly the
    // failed view; for example, with btn_redeem and tv_buy both absent, the third step breaks and
    // the message names btn_redeem.
    missingId: {
      id = R.id.btn_deposit;
      MaterialButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      MaterialButton btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btn_start_trade;
      MaterialButton btnStartTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrade == null) {
        break missingId;
      }

      id = R.id.group_deposit_available;
      // The Group is looked up like any other child, since it sits in the ConstraintLayout
      // hierarchy as a View.
      Group groupDepositAvailable = ViewBindings.findChildViewById(rootView, id);
      if (groupDepositAvailable == null) {
        break missingId;
      }

      id = R.id.group_reward;
      Group groupReward = ViewBindings.findChildViewById(rootView, id);
      if (groupReward == null) {
        break missingId;
      }

      id = R.id.layout_not_received;
      RelativeLayout layoutNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotReceived == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      // If the view at tv_buy exists but is not a RoundCornerTextView, this assignment throws
      // ClassCastException instead of the NullPointerException used for absent ids.
      RoundCornerTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount;
      TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount_desc;
      TextView tvDepositAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_deposit_ending_tip;
      TextView tvDepositEndingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositEndingTip == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount_not_received;
      TextView tvRewardAmountNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmountNotReceived == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount_not_received_desc;
      TextView tvRewardAmountNotReceivedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmountNotReceivedDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount_received;
      TextView tvRewardAmountReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmountReceived == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount_received_desc;
      TextView tvRewardAmountReceivedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmountReceivedDesc == null) {
        break missingId;
      }

      // This is the last check; only when tv_reward_ending_tip is present does control reach the
      // return below.
      id = R.id.tv_reward_ending_tip;
      TextView tvRewardEndingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardEndingTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new IncludeZalvaraDepositLayoutBinding((ConstraintLayout) rootView, btnDeposit,
          btnReceive, btnRedeem, btnStartTrade, groupDepositAvailable, groupReward,
          layoutNotReceived, tvAvailableAmount, tvBuy, tvDepositAmount, tvDepositAmountDesc,
          tvDepositEndingTip, tvRewardAmountNotReceived, tvRewardAmountNotReceivedDesc,
          tvRewardAmountReceived, tvRewardAmountReceivedDesc, tvRewardEndingTip);
    }
    // id is the last value assigned before the break; getResourceName expands it to
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
