/*
 * Binds a large LinearLayout-rooted layout, exposing 53 descendants as final fields. These include
 * several custom widgets (CheckGroupTradeButtons, FuTradeButton, BubbleSeekBar, TPSLView,
 * XTradeInputLayout) alongside standard text, image, switch and container views. inflate builds
 * the tree and hands the root to bind. bind resolves every child by id in alphabetical order of id
 * name, stopping at the first one absent and throwing NullPointerException with its resource name.
 * Only when all 53 lookups succeed is the root cast and the binding constructed, so a returned
 * binding has every field filled from the tree.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.CheckGroupTradeButtons;
import io.garvotix.exchange.widget.input.TPSLView;
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;
import io.garvotix.exchange.widget.tradeinput.FuTradeButton;
import io.garvotix.exchange.widget.x_widget.XTradeInputLayout;

/**
 * Views of fm_futures_trade_info_new_layout that LayoutHeightListener reaches.
 */
public final class FmFuturesTradeInfoNewLayoutBinding implements ViewBinding {
  /**
   * This is the same object bind received. getRoot returns it narrowed to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox ckStopLoss;

  /**
   * Typed as CheckGroupTradeButtons, so the view with ck_trade_buttons must be that class or a
   * subclass. Otherwise bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CheckGroupTradeButtons ckTradeButtons;

  /**
   * This field is typed as ConstraintLayout while most containers here are LinearLayout. Changing
   * the container class in the layout requires changing this type too.
   */
  @NonNull
  public final ConstraintLayout clOrderType;

  @NonNull
  public final EditText edAmount;

  @NonNull
  public final ImageButton ibTransferBtn;

  @NonNull
  public final ImageView ivAmountAssetArrow;

  @NonNull
  public final ImageView ivTpLs;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutLongLiquidationPrice;

  @NonNull
  public final LinearLayout layoutOrderTypeName;

  @NonNull
  public final LinearLayout layoutShortLiquidationPrice;

  @NonNull
  public final LinearLayout llAvailable;

  @NonNull
  public final LinearLayout llCkStopLoss;

  @NonNull
  public final LinearLayout llCurrentAmount;

  @NonNull
  public final LinearLayout llStopLoss;

  @NonNull
  public final LinearLayout llTradeViews;

  @NonNull
  public final LinearLayout llUnTrade;

  /**
   * mbtLong and mbtShort share the FuTradeButton type and are distinguished only by id.
   */
  @NonNull
  public final FuTradeButton mbtLong;

  @NonNull
  public final FuTradeButton mbtShort;

  @NonNull
  public final LinearLayout panelLayout;

  /**
   * The lookup for seek_bar requires the view to be a BubbleSeekBar or a subclass.
   */
  @NonNull
  public final BubbleSeekBar seekBar;

  /**
   * Typed as SwitchCompat, as are the three view_*_switch fields below. A plain platform Switch
   * carrying any of these ids would not satisfy the cast.
   */
  @NonNull
  public final SwitchCompat switchReduceOnly;

  @NonNull
  public final TextView tvAmountAsset;

  @NonNull
  public final TextView tvAmountProgress;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableMargin;

  @NonNull
  public final TextView tvAvailableTitle;

  @NonNull
  public final TextView tvCurrentLong;

  @NonNull
  public final TextView tvCurrentShort;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvLongLiquidationPrice;

  @NonNull
  public final TextView tvLongLiquidationPriceTitle;

  @NonNull
  public final TextView tvMaxLongTitle;

  @NonNull
  public final TextView tvMaxLongValue;

  @NonNull
  public final TextView tvMaxShortTitle;

  @NonNull
  public final TextView tvMaxShortValue;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvReduceOnly;

  @NonNull
  public final TextView tvShortLiquidationPrice;

  @NonNull
  public final TextView tvShortLiquidationPriceTitle;

  /**
   * Although the field name starts with tv, this field and tvTakeProfit are typed as TPSLView, not
   * TextView. Any code that treats them must use that class.
   */
  @NonNull
  public final TPSLView tvStopLoss;

  @NonNull
  public final TPSLView tvTakeProfit;

  @NonNull
  public final TextView tvTif;

  @NonNull
  public final TextView tvTifValue;

  @NonNull
  public final TextView tvTimeInForce;

  @NonNull
  public final TextView tvTpSlAdvanced;

  @NonNull
  public final TextView tvTradeInfo;

  @NonNull
  public final TextView tvUnTradeAction;

  /**
   * The three switch fields are looked up last but one among the groups, after every tv_ id, in
   * keeping with the alphabetical order of the checks.
   */
  @NonNull
  public final SwitchCompat viewOrderTypeSwitch;

  @NonNull
  public final SwitchCompat viewTifSwitch;

  @NonNull
  public final SwitchCompat viewTpSlSwitch;

