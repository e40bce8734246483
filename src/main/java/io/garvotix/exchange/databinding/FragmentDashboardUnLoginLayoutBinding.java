/*
 * Holds typed references to the views of the fragment_dashboard_un_login_layout layout: two
 * MaterialButtons and three text views under a LinearLayout root. Only bind is offered, so the
 * caller must inflate the layout itself and pass in its root. bind looks up the five children by
 * id in order and either returns a complete binding or throws naming the first id not found.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_dashboard_un_login_layout that DsbUnLoginFragment reaches.
 */
public final class FragmentDashboardUnLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtLoginStick;

  @NonNull
  public final MaterialButton mbtSignUpStick;

  @NonNull
  public final TextView tvBuysell;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvViewMarket;

  /**
   * The two buttons and the three text views each share a type, so argument order alone ties each
   * view to its field.
   */
  public FragmentDashboardUnLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtLoginStick, @NonNull MaterialButton mbtSignUpStick,
      @NonNull TextView tvBuysell, @NonNull TextView tvEarn, @NonNull TextView tvViewMarket) {
    this.rootView = rootView;
    this.mbtLoginStick = mbtLoginStick;
    this.mbtSignUpStick = mbtSignUpStick;
    this.tvBuysell = tvBuysell;
    this.tvEarn = tvEarn;
    this.tvViewMarket = tvViewMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentDashboardUnLoginLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are missing, the exception names the
      // earliest one in this sequence, mbt_login_stick first.
      id = R.id.mbt_login_stick;
      MaterialButton mbtLoginStick = ViewBindings.findChildViewById(rootView, id);
      if (mbtLoginStick == null) {
        break missingId;
      }

      id = R.id.mbt_sign_up_stick;
      MaterialButton mbtSignUpStick = ViewBindings.findChildViewById(rootView, id);
      if (mbtSignUpStick == null) {
        break missingId;
      }

      id = R.id.tv_buysell;
      TextView tvBuysell = ViewBindings.findChildViewById(rootView, id);
      if (tvBuysell == null) {
        break missingId;
      }

      id = R.id.tv_earn;
      TextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tv_view_market;
      // tv_view_market is checked last; the binding is built only after all five lookups have
      // succeeded.
      TextView tvViewMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMarket == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDashboardUnLoginLayoutBinding((LinearLayout) rootView, mbtLoginStick,
          mbtSignUpStick, tvBuysell, tvEarn, tvViewMarket);
    }
    // The id still holds the failed lookup, for example tv_earn if the first three succeeded, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
