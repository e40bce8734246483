/*
 * Binds activity_invite_refund_ratio: a LinearLayout root holding a toolbar, ratio text views, an
 * explain icon, a TextInputEditText for the ratio, a link text and a confirm button. inflate
 * builds the tree and hands its root to bind. bind checks ten ids one after another and either
 * constructs the binding or throws a NullPointerException with the resource name of the first id
 * it did not find. Because the constructor is private, a binding exists only once all ten views
 * were located.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Invite history: one tab per filter, each a record list.
 */
public final class ActivityInviteRefundRatioBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView tvTotalRatio;

  /**
   * ratioLayout is a nested LinearLayout looked up by its own id; it is not the root.
   */
  public final LinearLayout ratioLayout;

  public final TextView tvRatioTitle;

  public final ImageView ivExplain;

  /**
   * etRatio is the Material TextInputEditText, a subclass of EditText.
   */
  public final TextInputEditText etRatio;

  public final TextView tvMyRatio;

  public final TextView tvFriendRatio;

  public final TextView tvInviteLink;

  public final MaterialButton btnConfirm;

  /**
   * Takes the root plus ten views, in the same order bind finds them.
   */
  private ActivityInviteRefundRatioBinding(LinearLayout rootView, Toolbar toolbar, TextView tvTotalRatio, LinearLayout ratioLayout, TextView tvRatioTitle, ImageView ivExplain, TextInputEditText etRatio, TextView tvMyRatio, TextView tvFriendRatio, TextView tvInviteLink, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTotalRatio = tvTotalRatio;
    this.ratioLayout = ratioLayout;
    this.tvRatioTitle = tvRatioTitle;
    this.ivExplain = ivExplain;
    this.etRatio = etRatio;
    this.tvMyRatio = tvMyRatio;
    this.tvFriendRatio = tvFriendRatio;
    this.tvInviteLink = tvInviteLink;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInviteRefundRatioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is told not to attach, so bind is given the layout's root. Passing attachToParent true
   * with a null parent throws when addView is called.
   */
  public static ActivityInviteRefundRatioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_refund_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityInviteRefundRatioBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding that lookup's id. For example, if et_ratio is missing, the five views before it were
    // found, the four after it are never searched, and the message names et_ratio.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_total_ratio;
      TextView tvTotalRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRatio == null) {
        break missingId;
      }

      id = R.id.ratio_layout;
      LinearLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.tv_ratio_title;
      TextView tvRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioTitle == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.et_ratio;
      TextInputEditText etRatio = ViewBindings.findChildViewById(rootView, id);
      if (etRatio == null) {
        break missingId;
      }

      id = R.id.tv_my_ratio;
      TextView tvMyRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRatio == null) {
        break missingId;
      }

      id = R.id.tv_friend_ratio;
      TextView tvFriendRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRatio == null) {
        break missingId;
      }

      id = R.id.tv_invite_link;
      TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not a LinearLayout.
      return new ActivityInviteRefundRatioBinding((LinearLayout) rootView, toolbar, tvTotalRatio, ratioLayout, tvRatioTitle, ivExplain, etRatio, tvMyRatio, tvFriendRatio, tvInviteLink, btnConfirm);
    }
    // Turns the integer id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
