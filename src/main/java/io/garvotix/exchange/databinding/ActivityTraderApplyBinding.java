/*
 * Binds the activity_trader_apply form: three EditText inputs, an agreement CheckBox, an apply
 * button, a Toolbar, two plain views and several TextViews, all under a LinearLayout root.
 * Creation goes through the single inflate method into bind, or straight through bind with a view
 * inflated elsewhere. bind resolves the sixteen children in declaration order. It either returns a
 * binding whose fields are all non-null, which is what the @NonNull annotations rely on, or throws
 * naming the first missing id. The public constructor takes its views as given and checks none of
 * them.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_trader_apply that TraderApplyActivity reaches.
 */
public final class ActivityTraderApplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edFollowAmount;

  @NonNull
  public final EditText edTelegram;

  @NonNull
  public final LinearLayout layoutFollowAmount;

  @NonNull
  public final MaterialButton mbtApply;

  /**
   * Typed as plain View, so any view class with the reason id is accepted. Callers needing a
   * specific subclass must cast it themselves.
   */
  @NonNull
  public final View reason;

  /**
   * Also a plain View, so its lookup in bind cannot fail on type, only on absence.
   */
  @NonNull
  public final View telegram;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCashAvailable;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvFollowAmountError;

  @NonNull
  public final TextView tvFollowAmountMax;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSuccessTips;

  public ActivityTraderApplyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreementCheck, @NonNull EditText edEmail,
      @NonNull EditText edFollowAmount, @NonNull EditText edTelegram,
      @NonNull LinearLayout layoutFollowAmount, @NonNull MaterialButton mbtApply,
      @NonNull View reason, @NonNull View telegram, @NonNull Toolbar toolbar,
      @NonNull TextView tvCashAvailable, @NonNull TextView tvEmail, @NonNull TextView tvErrorTips,
      @NonNull TextView tvFollowAmountError, @NonNull TextView tvFollowAmountMax,
      @NonNull TextView tvProtocol, @NonNull TextView tvSuccessTips) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.edEmail = edEmail;
    this.edFollowAmount = edFollowAmount;
    this.edTelegram = edTelegram;
    this.layoutFollowAmount = layoutFollowAmount;
    this.mbtApply = mbtApply;
    this.reason = reason;
    this.telegram = telegram;
    this.toolbar = toolbar;
    this.tvCashAvailable = tvCashAvailable;
    this.tvEmail = tvEmail;
    this.tvErrorTips = tvErrorTips;
    this.tvFollowAmountError = tvFollowAmountError;
    this.tvFollowAmountMax = tvFollowAmountMax;
    this.tvProtocol = tvProtocol;
    this.tvSuccessTips = tvSuccessTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTraderApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no overload that takes a parent. The layout is inflated with a null parent, so
    // layout attributes on its root element are not resolved against any container, and attaching
    // the root is left to the caller.
    return bind(inflater.inflate(R.layout.activity_trader_apply, null, false));
  }

  @NonNull
  public static ActivityTraderApplyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.agreement_check;
      // The generic return is cast to CheckBox on assignment. A view with this id of another class
      // therefore throws ClassCastException instead of leading to the break.
      CheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_follow_amount;
      EditText edFollowAmount = ViewBindings.findChildViewById(rootView, id);
      if (edFollowAmount == null) {
        break missingId;
      }

      id = R.id.ed_telegram;
      EditText edTelegram = ViewBindings.findChildViewById(rootView, id);
      if (edTelegram == null) {
        break missingId;
      }

      id = R.id.layout_follow_amount;
      LinearLayout layoutFollowAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowAmount == null) {
        break missingId;
      }

      id = R.id.mbt_apply;
      MaterialButton mbtApply = ViewBindings.findChildViewById(rootView, id);
      if (mbtApply == null) {
        break missingId;
      }

      id = R.id.reason;
      View reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.telegram;
      View telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cash_available;
      TextView tvCashAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAvailable == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_follow_amount_error;
      TextView tvFollowAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAmountError == null) {
        break missingId;
      }

      id = R.id.tv_follow_amount_max;
      TextView tvFollowAmountMax = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAmountMax == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityTraderApplyBinding((LinearLayout) rootView, agreementCheck, edEmail,
          edFollowAmount, edTelegram, layoutFollowAmount, mbtApply, reason, telegram, toolbar,
          tvCashAvailable, tvEmail, tvErrorTips, tvFollowAmountError, tvFollowAmountMax,
          tvProtocol, tvSuccessTips);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the id
    // that failed, for example package:id/tv_protocol if that is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