  /**
   * xtlPrice and xtlTriggerPrice share the XTradeInputLayout type and differ only by id.
   */
  @NonNull
  public final XTradeInputLayout xtlPrice;

  @NonNull
  public final XTradeInputLayout xtlTriggerPrice;

  /**
   * Takes the root plus 53 views, in the same alphabetical order bind uses. Nothing here checks
   * the arguments, so direct callers bypass the presence checks done in bind.
   */
  public FmFuturesTradeInfoNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckStopLoss, @NonNull CheckGroupTradeButtons ckTradeButtons,
      @NonNull ConstraintLayout clOrderType, @NonNull EditText edAmount,
      @NonNull ImageButton ibTransferBtn, @NonNull ImageView ivAmountAssetArrow,
      @NonNull ImageView ivTpLs, @NonNull LinearLayout layoutAmount,
      @NonNull LinearLayout layoutLongLiquidationPrice, @NonNull LinearLayout layoutOrderTypeName,
      @NonNull LinearLayout layoutShortLiquidationPrice, @NonNull LinearLayout llAvailable,
      @NonNull LinearLayout llCkStopLoss, @NonNull LinearLayout llCurrentAmount,
      @NonNull LinearLayout llStopLoss, @NonNull LinearLayout llTradeViews,
      @NonNull LinearLayout llUnTrade, @NonNull FuTradeButton mbtLong,
      @NonNull FuTradeButton mbtShort, @NonNull LinearLayout panelLayout,
      @NonNull BubbleSeekBar seekBar, @NonNull SwitchCompat switchReduceOnly,
      @NonNull TextView tvAmountAsset, @NonNull TextView tvAmountProgress,
      @NonNull TextView tvAvailable, @NonNull TextView tvAvailableMargin,
      @NonNull TextView tvAvailableTitle, @NonNull TextView tvCurrentLong,
      @NonNull TextView tvCurrentShort, @NonNull TextView tvLoginTips,
      @NonNull TextView tvLongLiquidationPrice, @NonNull TextView tvLongLiquidationPriceTitle,
      @NonNull TextView tvMaxLongTitle, @NonNull TextView tvMaxLongValue,
      @NonNull TextView tvMaxShortTitle, @NonNull TextView tvMaxShortValue,
      @NonNull TextView tvOrderType, @NonNull TextView tvReduceOnly,
      @NonNull TextView tvShortLiquidationPrice, @NonNull TextView tvShortLiquidationPriceTitle,
      @NonNull TPSLView tvStopLoss, @NonNull TPSLView tvTakeProfit, @NonNull TextView tvTif,
      @NonNull TextView tvTifValue, @NonNull TextView tvTimeInForce,
      @NonNull TextView tvTpSlAdvanced, @NonNull TextView tvTradeInfo,
      @NonNull TextView tvUnTradeAction, @NonNull SwitchCompat viewOrderTypeSwitch,
      @NonNull SwitchCompat viewTifSwitch, @NonNull SwitchCompat viewTpSlSwitch,
      @NonNull XTradeInputLayout xtlPrice, @NonNull XTradeInputLayout xtlTriggerPrice) {
    this.rootView = rootView;
    this.ckStopLoss = ckStopLoss;
    this.ckTradeButtons = ckTradeButtons;
    this.clOrderType = clOrderType;
    this.edAmount = edAmount;
    this.ibTransferBtn = ibTransferBtn;
    this.ivAmountAssetArrow = ivAmountAssetArrow;
    this.ivTpLs = ivTpLs;
    this.layoutAmount = layoutAmount;
    this.layoutLongLiquidationPrice = layoutLongLiquidationPrice;
    this.layoutOrderTypeName = layoutOrderTypeName;
    this.layoutShortLiquidationPrice = layoutShortLiquidationPrice;
    this.llAvailable = llAvailable;
    this.llCkStopLoss = llCkStopLoss;
    this.llCurrentAmount = llCurrentAmount;
    this.llStopLoss = llStopLoss;
    this.llTradeViews = llTradeViews;
    this.llUnTrade = llUnTrade;
    this.mbtLong = mbtLong;
    this.mbtShort = mbtShort;
    this.panelLayout = panelLayout;
    this.seekBar = seekBar;
    this.switchReduceOnly = switchReduceOnly;
    this.tvAmountAsset = tvAmountAsset;
    this.tvAmountProgress = tvAmountProgress;
    this.tvAvailable = tvAvailable;
    this.tvAvailableMargin = tvAvailableMargin;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvCurrentLong = tvCurrentLong;
    this.tvCurrentShort = tvCurrentShort;
    this.tvLoginTips = tvLoginTips;
    this.tvLongLiquidationPrice = tvLongLiquidationPrice;
    this.tvLongLiquidationPriceTitle = tvLongLiquidationPriceTitle;
    this.tvMaxLongTitle = tvMaxLongTitle;
    this.tvMaxLongValue = tvMaxLongValue;
    this.tvMaxShortTitle = tvMaxShortTitle;
    this.tvMaxShortValue = tvMaxShortValue;
    this.tvOrderType = tvOrderType;
    this.tvReduceOnly = tvReduceOnly;
    this.tvShortLiquidationPrice = tvShortLiquidationPrice;
    this.tvShortLiquidationPriceTitle = tvShortLiquidationPriceTitle;
    this.tvStopLoss = tvStopLoss;
    this.tvTakeProfit = tvTakeProfit;
    this.tvTif = tvTif;
    this.tvTifValue = tvTifValue;
    this.tvTimeInForce = tvTimeInForce;
    this.tvTpSlAdvanced = tvTpSlAdvanced;
    this.tvTradeInfo = tvTradeInfo;
    this.tvUnTradeAction = tvUnTradeAction;
    this.viewOrderTypeSwitch = viewOrderTypeSwitch;
    this.viewTifSwitch = viewTifSwitch;
    this.viewTpSlSwitch = viewTpSlSwitch;
    this.xtlPrice = xtlPrice;
    this.xtlTriggerPrice = xtlTriggerPrice;
  }

  /**
   * Narrowed from View to LinearLayout. This holds because bind casts the root before constructing
   * the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFuturesTradeInfoNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params. Attachment happens through addView
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_futures_trade_info_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any attachment, so a failed lookup leaves the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Performs 53 sequential lookups, each scanning the root's children again. The cost grows with
   * both the number of ids and the size of the tree.
   */
  @NonNull
  public static FmFuturesTradeInfoNewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Each step sets id before the search. When a break is taken, id still names the view that
      // was not found.
      id = R.id.ck_stop_loss;
      CheckBox ckStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (ckStopLoss == null) {
        break missingId;
      }

      // The generic result is cast on assignment to CheckGroupTradeButtons. A wrongly typed view
      // throws here and never reaches the break.
      id = R.id.ck_trade_buttons;
      CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
      if (ckTradeButtons == null) {
        break missingId;
      }

      id = R.id.cl_order_type;
      ConstraintLayout clOrderType = ViewBindings.findChildViewById(rootView, id);
      if (clOrderType == null) {
        break missingId;
      }

      // edAmount must be an EditText or a subclass, and that cast is checked at this assignment.
      id = R.id.ed_amount;
      EditText edAmount = ViewBindings.findChildViewById(rootView, id);
      if (edAmount == null) {
        break missingId;
      }

      id = R.id.ib_transfer_btn;
      ImageButton ibTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibTransferBtn == null) {
        break missingId;
      }

      id = R.id.iv_amount_asset_arrow;
      ImageView ivAmountAssetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountAssetArrow == null) {
        break missingId;
      }

      id = R.id.iv_tp_ls;
      ImageView ivTpLs = ViewBindings.findChildViewById(rootView, id);
      if (ivTpLs == null) {
        break missingId;
      }

      // Five LinearLayout lookups in a row. Any view class that is a LinearLayout subclass
      // satisfies each of them.
      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_long_liquidation_price;
      LinearLayout layoutLongLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.layout_order_type_name;
      LinearLayout layoutOrderTypeName = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderTypeName == null) {
        break missingId;
      }

      id = R.id.layout_short_liquidation_price;
      LinearLayout layoutShortLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.ll_available;
      LinearLayout llAvailable = ViewBindings.findChildViewById(rootView, id);
      if (llAvailable == null) {
        break missingId;
      }

      id = R.id.ll_ck_stop_loss;
      LinearLayout llCkStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (llCkStopLoss == null) {
        break missingId;
      }

      id = R.id.ll_current_amount;
      LinearLayout llCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentAmount == null) {
        break missingId;
      }

      id = R.id.ll_stop_loss;
      LinearLayout llStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (llStopLoss == null) {
        break missingId;
      }

      id = R.id.ll_trade_views;
      LinearLayout llTradeViews = ViewBindings.findChildViewById(rootView, id);
      if (llTradeViews == null) {
        break missingId;
      }

      id = R.id.ll_un_trade;
      LinearLayout llUnTrade = ViewBindings.findChildViewById(rootView, id);
      if (llUnTrade == null) {
        break missingId;
      }

      // The mbt_long lookup runs before mbt_short, so if both are missing, only mbt_long appears
      // in the message.
      id = R.id.mbt_long;
      FuTradeButton mbtLong = ViewBindings.findChildViewById(rootView, id);
      if (mbtLong == null) {
        break missingId;
      }

      id = R.id.mbt_short;
      FuTradeButton mbtShort = ViewBindings.findChildViewById(rootView, id);
      if (mbtShort == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // A view with seek_bar that is not a BubbleSeekBar fails the cast here.
      id = R.id.seek_bar;
      BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // switch_reduce_only sorts before every tv_ id, so it is checked before the long run of
      // TextView lookups.
      id = R.id.switch_reduce_only;
      SwitchCompat switchReduceOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchReduceOnly == null) {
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

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_available_margin;
      TextView tvAvailableMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableMargin == null) {
        break missingId;
      }

      id = R.id.tv_available_title;
      TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_long;
      TextView tvCurrentLong = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLong == null) {
        break missingId;
      }

      id = R.id.tv_current_short;
      TextView tvCurrentShort = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentShort == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_long_liquidation_price;
      TextView tvLongLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLongLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_long_liquidation_price_title;
      TextView tvLongLiquidationPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLongLiquidationPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_long_title;
      TextView tvMaxLongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLongTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_long_value;
      TextView tvMaxLongValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLongValue == null) {
        break missingId;
      }

      id = R.id.tv_max_short_title;
      TextView tvMaxShortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxShortTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_short_value;
      TextView tvMaxShortValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxShortValue == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_reduce_only;
      TextView tvReduceOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceOnly == null) {
        break missingId;
      }

      id = R.id.tv_short_liquidation_price;
      TextView tvShortLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShortLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_short_liquidation_price_title;
      TextView tvShortLiquidationPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShortLiquidationPriceTitle == null) {
        break missingId;
      }

      // tv_stop_loss must resolve to a TPSLView, even though its neighbours resolve to TextView. A
      // TextView carrying this id throws ClassCastException here.
      id = R.id.tv_stop_loss;
      TPSLView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }

      id = R.id.tv_take_profit;
      TPSLView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }

      id = R.id.tv_tif;
      TextView tvTif = ViewBindings.findChildViewById(rootView, id);
      if (tvTif == null) {
        break missingId;
      }

      id = R.id.tv_tif_value;
      TextView tvTifValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTifValue == null) {
        break missingId;
      }

      id = R.id.tv_time_in_force;
      TextView tvTimeInForce = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInForce == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl_advanced;
      TextView tvTpSlAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_trade_info;
      TextView tvTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_un_trade_action;
      TextView tvUnTradeAction = ViewBindings.findChildViewById(rootView, id);
      if (tvUnTradeAction == null) {
        break missingId;
      }

      // view_order_type_switch, view_tif_switch and view_tp_sl_switch are each cast to
      // SwitchCompat on assignment.
      id = R.id.view_order_type_switch;
      SwitchCompat viewOrderTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderTypeSwitch == null) {
        break missingId;
      }

      id = R.id.view_tif_switch;
      SwitchCompat viewTifSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewTifSwitch == null) {
        break missingId;
      }

      id = R.id.view_tp_sl_switch;
      SwitchCompat viewTpSlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewTpSlSwitch == null) {
        break missingId;
      }

      // xtl_price and xtl_trigger_price sort last, so they are checked only after every other
      // lookup has passed.
      id = R.id.xtl_price;
      XTradeInputLayout xtlPrice = ViewBindings.findChildViewById(rootView, id);
      if (xtlPrice == null) {
        break missingId;
      }

      // This is the final lookup. Passing it means all 53 references are non-null before the root
      // cast and the constructor call below.
      id = R.id.xtl_trigger_price;
      XTradeInputLayout xtlTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (xtlTriggerPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmFuturesTradeInfoNewLayoutBinding((LinearLayout) rootView, ckStopLoss,
          ckTradeButtons, clOrderType, edAmount, ibTransferBtn, ivAmountAssetArrow, ivTpLs,
          layoutAmount, layoutLongLiquidationPrice, layoutOrderTypeName,
          layoutShortLiquidationPrice, llAvailable, llCkStopLoss, llCurrentAmount, llStopLoss,
          llTradeViews, llUnTrade, mbtLong, mbtShort, panelLayout, seekBar, switchReduceOnly,
          tvAmountAsset, tvAmountProgress, tvAvailable, tvAvailableMargin, tvAvailableTitle,
          tvCurrentLong, tvCurrentShort, tvLoginTips, tvLongLiquidationPrice,
          tvLongLiquidationPriceTitle, tvMaxLongTitle, tvMaxLongValue, tvMaxShortTitle,
          tvMaxShortValue, tvOrderType, tvReduceOnly, tvShortLiquidationPrice,
          tvShortLiquidationPriceTitle, tvStopLoss, tvTakeProfit, tvTif, tvTifValue, tvTimeInForce,
          tvTpSlAdvanced, tvTradeInfo, tvUnTradeAction, viewOrderTypeSwitch, viewTifSwitch,
          viewTpSlSwitch, xtlPrice, xtlTriggerPrice);
    }
    // For example, if ed_amount is missing, the four earlier checks pass, id holds the ed_amount
    // value, and the message ends with ":id/ed_amount". Later ids, even if also missing, are never
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
