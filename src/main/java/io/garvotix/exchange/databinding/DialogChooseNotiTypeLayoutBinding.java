/*
 * Binds a notification-type dialog under a LinearLayout root: five check boxes for the kinds of
 * price alert, a close image and a LinearLayout called llCheck. inflate builds the tree from
 * dialog_choose_noti_type_layout, adds it to parent only on request, and passes the root to bind.
 * bind resolves the seven ids in a fixed order, and a single missing id aborts the whole binding
 * with an exception. Since the binding stores only references, what the user picked is read from
 * the CheckBox views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_choose_noti_type_layout that DialogChooseNotiType reaches.
 */
public final class DialogChooseNotiTypeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox ckNotiH24RiseDown;

  @NonNull
  public final CheckBox ckNotiH24RiseUp;

  @NonNull
  public final CheckBox ckNotiPriceRise;

  @NonNull
  public final CheckBox ckNotiRiseDown;

  @NonNull
  public final CheckBox ckNotiRiseUp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCheck;

  /**
   * The parameter order matches the lookup order in bind, not the order the views appear on
   * screen; swapping two CheckBox arguments of the same type would compile but bind the wrong
   * boxes.
   */
  public DialogChooseNotiTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckNotiH24RiseDown, @NonNull CheckBox ckNotiH24RiseUp,
      @NonNull CheckBox ckNotiPriceRise, @NonNull CheckBox ckNotiRiseDown,
      @NonNull CheckBox ckNotiRiseUp, @NonNull ImageView ivClose, @NonNull LinearLayout llCheck) {
    this.rootView = rootView;
    this.ckNotiH24RiseDown = ckNotiH24RiseDown;
    this.ckNotiH24RiseUp = ckNotiH24RiseUp;
    this.ckNotiPriceRise = ckNotiPriceRise;
    this.ckNotiRiseDown = ckNotiRiseDown;
    this.ckNotiRiseUp = ckNotiRiseUp;
    this.ivClose = ivClose;
    this.llCheck = llCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseNotiTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; attaching afterwards with a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_noti_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseNotiTypeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Order of lookups: ck_noti_h24_rise_down, ck_noti_h24_rise_up, ck_noti_price_rise,
    // ck_noti_rise_down, ck_noti_rise_up, iv_close, ll_check. The first failure ends the block, so
    // a layout lacking ck_noti_price_rise and ll_check reports only ck_noti_price_rise.
    missingId: {
      id = R.id.ck_noti_h24_rise_down;
      CheckBox ckNotiH24RiseDown = ViewBindings.findChildViewById(rootView, id);
      if (ckNotiH24RiseDown == null) {
        break missingId;
      }

      id = R.id.ck_noti_h24_rise_up;
      CheckBox ckNotiH24RiseUp = ViewBindings.findChildViewById(rootView, id);
      if (ckNotiH24RiseUp == null) {
        break missingId;
      }

      id = R.id.ck_noti_price_rise;
      CheckBox ckNotiPriceRise = ViewBindings.findChildViewById(rootView, id);
      if (ckNotiPriceRise == null) {
        break missingId;
      }

      id = R.id.ck_noti_rise_down;
      CheckBox ckNotiRiseDown = ViewBindings.findChildViewById(rootView, id);
      if (ckNotiRiseDown == null) {
        break missingId;
      }

      // Every box is required; there is no optional field, so a layout variant without one of them
      // cannot be bound at all.
      id = R.id.ck_noti_rise_up;
      CheckBox ckNotiRiseUp = ViewBindings.findChildViewById(rootView, id);
      if (ckNotiRiseUp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogChooseNotiTypeLayoutBinding((LinearLayout) rootView, ckNotiH24RiseDown,
          ckNotiH24RiseUp, ckNotiPriceRise, ckNotiRiseDown, ckNotiRiseUp, ivClose, llCheck);
    }
    // Only a break leads here, so id is the id whose lookup returned null, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
