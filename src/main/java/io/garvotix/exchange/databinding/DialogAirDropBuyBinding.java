/*
 * Holds typed references to eleven child views of a LinearLayout-rooted layout, including two
 * LinearLayout containers and two MaterialButtons. Both the constructor and the root field are
 * private, so a binding comes only from inflate or bind, and the root is reached only through
 * getRoot. inflate creates the tree, optionally adds it to a parent, and hands the root to bind.
 * bind resolves the children in a fixed order and throws for the first id it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Airdrop multiplier cards: the card on sale, how many are left and the user's airdrop rewards.
 */
public final class DialogAirDropBuyBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; outside code gets the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvCost;

  public final TextView tvFold;

  public final TextView tvLimit;

  /**
   * balance_row must be a LinearLayout or subclass in the layout, or the lookup in bind throws
   * ClassCastException.
   */
  public final LinearLayout balanceRow;

  public final TextView tvBalanceTitle;

  public final TextView tvAvailableBalance;

  public final TextView tvGoTrade;

  public final LinearLayout buttons;

  public final MaterialButton btnCancel;

  public final MaterialButton btnConfirm;

  /**
   * Private, so every instance comes from bind and has all eleven views non-null.
   */
  private DialogAirDropBuyBinding(LinearLayout rootView, TextView tvTitle, TextView tvCost, TextView tvFold, TextView tvLimit, LinearLayout balanceRow, TextView tvBalanceTitle, TextView tvAvailableBalance, TextView tvGoTrade, LinearLayout buttons, MaterialButton btnCancel, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvCost = tvCost;
    this.tvFold = tvFold;
    this.tvLimit = tvLimit;
    this.balanceRow = balanceRow;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvGoTrade = tvGoTrade;
    this.buttons = buttons;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAirDropBuyBinding inflate(LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching, so the root has no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogAirDropBuyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind gets the layout root; the optional attach happens
    // next.
    View root = inflater.inflate(R.layout.dialog_air_drop_buy, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogAirDropBuyBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, starting with tv_title, and the first null result skips all the
      // rest.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.balance_row;
      LinearLayout balanceRow = ViewBindings.findChildViewById(rootView, id);
      if (balanceRow == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_available_balance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tv_go_trade;
      TextView tvGoTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTrade == null) {
        break missingId;
      }

      id = R.id.buttons;
      // The buttons container is bound on its own as a LinearLayout, apart from the two
      // MaterialButtons looked up next.
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eleven
      // lookups have succeeded.
      return new DialogAirDropBuyBinding((LinearLayout) rootView, tvTitle, tvCost, tvFold, tvLimit, balanceRow, tvBalanceTitle, tvAvailableBalance, tvGoTrade, buttons, btnCancel, btnConfirm);
    }
    // id still holds the lookup that failed; getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
