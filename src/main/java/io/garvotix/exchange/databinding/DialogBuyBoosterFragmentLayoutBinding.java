/*
 * Binds an inflated dialog_buy_booster_fragment_layout tree: a ConstraintLayout root with four
 * TextViews. There is no inflate here; callers pass the root to bind. bind finds each TextView by
 * id and returns them together, or throws.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_buy_booster_fragment_layout that BoosterCardBuyDialog reaches.
 */
public final class DialogBuyBoosterFragmentLayoutBinding implements ViewBinding {
  /**
   * The root given to bind, typed as ConstraintLayout by the cast there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBoostCount;

  @NonNull
  public final TextView tvBoostTotal;

  /**
   * Looked up like the rest; any TextView or subclass under the id tv_cancel satisfies it.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Keeps the references as passed, without checks.
   */
  public DialogBuyBoosterFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBoostCount, @NonNull TextView tvBoostTotal, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvBoostCount = tvBoostCount;
    this.tvBoostTotal = tvBoostTotal;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyBoosterFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // If tv_boost_count and tv_confirm exist but tv_boost_total does not, the block breaks at
      // the second lookup and the message names tv_boost_total.
      id = R.id.tv_boost_count;
      TextView tvBoostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostCount == null) {
        break missingId;
      }

      id = R.id.tv_boost_total;
      TextView tvBoostTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostTotal == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogBuyBoosterFragmentLayoutBinding((ConstraintLayout) rootView, tvBoostCount,
          tvBoostTotal, tvCancel, tvConfirm);
    }
    // Reached only through a break; getResourceName converts the numeric id into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
