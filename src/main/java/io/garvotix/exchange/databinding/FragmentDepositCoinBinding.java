/*
 * Holds typed references to the views of the fragment_deposit_coin layout, whose root is a
 * NestedScrollView. The binding keeps twenty-one children: copy buttons, two measuring grid views,
 * an address image, RelativeLayout rows, address, tag and tip texts, and two LinearLayout tip
 * containers. Only bind is provided, so the caller inflates the layout and passes its root. bind
 * runs twenty-one id lookups in field order and constructs the binding only when every one
 * succeeds. Otherwise it throws naming the first id that was not found. getRoot then returns the
 * scroll view for display.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.GridViewMeasureHeight;

/**
 * Views of fragment_deposit_coin that DepositActionConsumer reaches.
 */
public final class FragmentDepositCoinBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * btnCodeCopy and btnTagCopy are both ImageButtons, so only their argument order keeps each in
   * its own field.
   */
  @NonNull
  public final ImageButton btnCodeCopy;

  @NonNull
  public final ImageButton btnTagCopy;

  /**
   * gridView and gridViewSelectDepositCurrency share the GridViewMeasureHeight type and are told
   * apart only by id and argument position.
   */
  @NonNull
  public final GridViewMeasureHeight gridView;

  @NonNull
  public final GridViewMeasureHeight gridViewSelectDepositCurrency;

  @NonNull
  public final ImageView ivAddressQrc;

  /**
   * Typed as RelativeLayout, matching the lookup of linear_tag in bind; the layout must provide
   * that class under this id.
   */
  @NonNull
  public final RelativeLayout linearTag;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlChain;

  @NonNull
  public final RelativeLayout rlDepositWithdrawTips;

  @NonNull
  public final RelativeLayout rlSelectDepositCurrency;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvCoinName;

  @NonNull
  public final AppCompatTextView tvDepositTag;

  @NonNull
  public final AppCompatTextView tvDepositTagTips;

  /**
   * These two plain TextViews sit next to AppCompatTextView fields; code assigning them to
   * AppCompatTextView variables would need the layout to supply that subclass.
   */
  @NonNull
  public final TextView tvDepositWithdrawTipsReason;

  @NonNull
  public final TextView tvDepositWithdrawTipsTime;

  @NonNull
  public final TextView tvTagCode;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTipsChain;

  /**
   * viewTagTips and viewTips are LinearLayouts, unlike the RelativeLayout rows above them, so
   * child-adding code can use LinearLayout params directly.
   */
  @NonNull
  public final LinearLayout viewTagTips;

  @NonNull
  public final LinearLayout viewTips;

  /**
   * The constructor takes twenty-two positional views, including five RelativeLayouts and seven
   * AppCompatTextViews in runs; a swap within a run compiles, so the order must match the field
   * list exactly.
   */
  public FragmentDepositCoinBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCodeCopy, @NonNull ImageButton btnTagCopy,
      @NonNull GridViewMeasureHeight gridView,
      @NonNull GridViewMeasureHeight gridViewSelectDepositCurrency,
      @NonNull ImageView ivAddressQrc, @NonNull RelativeLayout linearTag,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlChain,
      @NonNull RelativeLayout rlDepositWithdrawTips,
      @NonNull RelativeLayout rlSelectDepositCurrency, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvCoinName, @NonNull AppCompatTextView tvDepositTag,
      @NonNull AppCompatTextView tvDepositTagTips, @NonNull TextView tvDepositWithdrawTipsReason,
      @NonNull TextView tvDepositWithdrawTipsTime, @NonNull TextView tvTagCode,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTipsChain,
      @NonNull LinearLayout viewTagTips, @NonNull LinearLayout viewTips) {
    this.rootView = rootView;
    this.btnCodeCopy = btnCodeCopy;
    this.btnTagCopy = btnTagCopy;
    this.gridView = gridView;
    this.gridViewSelectDepositCurrency = gridViewSelectDepositCurrency;
    this.ivAddressQrc = ivAddressQrc;
    this.linearTag = linearTag;
    this.rlAddress = rlAddress;
    this.rlChain = rlChain;
    this.rlDepositWithdrawTips = rlDepositWithdrawTips;
    this.rlSelectDepositCurrency = rlSelectDepositCurrency;
    this.tvAddress = tvAddress;
    this.tvCoinName = tvCoinName;
    this.tvDepositTag = tvDepositTag;
    this.tvDepositTagTips = tvDepositTagTips;
    this.tvDepositWithdrawTipsReason = tvDepositWithdrawTipsReason;
    this.tvDepositWithdrawTipsTime = tvDepositWithdrawTipsTime;
    this.tvTagCode = tvTagCode;
    this.tvTips = tvTips;
    this.tvTipsChain = tvTipsChain;
    this.viewTagTips = viewTagTips;
    this.viewTips = viewTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView passed to bind, typed narrowly so that callers can scroll it
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentDepositCoinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // btn_code_copy is checked first, so its absence is reported even if other ids are missing
      // as well.
      id = R.id.btn_code_copy;
      ImageButton btnCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeCopy == null) {
        break missingId;
      }

      id = R.id.btn_tag_copy;
      ImageButton btnTagCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnTagCopy == null) {
        break missingId;
      }

      id = R.id.grid_view;
      // A plain GridView under grid_view would fail with ClassCastException at this assignment,
      // since the layout must supply the GridViewMeasureHeight subclass.
      GridViewMeasureHeight gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.grid_view_select_deposit_currency;
      GridViewMeasureHeight gridViewSelectDepositCurrency = ViewBindings.findChildViewById(rootView, id);
      if (gridViewSelectDepositCurrency == null) {
        break missingId;
      }

      id = R.id.iv_address_qrc;
      ImageView ivAddressQrc = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressQrc == null) {
        break missingId;
      }

      id = R.id.linear_tag;
      // The variable's RelativeLayout type is what the layout must supply under linear_tag; a
      // LinearLayout there throws ClassCastException here.
      RelativeLayout linearTag = ViewBindings.findChildViewById(rootView, id);
      if (linearTag == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_chain;
      RelativeLayout rlChain = ViewBindings.findChildViewById(rootView, id);
      if (rlChain == null) {
        break missingId;
      }

      id = R.id.rl_deposit_withdraw_tips;
      RelativeLayout rlDepositWithdrawTips = ViewBindings.findChildViewById(rootView, id);
      if (rlDepositWithdrawTips == null) {
        break missingId;
      }

      id = R.id.rl_select_deposit_currency;
      RelativeLayout rlSelectDepositCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDepositCurrency == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // tv_address must be an AppCompatTextView or a subclass; a plain TextView under this id
      // fails at the assignment rather than through the missing-id path.
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      AppCompatTextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_deposit_tag;
      AppCompatTextView tvDepositTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTag == null) {
        break missingId;
      }

      id = R.id.tv_deposit_tag_tips;
      AppCompatTextView tvDepositTagTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTagTips == null) {
        break missingId;
      }

      id = R.id.tv_deposit_withdraw_tips_reason;
      // Here the target is a plain TextView, so an AppCompatTextView under
      // tv_deposit_withdraw_tips_reason is also accepted.
      TextView tvDepositWithdrawTipsReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositWithdrawTipsReason == null) {
        break missingId;
      }

      id = R.id.tv_deposit_withdraw_tips_time;
      TextView tvDepositWithdrawTipsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositWithdrawTipsTime == null) {
        break missingId;
      }

      id = R.id.tv_tag_code;
      TextView tvTagCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_chain;
      AppCompatTextView tvTipsChain = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsChain == null) {
        break missingId;
      }

      id = R.id.view_tag_tips;
      // view_tag_tips is the twentieth of twenty-one lookups; only view_tips remains before the
      // binding is built.
      LinearLayout viewTagTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTagTips == null) {
        break missingId;
      }

      id = R.id.view_tips;
      LinearLayout viewTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentDepositCoinBinding((NestedScrollView) rootView, btnCodeCopy, btnTagCopy,
          gridView, gridViewSelectDepositCurrency, ivAddressQrc, linearTag, rlAddress, rlChain,
          rlDepositWithdrawTips, rlSelectDepositCurrency, tvAddress, tvCoinName, tvDepositTag,
          tvDepositTagTips, tvDepositWithdrawTipsReason, tvDepositWithdrawTipsTime, tvTagCode,
          tvTips, tvTipsChain, viewTagTips, viewTips);
    }
    // For example, if the first ten lookups succeed and tv_address is absent, id holds tv_address
    // here, the ten views already found are discarded, and the message ends in id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
