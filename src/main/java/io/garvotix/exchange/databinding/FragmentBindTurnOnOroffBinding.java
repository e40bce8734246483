/*
 * Wraps a RelativeLayout root and its two TextViews, found under tv_bind_phone_switch and tv_tip
 * in bind; construction either yields both views or stops with an exception naming the missing
 * one.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_bind_turn_on_oroff that BindTurnOnAndOffFragment reaches.
 */
public final class FragmentBindTurnOnOroffBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvBindPhoneSwitch;

  @NonNull
  public final TextView tvTip;

  public FragmentBindTurnOnOroffBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBindPhoneSwitch, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvBindPhoneSwitch = tvBindPhoneSwitch;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindTurnOnOroffBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tv_bind_phone_switch;
      TextView tvBindPhoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneSwitch == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentBindTurnOnOroffBinding((RelativeLayout) rootView, tvBindPhoneSwitch,
          tvTip);
    }
    // Only the first failing id is reported, because later lookups are never attempted after the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
