/*
 * Binds the nine child views of fm_buy_result_data_layout, three images and six text views, to
 * final fields. inflate creates the tree and optionally attaches it before handing the root to
 * bind, which looks each id up under that root in alphabetical order and returns the full binding
 * or throws naming the first missing id.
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

/**
 * Views of fm_buy_result_data_layout that BuyResultDataFragment reaches.
 */
public final class FmBuyResultDataLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPaymentGooglePayLogo;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final ImageView ivReceiveLogo;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvFees;

  @NonNull
  public final TextView tvPaymentValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransactionValue;

  /**
   * Assigns each view once; the fields are final, so a binding always refers to the views it was
   * built with.
   */
  public FmBuyResultDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPaymentGooglePayLogo, @NonNull ImageView ivPaymentLogo,
      @NonNull ImageView ivReceiveLogo, @NonNull TextView tvAmountValue, @NonNull TextView tvFees,
      @NonNull TextView tvPaymentValue, @NonNull TextView tvPrice, @NonNull TextView tvStatus,
      @NonNull TextView tvTransactionValue) {
    this.rootView = rootView;
    this.ivPaymentGooglePayLogo = ivPaymentGooglePayLogo;
    this.ivPaymentLogo = ivPaymentLogo;
    this.ivReceiveLogo = ivReceiveLogo;
    this.tvAmountValue = tvAmountValue;
    this.tvFees = tvFees;
    this.tvPaymentValue = tvPaymentValue;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTransactionValue = tvTransactionValue;
  }

  /**
   * Returns the root with the narrower LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so layout params come from parent while
   * the add happens explicitly; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FmBuyResultDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_buy_result_data_layout, parent, false);
    if (attachToParent) {
      // Added before bind, so a missing id still leaves the new root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under an id but of another class than its variable raises ClassCastException at
   * the assignment, not the missing-id error.
   */
  @NonNull
  public static FmBuyResultDataLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // For example, if the first six ids are found but tv_price is missing, id holds R.id.tv_price
    // when the break fires, tv_status and tv_transaction_value are never searched, and the message
    // names tv_price.
    missingId: {
      id = R.id.iv_payment_google_pay_logo;
      ImageView ivPaymentGooglePayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentGooglePayLogo == null) {
        break missingId;
      }

      id = R.id.iv_payment_logo;
      ImageView ivPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      id = R.id.iv_receive_logo;
      ImageView ivReceiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveLogo == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_fees;
      TextView tvFees = ViewBindings.findChildViewById(rootView, id);
      if (tvFees == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      TextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_value;
      TextView tvTransactionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmBuyResultDataLayoutBinding((LinearLayout) rootView, ivPaymentGooglePayLogo,
          ivPaymentLogo, ivReceiveLogo, tvAmountValue, tvFees, tvPaymentValue, tvPrice, tvStatus,
          tvTransactionValue);
    }
    // getResourceName gives the full resource name of whichever id the lookups stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
