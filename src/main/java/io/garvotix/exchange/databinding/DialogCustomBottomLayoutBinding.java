package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds non-null, final references to the root and the message text. Both are set once by the
 * constructor.
 */
public final class DialogCustomBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  public DialogCustomBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull LinearLayout rootView2) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
