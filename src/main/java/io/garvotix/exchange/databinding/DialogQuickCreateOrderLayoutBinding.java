/*
 * Wraps the dialog_quick_create_order_layout tree and exposes its buttons, inputs, switch, seek
 * bar, containers and text views as typed non-null fields. inflate builds the tree and hands it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up each view by id in
 * the written order and calls the constructor only after every lookup returns a view, so a binding
 * never holds a null field. The first id it cannot find becomes a NullPointerException naming that
 * id, and the views found before it are dropped.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.CheckGroupTradeButtons;
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;

/**
 * Views of dialog_quick_create_order_layout that QuickCreateOrderClickListener reaches.
 */
public final class DialogQuickCreateOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnSell;

  /**
   * Custom widget from this app's widget package. bind's lookup casts the view found for
   * ck_trade_buttons to this class, so the layout must declare this class or a subclass there.
   */
  @NonNull
  public final CheckGroupTradeButtons ckTradeButtons;

  /**
   * Editable fields; the binding only hands out the views and never reads or sets their text, so
   * parsing and checking input is left to the caller.
   */
  @NonNull
  public final EditText edAmount;

  @NonNull
  public final EditText etLimitPrice;

  @NonNull
  public final ImageButton ibTransferBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAmountAsset;

  @NonNull
  public final LinearLayout layoutAmountProgress;

  @NonNull
  public final LinearLayout layoutTradeButtons;

  @NonNull
  public final LinearLayout llCurrentAmount;

  /**
   * Typed as plain View, so the layout may use any view class for m_btn_cancel and m_btn_confirm
   * and the lookup cast cannot fail. Callers need their own cast to reach button-specific methods.
   */
  @NonNull
  public final View mBtnCancel;

  @NonNull
  public final View mBtnConfirm;

  /**
   * Custom seek bar from this app's widget package, checked by the same kind of lookup cast as
   * ckTradeButtons.
   */
  @NonNull
  public final BubbleSeekBar seekBar;

  /**
   * AppCompat switch; a framework Switch under switch_position_action would fail the lookup cast,
   * since it is not a SwitchCompat.
   */
  @NonNull
  public final SwitchCompat switchPositionAction;

  @NonNull
  public final TextView tvAmountAsset;

  @NonNull
  public final TextView tvAmountProgress;

  @NonNull
  public final TextView tvAmountProgressTitle;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvBuyAmount;

  @NonNull
  public final TextView tvBuyCost;

  @NonNull
  public final TextView tvBuyCostTitle;

  @NonNull
  public final TextView tvBuyMaxLabel;

  @NonNull
  public final TextView tvBuyMaxValue;

  @NonNull
  public final TextView tvCrossIsolated;

  @NonNull
  public final TextView tvFuturesAsset;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvMarketBest;

  @NonNull
  public final TextView tvMarketLimit;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvSellAmount;

  @NonNull
  public final TextView tvSellCost;

  @NonNull
  public final TextView tvSellCostTitle;

  @NonNull
  public final TextView tvSellMaxLabel;

  @NonNull
  public final TextView tvSellMaxValue;

  /**
   * Parameters are positional and most share the TextView type, so reordering them here or in
   * bind's call still compiles but puts views in the wrong fields. Keep both orders matched to the
   * field list.
   */
  public DialogQuickCreateOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuy, @NonNull Button btnSell,
      @NonNull CheckGroupTradeButtons ckTradeButtons, @NonNull EditText edAmount,
      @NonNull EditText etLimitPrice, @NonNull ImageButton ibTransferBtn,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutAmountAsset,
      @NonNull LinearLayout layoutAmountProgress, @NonNull LinearLayout layoutTradeButtons,
      @NonNull LinearLayout llCurrentAmount, @NonNull View mBtnCancel, @NonNull View mBtnConfirm,
      @NonNull BubbleSeekBar seekBar, @NonNull SwitchCompat switchPositionAction,
      @NonNull TextView tvAmountAsset, @NonNull TextView tvAmountProgress,
      @NonNull TextView tvAmountProgressTitle, @NonNull TextView tvAvailable,
      @NonNull TextView tvBuyAmount, @NonNull TextView tvBuyCost, @NonNull TextView tvBuyCostTitle,
      @NonNull TextView tvBuyMaxLabel, @NonNull TextView tvBuyMaxValue,
      @NonNull TextView tvCrossIsolated, @NonNull TextView tvFuturesAsset,
      @NonNull TextView tvLeverage, @NonNull TextView tvMarketBest,
      @NonNull TextView tvMarketLimit, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvSellAmount, @NonNull TextView tvSellCost,
      @NonNull TextView tvSellCostTitle, @NonNull TextView tvSellMaxLabel,
      @NonNull TextView tvSellMaxValue) {
    // Stores the views as given, with no null or type checks, so the guarantees on these fields
    // hold only for instances built by bind.
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnSell = btnSell;
    this.ckTradeButtons = ckTradeButtons;
    this.edAmount = edAmount;
    this.etLimitPrice = etLimitPrice;
    this.ibTransferBtn = ibTransferBtn;
    this.ivClose = ivClose;
    this.layoutAmountAsset = layoutAmountAsset;
    this.layoutAmountProgress = layoutAmountProgress;
    this.layoutTradeButtons = layoutTradeButtons;
    this.llCurrentAmount = llCurrentAmount;
    this.mBtnCancel = mBtnCancel;
    this.mBtnConfirm = mBtnConfirm;
    this.seekBar = seekBar;
    this.switchPositionAction = switchPositionAction;
    this.tvAmountAsset = tvAmountAsset;
    this.tvAmountProgress = tvAmountProgress;
    this.tvAmountProgressTitle = tvAmountProgressTitle;
    this.tvAvailable = tvAvailable;
    this.tvBuyAmount = tvBuyAmount;
    this.tvBuyCost = tvBuyCost;
    this.tvBuyCostTitle = tvBuyCostTitle;
    this.tvBuyMaxLabel = tvBuyMaxLabel;
    this.tvBuyMaxValue = tvBuyMaxValue;
    this.tvCrossIsolated = tvCrossIsolated;
    this.tvFuturesAsset = tvFuturesAsset;
    this.tvLeverage = tvLeverage;
    this.tvMarketBest = tvMarketBest;
    this.tvMarketLimit = tvMarketLimit;
    this.tvProgressPercent = tvProgressPercent;
    this.tvSellAmount = tvSellAmount;
    this.tvSellCost = tvSellCost;
    this.tvSellCostTitle = tvSellCostTitle;
    this.tvSellMaxLabel = tvSellMaxLabel;
    this.tvSellMaxValue = tvSellMaxValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickCreateOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // parent, which bind needs for its root cast. Parent still supplies layout params for the root
    // when it is not null.
    View root = inflater.inflate(R.layout.dialog_quick_create_order_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; addView appends the root as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickCreateOrderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // First lookup. findChildViewById searches the descendants of rootView, and the assignment
      // casts the result to Button, so a view of another class with this id throws
      // ClassCastException rather than breaking out.
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      Button btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.ck_trade_buttons;
      CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
      if (ckTradeButtons == null) {
        break missingId;
      }

      id = R.id.ed_amount;
      EditText edAmount = ViewBindings.findChildViewById(rootView, id);
      if (edAmount == null) {
        break missingId;
      }

      id = R.id.et_limit_price;
      EditText etLimitPrice = ViewBindings.findChildViewById(rootView, id);
      // etLimitPrice is required like every other view, so a layout without et_limit_price fails
      // bind even if the caller never uses that field.
      if (etLimitPrice == null) {
        break missingId;
      }

      id = R.id.ib_transfer_btn;
      ImageButton ibTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibTransferBtn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_amount_asset;
      LinearLayout layoutAmountAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountAsset == null) {
        break missingId;
      }

      id = R.id.layout_amount_progress;
      LinearLayout layoutAmountProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountProgress == null) {
        break missingId;
      }

      id = R.id.layout_trade_buttons;
      LinearLayout layoutTradeButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeButtons == null) {
        break missingId;
      }

      id = R.id.ll_current_amount;
      LinearLayout llCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentAmount == null) {
        break missingId;
      }

      // No cast can fail for this lookup or the next, since both locals are plain View; only a
      // missing id stops bind here.
      id = R.id.m_btn_cancel;
      View mBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mBtnCancel == null) {
        break missingId;
      }

      id = R.id.m_btn_confirm;
      View mBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mBtnConfirm == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // Cast to BubbleSeekBar on assignment, so a different seek bar class under seek_bar fails
      // here, not in the missing-id path.
      BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch_position_action;
      SwitchCompat switchPositionAction = ViewBindings.findChildViewById(rootView, id);
      if (switchPositionAction == null) {
        break missingId;
      }

      id = R.id.tv_amount_asset;
      TextView tvAmountAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAsset == null) {
        break missingId;
      }

      id = R.id.tv_amount_progress;
      TextView tvAmountProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountProgress == null) {
        break missingId;
      }

      id = R.id.tv_amount_progress_title;
      TextView tvAmountProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      // Lookups for the tv ids run in the same order as the fields. When several views are
      // missing, the earliest in this sequence is the one reported; for example, tv_buy_amount is
      // reported before tv_sell_amount.
      id = R.id.tv_buy_amount;
      TextView tvBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmount == null) {
        break missingId;
      }

      id = R.id.tv_buy_cost;
      TextView tvBuyCost = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCost == null) {
        break missingId;
      }

      id = R.id.tv_buy_cost_title;
      TextView tvBuyCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_max_label;
      TextView tvBuyMaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_max_value;
      TextView tvBuyMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_cross_isolated;
      TextView tvCrossIsolated = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossIsolated == null) {
        break missingId;
      }

      id = R.id.tv_futures_asset;
      TextView tvFuturesAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesAsset == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_market_best;
      TextView tvMarketBest = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketBest == null) {
        break missingId;
      }

      id = R.id.tv_market_limit;
      TextView tvMarketLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketLimit == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_sell_amount;
      TextView tvSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAmount == null) {
        break missingId;
      }

      id = R.id.tv_sell_cost;
      TextView tvSellCost = ViewBindings.findChildViewById(rootView, id);
      if (tvSellCost == null) {
        break missingId;
      }

      id = R.id.tv_sell_cost_title;
      TextView tvSellCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_sell_max_label;
      TextView tvSellMaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellMaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_max_value;
      // Last lookup; passing this check means every view was found, and control falls through to
      // the root cast and the constructor.
      TextView tvSellMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSellMaxValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogQuickCreateOrderLayoutBinding((LinearLayout) rootView, btnBuy, btnSell,
          ckTradeButtons, edAmount, etLimitPrice, ibTransferBtn, ivClose, layoutAmountAsset,
          layoutAmountProgress, layoutTradeButtons, llCurrentAmount, mBtnCancel, mBtnConfirm,
          seekBar, switchPositionAction, tvAmountAsset, tvAmountProgress, tvAmountProgressTitle,
          tvAvailable, tvBuyAmount, tvBuyCost, tvBuyCostTitle, tvBuyMaxLabel, tvBuyMaxValue,
          tvCrossIsolated, tvFuturesAsset, tvLeverage, tvMarketBest, tvMarketLimit,
          tvProgressPercent, tvSellAmount, tvSellCost, tvSellCostTitle, tvSellMaxLabel,
          tvSellMaxValue);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into a package:type/entry name, such as the one for tv_leverage if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so the stack trace shows
    // which layout view is missing rather than a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
