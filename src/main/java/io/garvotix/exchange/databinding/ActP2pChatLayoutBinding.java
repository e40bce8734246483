/*
 * Collects the chat screen's eleven required child views and its LinearLayout root into one
 * object. inflate builds the layout tree with no parent and passes the root to bind. bind looks up
 * each child by id in a fixed order and calls the constructor only when every lookup succeeds. A
 * null result stops the search and throws a NullPointerException that names that id, so a binding
 * is never created with some views missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.textview.RoundCornerTextView;

/**
 * Views of act_p2p_chat_layout that ChatClickListener reaches.
 */
public final class ActP2pChatLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RoundCornerTextView rtvAvtar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAvgLoanTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTitle;

  @NonNull
  public final TextView tvTotalOrder;

  @NonNull
  public final TextView tvTransactionRate;

  /**
   * Stores the views exactly as given. The NonNull marks are lint hints only, so this public
   * constructor checks nothing; only bind makes sure every view exists.
   */
  public ActP2pChatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull EditText editMessage,
      @NonNull ImageView ivPicture, @NonNull ImageView ivSend,
      @NonNull RoundCornerTextView rtvAvtar, @NonNull Toolbar toolBar,
      @NonNull TextView tvAvgLoanTime, @NonNull TextView tvName, @NonNull TextView tvStartTitle,
      @NonNull TextView tvTotalOrder, @NonNull TextView tvTransactionRate) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.editMessage = editMessage;
    this.ivPicture = ivPicture;
    this.ivSend = ivSend;
    this.rtvAvtar = rtvAvtar;
    this.toolBar = toolBar;
    this.tvAvgLoanTime = tvAvgLoanTime;
    this.tvName = tvName;
    this.tvStartTitle = tvStartTitle;
    this.tvTotalOrder = tvTotalOrder;
    this.tvTransactionRate = tvTransactionRate;
  }

  /**
   * Returns the root bind received, typed as LinearLayout, which narrows the View return type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActP2pChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the inflated root itself, unattached. The
    // root's layout_ attributes then have no parent to resolve against, and the caller must attach
    // getRoot somewhere.
    return bind(inflater.inflate(R.layout.act_p2p_chat_layout, null, false));
  }

  @NonNull
  public static ActP2pChatLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.chat_recycler_view;
      // findChildViewById searches only the descendants of rootView. Its result is cast to
      // RecyclerView at this assignment, so a view of another class under chat_recycler_view
      // throws ClassCastException instead of reaching the null check.
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rtv_avtar;
      RoundCornerTextView rtvAvtar = ViewBindings.findChildViewById(rootView, id);
      if (rtvAvtar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_avg_loan_time;
      TextView tvAvgLoanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgLoanTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Example: if tv_name and tv_total_order are both absent, the eighth lookup fails here and
      // id still holds R.id.tv_name. Only that name reaches the message, because the three later
      // lookups never run.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_order;
      TextView tvTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrder == null) {
        break missingId;
      }

      id = R.id.tv_transaction_rate;
      TextView tvTransactionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionRate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActP2pChatLayoutBinding((LinearLayout) rootView, chatRecyclerView, editMessage,
          ivPicture, ivSend, rtvAvtar, toolBar, tvAvgLoanTime, tvName, tvStartTitle, tvTotalOrder,
          tvTransactionRate);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, in the
    // form package:id/entry, so the message shows a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
