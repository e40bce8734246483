/*
 * Binds an inflated header_ralvo_vo_trader tree and holds its LinearLayout root, a nested
 * ViewCpTraderButtonsBinding, two ImageViews and eight text views. There is no inflate method, so
 * bind is the entry point for a tree the caller already built. bind resolves the nested buttons
 * first and then each remaining ID in order. The first missing ID ends the labelled block, and
 * that ID's resource name goes into a NullPointerException.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of header_ralvo_vo_trader that RalvoVoFragment reaches.
 */
public final class HeaderRalvoVoTraderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding instead of a View: the buttons' own views are reached through this object's
   * fields.
   */
  @NonNull
  public final ViewCpTraderButtonsBinding buttons;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivModule;

  @NonNull
  public final TextView tvLastDayPnl;

  @NonNull
  public final TextView tvMineFollow;

  @NonNull
  public final TextView tvMinePos;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvSing;

  @NonNull
  public final TextView tvStartTrading;

  @NonNull
  public final TextView tvTotalPnl;

  /**
   * Stores the nested binding and the views without checking them, so instances built here skip
   * the checks bind performs.
   */
  public HeaderRalvoVoTraderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCpTraderButtonsBinding buttons, @NonNull ImageView ivMenu,
      @NonNull ImageView ivModule, @NonNull TextView tvLastDayPnl, @NonNull TextView tvMineFollow,
      @NonNull TextView tvMinePos, @NonNull TextView tvName, @NonNull TextView tvProfit,
      @NonNull TextView tvSing, @NonNull TextView tvStartTrading, @NonNull TextView tvTotalPnl) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.ivMenu = ivMenu;
    this.ivModule = ivModule;
    this.tvLastDayPnl = tvLastDayPnl;
    this.tvMineFollow = tvMineFollow;
    this.tvMinePos = tvMinePos;
    this.tvName = tvName;
    this.tvProfit = tvProfit;
    this.tvSing = tvSing;
    this.tvStartTrading = tvStartTrading;
    this.tvTotalPnl = tvTotalPnl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root held since construction, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static HeaderRalvoVoTraderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Because the buttons root is checked first, a missing buttons view is reported even if every
    // text view is also absent.
    missingId: {
      id = R.id.buttons;
      // Found as a plain View, since its concrete type matters only to the nested binding's bind.
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      // Runs only after the null check has passed, and its result goes into the constructor
      // without being checked again.
      ViewCpTraderButtonsBinding buttons = ViewCpTraderButtonsBinding.bind(buttonsView);

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_module;
      ImageView ivModule = ViewBindings.findChildViewById(rootView, id);
      if (ivModule == null) {
        break missingId;
      }

      id = R.id.tv_last_day_pnl;
      TextView tvLastDayPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDayPnl == null) {
        break missingId;
      }

      id = R.id.tv_mine_follow;
      TextView tvMineFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvMineFollow == null) {
        break missingId;
      }

      id = R.id.tv_mine_pos;
      TextView tvMinePos = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePos == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      // Assigned, checked and passed like the other text views; its position in the sequence only
      // affects which ID is reported when several are missing.
      id = R.id.tv_sing;
      TextView tvSing = ViewBindings.findChildViewById(rootView, id);
      if (tvSing == null) {
        break missingId;
      }

      id = R.id.tv_start_trading;
      TextView tvStartTrading = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTrading == null) {
        break missingId;
      }

      id = R.id.tv_total_pnl;
      TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HeaderRalvoVoTraderBinding((LinearLayout) rootView, buttons, ivMenu, ivModule,
          tvLastDayPnl, tvMineFollow, tvMinePos, tvName, tvProfit, tvSing, tvStartTrading,
          tvTotalPnl);
    }
    // Resolves the failed ID to its resource name for the message of the NullPointerException
    // thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
