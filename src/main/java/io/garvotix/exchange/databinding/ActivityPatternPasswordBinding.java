/*
 * Inflates activity_pattern_password and exposes its root FrameLayout, which is also its only
 * bound view, under two names. bind does no id lookup: it checks the root for null and casts it.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ascendex.exchange.R;

/**
 * Views of activity_pattern_password: the container of the pattern screen.
 */
public final class ActivityPatternPasswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both, so anything
   * added here goes straight into the root.
   */
  @NonNull
  public final FrameLayout flContent;

  public ActivityPatternPasswordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pattern_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternPasswordBinding bind(@NonNull View rootView) {
    // Casting null does not fail, so without this check a null root would pass the cast and
    // produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout root to be a FrameLayout; any other class throws
    // ClassCastException.
    FrameLayout flContent = (FrameLayout) rootView;
    return new ActivityPatternPasswordBinding((FrameLayout) rootView, flContent);
  }
}
