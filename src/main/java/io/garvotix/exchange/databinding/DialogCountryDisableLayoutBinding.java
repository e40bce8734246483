package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The root is a LinearLayoutCompat with one confirm button. Both references are final and non-null
 * from construction.
 */
public final class DialogCountryDisableLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton confirmButton;

  public DialogCountryDisableLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
