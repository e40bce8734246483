/*
 * Gives typed access to four views of layout activity_welcome_page. The one-argument inflate
 * delegates to the three-argument form with no parent, which inflates, optionally attaches, and
 * then passes the root to bind. bind looks each id up in turn, nesting every check inside the
 * previous one, and either builds the binding with all four views or throws naming the id that
 * failed.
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
 * Views of activity_welcome_page: picture, title, message and the start button.
 */
public final class ActivityWelcomePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivWelcome;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final MaterialButton btnStart;

  public ActivityWelcomePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWelcome,
      @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull MaterialButton btnStart) {
    this.rootView = rootView;
    this.ivWelcome = ivWelcome;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without LayoutParams derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand still lets the root take
    // LayoutParams from parent when one is given; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_welcome_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomePageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a nested check fails it still holds the id that
    // was not found; e.g. with tv_message absent the message names tv_message and btn_start is
    // never looked up.
    int id = R.id.iv_welcome;
    ImageView ivWelcome = ViewBindings.findChildViewById(rootView, id);
    if (ivWelcome != null) {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle != null) {
        id = R.id.tv_message;
        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage != null) {
          id = R.id.btn_start;
          MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
          if (btnStart != null) {
            // Reached only when all four lookups succeed; the cast requires a LinearLayout root.
            return new ActivityWelcomePageBinding((LinearLayout) rootView, ivWelcome, tvTitle,
                tvMessage, btnStart);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
