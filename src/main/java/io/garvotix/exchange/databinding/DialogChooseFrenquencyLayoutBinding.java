/*
 * Binds a notification-frequency dialog laid out under a LinearLayout: three check boxes, a close
 * image and a LinearLayout called llCheck. inflate creates the tree from
 * dialog_choose_frenquency_layout, attaches it only on request, and hands the root to bind. bind
 * resolves the five child ids in order and throws on the first one it cannot find. The binding
 * itself keeps no choice; whether a box is ticked is read from the CheckBox views.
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
 * Views of dialog_choose_frenquency_layout that DialogChooseFrequency reaches.
 */
public final class DialogChooseFrenquencyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox ckNotiAways;

  @NonNull
  public final CheckBox ckNotiOnceADay;

  @NonNull
  public final CheckBox ckNotiOnlyOnce;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCheck;

  /**
   * Plain assignment of views resolved by bind; nothing here enforces how many boxes may be
   * checked at once.
   */
  public DialogChooseFrenquencyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckNotiAways, @NonNull CheckBox ckNotiOnceADay,
      @NonNull CheckBox ckNotiOnlyOnce, @NonNull ImageView ivClose, @NonNull LinearLayout llCheck) {
    this.rootView = rootView;
    this.ckNotiAways = ckNotiAways;
    this.ckNotiOnceADay = ckNotiOnceADay;
    this.ckNotiOnlyOnce = ckNotiOnlyOnce;
    this.ivClose = ivClose;
    this.llCheck = llCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFrenquencyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_choose_frenquency_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseFrenquencyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Ids are tried as ck_noti_aways, ck_noti_once_a_day, ck_noti_only_once, iv_close, ll_check.
    // With ck_noti_once_a_day and iv_close both absent, only ck_noti_once_a_day is reported.
    missingId: {
      id = R.id.ck_noti_aways;
      CheckBox ckNotiAways = ViewBindings.findChildViewById(rootView, id);
      if (ckNotiAways == null) {
        break missingId;
      }

      id = R.id.ck_noti_once_a_day;
      CheckBox ckNotiOnceADay = ViewBindings.findChildViewById(rootView, id);
      if (ckNotiOnceADay == null) {
        break missingId;
      }

      id = R.id.ck_noti_only_once;
      CheckBox ckNotiOnlyOnce = ViewBindings.findChildViewById(rootView, id);
      if (ckNotiOnlyOnce == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // llCheck is searched from rootView like the other views, so finding the check boxes does
      // not depend on whether they sit inside it.
      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogChooseFrenquencyLayoutBinding((LinearLayout) rootView, ckNotiAways,
          ckNotiOnceADay, ckNotiOnlyOnce, ivClose, llCheck);
    }
    // id still holds the last id tried when a break lands here, so the message names exactly the
    // view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
