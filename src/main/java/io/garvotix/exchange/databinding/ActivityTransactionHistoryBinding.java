/*
 * Gives typed access to the toolbar, a text entry, a content frame and an action row with four
 * buttons in activity_transaction_history. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up all eight ids in a fixed order and builds the instance only if
 * every one is found; otherwise it throws an exception naming the first missing id. getRoot
 * returns the root view cast to LinearLayout.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_transaction_history.
 */
public final class ActivityTransactionHistoryBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView aspdEntry;

  public final FrameLayout fmContent;

  public final LinearLayout actionLayout;

  public final MaterialButton depositButton;

  public final MaterialButton withdrawButton;

  public final MaterialButton borrowButton;

  public final MaterialButton tradeButton;

  /**
   * The four MaterialButton parameters are adjacent and share a type, so swapping two at the call
   * in bind would still compile but would wire the wrong button to each field.
   */
  private ActivityTransactionHistoryBinding(LinearLayout rootView, Toolbar toolbar, TextView aspdEntry, FrameLayout fmContent, LinearLayout actionLayout, MaterialButton depositButton, MaterialButton withdrawButton, MaterialButton borrowButton, MaterialButton tradeButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.aspdEntry = aspdEntry;
    this.fmContent = fmContent;
    this.actionLayout = actionLayout;
    this.depositButton = depositButton;
    this.withdrawButton = withdrawButton;
    this.borrowButton = borrowButton;
    this.tradeButton = tradeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTransactionHistoryBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityTransactionHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is used only for layout params, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityTransactionHistoryBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the id that failed; a successful run
    // returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // bind checks only that aspd_entry exists somewhere under rootView, not where it sits in the
      // layout.
      id = R.id.aspd_entry;
      TextView aspdEntry = ViewBindings.findChildViewById(rootView, id);
      if (aspdEntry == null) {
        break missingId;
      }

      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // The buttons are checked in the order deposit, withdraw, borrow, trade. If withdraw_button
      // and trade_button are both missing, only withdraw_button is named.
      id = R.id.deposit_button;
      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      MaterialButton withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.borrow_button;
      MaterialButton borrowButton = ViewBindings.findChildViewById(rootView, id);
      if (borrowButton == null) {
        break missingId;
      }

      id = R.id.trade_button;
      MaterialButton tradeButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeButton == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout, even when all eight views were
      // found.
      return new ActivityTransactionHistoryBinding((LinearLayout) rootView, toolbar, aspdEntry, fmContent, actionLayout, depositButton, withdrawButton, borrowButton, tradeButton);
    }
    // getResourceName turns the int id into a name of the form package:id/entry; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
