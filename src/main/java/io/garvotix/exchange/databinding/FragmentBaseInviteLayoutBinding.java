/*
 * Holds typed references to the views of a base invite layout: four row containers and three text
 * views, under a ConstraintLayout root. There is no inflate method, so a caller must inflate the
 * layout itself and pass its root to bind. bind resolves the seven children by id in a fixed order
 * and returns a binding only when every one is found. Otherwise it throws with the name of the
 * first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_base_invite_layout that BaseInviteFragment reaches.
 */
public final class FragmentBaseInviteLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutInviteHistory;

  @NonNull
  public final LinearLayout layoutInviteJoin;

  @NonNull
  public final LinearLayout layoutInviteRebateHistory;

  @NonNull
  public final LinearLayout layoutInviteRefundHistory;

  @NonNull
  public final TextView tvInviteFace;

  /**
   * Two of the text views are typed as AppCompatTextView, so a plain TextView under tv_invite_join
   * or tv_invite_paper fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView tvInviteJoin;

  @NonNull
  public final AppCompatTextView tvInvitePaper;

  /**
   * Takes views that are already resolved and checks none of them; bind is the caller that
   * guarantees they are non-null.
   */
  public FragmentBaseInviteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutInviteHistory, @NonNull LinearLayout layoutInviteJoin,
      @NonNull LinearLayout layoutInviteRebateHistory,
      @NonNull LinearLayout layoutInviteRefundHistory, @NonNull TextView tvInviteFace,
      @NonNull AppCompatTextView tvInviteJoin, @NonNull AppCompatTextView tvInvitePaper) {
    this.rootView = rootView;
    this.layoutInviteHistory = layoutInviteHistory;
    this.layoutInviteJoin = layoutInviteJoin;
    this.layoutInviteRebateHistory = layoutInviteRebateHistory;
    this.layoutInviteRefundHistory = layoutInviteRefundHistory;
    this.tvInviteFace = tvInviteFace;
    this.tvInviteJoin = tvInviteJoin;
    this.tvInvitePaper = tvInvitePaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only entry point: rootView must already be the inflated root of the layout, since
   * the children are searched beneath it.
   */
  @NonNull
  public static FragmentBaseInviteLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.layout_invite_history;
      LinearLayout layoutInviteHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteHistory == null) {
        break missingId;
      }

      id = R.id.layout_invite_join;
      LinearLayout layoutInviteJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteJoin == null) {
        break missingId;
      }

      id = R.id.layout_invite_rebate_history;
      LinearLayout layoutInviteRebateHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteRebateHistory == null) {
        break missingId;
      }

      id = R.id.layout_invite_refund_history;
      LinearLayout layoutInviteRefundHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteRefundHistory == null) {
        break missingId;
      }

      id = R.id.tv_invite_face;
      TextView tvInviteFace = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFace == null) {
        break missingId;
      }

      id = R.id.tv_invite_join;
      AppCompatTextView tvInviteJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteJoin == null) {
        break missingId;
      }

      id = R.id.tv_invite_paper;
      AppCompatTextView tvInvitePaper = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitePaper == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentBaseInviteLayoutBinding((ConstraintLayout) rootView, layoutInviteHistory,
          layoutInviteJoin, layoutInviteRebateHistory, layoutInviteRefundHistory, tvInviteFace,
          tvInviteJoin, tvInvitePaper);
    }
    // Runs only after a break, with id holding the failed lookup; for example, a missing
    // tv_invite_face is reported even if tv_invite_join is also absent, because its check runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
