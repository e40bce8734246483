/*
 * Collects typed references to the radio buttons, radio group and texts of view_bsc_sell_max_tips.
 * Its LinearLayoutCompat root serves both as rootView and as llMinMaxTips.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of view_bsc_sell_max_tips.
 */
public final class ViewBscSellMaxTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton rbMaxBalance;

  @NonNull
  public final RadioButton rbMinMax;

  @NonNull
  public final RadioGroup rgMinMax;

  /**
   * Never looked up by id: bind passes the cast root here, so this field and rootView are the same
   * object. findChildViewById skips the root it starts from, so it could not have found this view.
   */
  @NonNull
  public final LinearLayoutCompat llMinMaxTips;

  @NonNull
  public final TextView tvMinMaxAmount;

  @NonNull
  public final TextView tvMinMaxTitle;

  /**
   * Public, so any caller can build an instance, including one whose llMinMaxTips differs from
   * rootView.
   */
  public ViewBscSellMaxTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton rbMaxBalance, @NonNull RadioButton rbMinMax,
      @NonNull RadioGroup rgMinMax, @NonNull LinearLayoutCompat llMinMaxTips,
      @NonNull TextView tvMinMaxAmount, @NonNull TextView tvMinMaxTitle) {
    this.rootView = rootView;
    this.rbMaxBalance = rbMaxBalance;
    this.rbMinMax = rbMinMax;
    this.rgMinMax = rgMinMax;
    this.llMinMaxTips = llMinMaxTips;
    this.tvMinMaxAmount = tvMinMaxAmount;
    this.tvMinMaxTitle = tvMinMaxTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBscSellMaxTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Children are checked in the order rb_max_balance, rb_min_max, rg_min_max,
      // tv_min_max_amount, tv_min_max_title; when several are absent, the first in that order is
      // reported.
      id = R.id.rb_max_balance;
      RadioButton rbMaxBalance = ViewBindings.findChildViewById(rootView, id);
      if (rbMaxBalance == null) {
        break missingId;
      }

      id = R.id.rb_min_max;
      RadioButton rbMinMax = ViewBindings.findChildViewById(rootView, id);
      if (rbMinMax == null) {
        break missingId;
      }

      // The group is found by its own id; this class does not check that both buttons sit inside
      // it.
      id = R.id.rg_min_max;
      RadioGroup rgMinMax = ViewBindings.findChildViewById(rootView, id);
      if (rgMinMax == null) {
        break missingId;
      }

      id = R.id.tv_min_max_amount;
      TextView tvMinMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_min_max_title;
      TextView tvMinMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMaxTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ViewBscSellMaxTipsBinding((LinearLayoutCompat) rootView, rbMaxBalance, rbMinMax,
          rgMinMax, (LinearLayoutCompat) rootView, tvMinMaxAmount, tvMinMaxTitle);
    }
    // Runs only after a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
