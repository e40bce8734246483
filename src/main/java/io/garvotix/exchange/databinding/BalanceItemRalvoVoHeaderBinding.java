package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of balance_item_ralvo_vo_header; only the root is bound.
 */
public final class BalanceItemRalvoVoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BalanceItemRalvoVoHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemRalvoVoHeaderBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new BalanceItemRalvoVoHeaderBinding((LinearLayout) rootView);
  }
}
