/*
 * Gives typed access to the views of the follow vacancy reminder layout: a flag image, cancel and
 * confirm buttons, and a title and description text. inflate builds the tree and passes its root
 * to bind. bind looks up the five children in a fixed order and throws naming the first one
 * absent, so no partly filled binding is returned.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_follow_vacancy_reminder that FollowVacancyReminderFragment reaches.
 */
public final class DialogFollowVacancyReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public DialogFollowVacancyReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFlag, @NonNull MaterialButton mbtCancel,
      @NonNull MaterialButton mbtConfirm, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.mbtCancel = mbtCancel;
    this.mbtConfirm = mbtConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowVacancyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value; attachment follows
    // below.
    View root = inflater.inflate(R.layout.dialog_follow_vacancy_reminder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowVacancyReminderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups run as iv_flag, mbt_cancel, mbt_confirm, tv_desc, tv_title. For example, if tv_desc
    // is missing, id is R.id.tv_desc at the break, and tv_title is not searched.
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.mbt_confirm;
      MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogFollowVacancyReminderBinding((LinearLayout) rootView, ivFlag, mbtCancel,
          mbtConfirm, tvDesc, tvTitle);
    }
    // getResourceName gives the failed id as package:type/entry, for example
    // "<package>:id/tv_desc", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
