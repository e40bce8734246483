/*
 * Wraps a dialog_p2p_question view tree and exposes its button and text views as typed, non-null
 * fields. inflate builds the tree from the layout and hands its root to bind. bind finds each
 * child by id in a fixed order and builds the binding only when every lookup returns a view, so a
 * caller never receives a binding with a null field. The first view it cannot find becomes a
 * NullPointerException naming that id. Each call makes a new object around the views it found, and
 * instances share no state.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_p2p_question that P2pQustionDialogFragment reaches.
 */
public final class DialogP2pQuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final TextView tvBuyTab;

  @NonNull
  public final TextView tvQuestionContent1;

  @NonNull
  public final TextView tvQuestionContent2;

  @NonNull
  public final TextView tvQuestionContent3;

  @NonNull
  public final TextView tvQuestionTitle2;

  @NonNull
  public final TextView tvQuestionTitle3;

  @NonNull
  public final TextView tvSellTab;

  /**
   * Does no checks itself; the non-null guarantee on every field holds because bind calls this
   * only after all lookups return a view.
   */
  public DialogP2pQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtCancel, @NonNull TextView tvBuyTab,
      @NonNull TextView tvQuestionContent1, @NonNull TextView tvQuestionContent2,
      @NonNull TextView tvQuestionContent3, @NonNull TextView tvQuestionTitle2,
      @NonNull TextView tvQuestionTitle3, @NonNull TextView tvSellTab) {
    this.rootView = rootView;
    this.mbtCancel = mbtCancel;
    this.tvBuyTab = tvBuyTab;
    this.tvQuestionContent1 = tvQuestionContent1;
    this.tvQuestionContent2 = tvQuestionContent2;
    this.tvQuestionContent3 = tvQuestionContent3;
    this.tvQuestionTitle2 = tvQuestionTitle2;
    this.tvQuestionTitle3 = tvQuestionTitle3;
    this.tvSellTab = tvSellTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than parent, which bind needs for its root cast; parent still supplies layout params for the
    // root, and a null parent supplies none.
    View root = inflater.inflate(R.layout.dialog_p2p_question, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because the root is added to it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.mbt_cancel;
      // Searches only the descendants of rootView. Assigning the result to MaterialButton casts
      // it, so a view of another class with this id throws ClassCastException here instead of
      // taking the missing-view path.
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.tv_buy_tab;
      TextView tvBuyTab = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTab == null) {
        break missingId;
      }

      id = R.id.tv_question_content1;
      TextView tvQuestionContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent1 == null) {
        break missingId;
      }

      id = R.id.tv_question_content2;
      TextView tvQuestionContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent2 == null) {
        break missingId;
      }

      id = R.id.tv_question_content3;
      TextView tvQuestionContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent3 == null) {
        break missingId;
      }

      id = R.id.tv_question_title2;
      TextView tvQuestionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_question_title3;
      TextView tvQuestionTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_sell_tab;
      TextView tvSellTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSellTab == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogP2pQuestionBinding((LinearLayout) rootView, mbtCancel, tvBuyTab,
          tvQuestionContent1, tvQuestionContent2, tvQuestionContent3, tvQuestionTitle2,
          tvQuestionTitle3, tvSellTab);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // mbt_cancel is found but tv_buy_tab is not, the message carries the resource name of
    // tv_buy_tab and the button already found is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
