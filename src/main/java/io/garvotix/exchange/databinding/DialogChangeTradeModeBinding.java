/*
 * Binds the seven views a trade-mode dialog needs under a LinearLayout root: cancel and OK
 * buttons, three radio buttons and two text views. inflate creates the tree from
 * dialog_change_trade_mode without attaching it, adds it to parent on request, and passes the root
 * to bind. bind resolves the ids in a fixed order and throws on the first one it cannot find. The
 * binding holds only references, so the checked state of the radio buttons lives in the views
 * themselves.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_change_trade_mode that DialogChangeTradeMode reaches.
 */
public final class DialogChangeTradeModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtCancle;

  @NonNull
  public final MaterialButton mbtOk;

  @NonNull
  public final RadioButton rbHedge;

  @NonNull
  public final RadioButton rbMulti;

  @NonNull
  public final RadioButton rbNet;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes views already resolved by bind and keeps them in the same order as its parameters;
   * calling it directly skips the presence checks.
   */
  public DialogChangeTradeModeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtCancle, @NonNull MaterialButton mbtOk,
      @NonNull RadioButton rbHedge, @NonNull RadioButton rbMulti, @NonNull RadioButton rbNet,
      @NonNull TextView tvDesc, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.mbtCancle = mbtCancle;
    this.mbtOk = mbtOk;
    this.rbHedge = rbHedge;
    this.rbMulti = rbMulti;
    this.rbNet = rbNet;
    this.tvDesc = tvDesc;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeTradeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always gets the dialog's own
    // root. When attachToParent is true, parent.addView runs before binding, so a null parent
    // fails there, not in bind.
    View root = inflater.inflate(R.layout.dialog_change_trade_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeTradeModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The seven ids are tried in the order mbt_cancle, mbt_ok, rb_hedge, rb_multi, rb_net,
    // tv_desc, tv_tips. If both rb_multi and tv_desc are absent, the break happens at rb_multi and
    // tv_desc is never looked up, so the exception names only rb_multi.
    missingId: {
      id = R.id.mbt_cancle;
      MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancle == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      // The three radio buttons are looked up one by one; nothing here groups them or checks which
      // one is selected.
      id = R.id.rb_hedge;
      RadioButton rbHedge = ViewBindings.findChildViewById(rootView, id);
      if (rbHedge == null) {
        break missingId;
      }

      id = R.id.rb_multi;
      RadioButton rbMulti = ViewBindings.findChildViewById(rootView, id);
      if (rbMulti == null) {
        break missingId;
      }

      id = R.id.rb_net;
      RadioButton rbNet = ViewBindings.findChildViewById(rootView, id);
      if (rbNet == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogChangeTradeModeBinding((LinearLayout) rootView, mbtCancle, mbtOk, rbHedge,
          rbMulti, rbNet, tvDesc, tvTips);
    }
    // Reached only through a break, so id holds the id that just failed, and the thrown message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
