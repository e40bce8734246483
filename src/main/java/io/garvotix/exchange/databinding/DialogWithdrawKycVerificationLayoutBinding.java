package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The root is a LinearLayoutCompat with a confirm button and message text. All three references
 * are final and non-null from construction.
 */
public final class DialogWithdrawKycVerificationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView messageText;

  public DialogWithdrawKycVerificationLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
