/*
 * Gives typed access to the single confirm button of the follow rate tips layout. inflate creates
 * the tree and passes its root to bind, which checks that the button exists before wrapping it
 * together with the root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_follow_rate_tips_layout that FollowRateTipsBottomDialog reaches.
 */
public final class DialogFollowRateTipsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtConfirm;

  public DialogFollowRateTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtConfirm) {
    this.rootView = rootView;
    this.mbtConfirm = mbtConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowRateTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.dialog_follow_rate_tips_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowRateTipsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // With only one lookup, bind either returns a binding or throws naming mbt_confirm.
    missingId: {
      id = R.id.mbt_confirm;
      MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogFollowRateTipsLayoutBinding((LinearLayout) rootView, mbtConfirm);
    }
    // The resource name of mbt_confirm is appended to the message in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
