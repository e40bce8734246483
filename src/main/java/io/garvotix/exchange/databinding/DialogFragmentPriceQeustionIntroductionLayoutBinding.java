/*
 * Wraps a ConstraintLayout root and five TextView children taken from an already inflated view.
 * bind resolves the five ids in a fixed order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent id.
 * getRoot hands back the same root that bind received.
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
 * Views of dialog_fragment_price_qeustion_introduction_layout that PriceQuestionIntroductionDialogFragment reaches.
 */
public final class DialogFragmentPriceQeustionIntroductionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dTvOk;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateDesc;

  /**
   * Assigns each argument to the field of the same name. Callers other than bind must pass the
   * views in this parameter order themselves.
   */
  public DialogFragmentPriceQeustionIntroductionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dTvOk, @NonNull TextView tvPrice, @NonNull TextView tvPriceDesc,
      @NonNull TextView tvRate, @NonNull TextView tvRateDesc) {
    this.rootView = rootView;
    this.dTvOk = dTvOk;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvRate = tvRate;
    this.tvRateDesc = tvRateDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPriceQeustionIntroductionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Every child here is typed TextView, so a Button or any other TextView subclass under this
      // id passes. A view that is not a TextView throws ClassCastException.
      id = R.id.d_tv_ok;
      TextView dTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dTvOk == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // This is the final check; getting past it means every field of the returned binding is
      // non-null.
      id = R.id.tv_rate_desc;
      TextView tvRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDesc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogFragmentPriceQeustionIntroductionLayoutBinding((ConstraintLayout) rootView,
          dTvOk, tvPrice, tvPriceDesc, tvRate, tvRateDesc);
    }
    // Example: with d_tv_ok present but tv_price missing, the second check breaks out, and id
    // still holds the tv_price id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
