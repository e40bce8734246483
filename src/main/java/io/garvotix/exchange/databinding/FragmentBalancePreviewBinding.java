/*
 * Holds typed references to the views of a balance preview layout: two logo images, a total-value
 * row, a confirm button of a custom loading-button type, and nine text views for amounts, asset
 * details, payment, price and tips. inflate builds the tree detached, adds it to the parent when
 * asked, and calls bind. bind resolves all thirteen children by id in declaration order and
 * constructs the binding only when none is missing. Otherwise it throws, naming the first absent
 * id.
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

import io.garvotix.exchange.widget.loading.IosLoadingButton;

/**
 * Views of fragment_balance_preview that SwapPreviewFragment reaches.
 */
public final class FragmentBalancePreviewBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; it is public and final, so callers can read it but
   * not replace it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCryptoLogo;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final LinearLayout llTotalTransactionValue;

  @NonNull
  public final IosLoadingButton mbtConfirm;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderTips;

  @NonNull
  public final TextView tvPayAssetCode;

  @NonNull
  public final TextView tvPayAssetName;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPreviewTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalTransactionValue;

  @NonNull
  public final TextView tvWithAmount;

  /**
   * All nine TextView parameters come in one run of the same type, so the order must match the
   * call in bind exactly; a swapped pair compiles and shows text in the wrong view.
   */
  public FragmentBalancePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCryptoLogo, @NonNull ImageView ivPaymentLogo,
      @NonNull LinearLayout llTotalTransactionValue, @NonNull IosLoadingButton mbtConfirm,
      @NonNull TextView tvAmount, @NonNull TextView tvOrderTips, @NonNull TextView tvPayAssetCode,
      @NonNull TextView tvPayAssetName, @NonNull TextView tvPayment,
      @NonNull TextView tvPreviewTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvTotalTransactionValue, @NonNull TextView tvWithAmount) {
    this.rootView = rootView;
    this.ivCryptoLogo = ivCryptoLogo;
    this.ivPaymentLogo = ivPaymentLogo;
    this.llTotalTransactionValue = llTotalTransactionValue;
    this.mbtConfirm = mbtConfirm;
    this.tvAmount = tvAmount;
    this.tvOrderTips = tvOrderTips;
    this.tvPayAssetCode = tvPayAssetCode;
    this.tvPayAssetName = tvPayAssetName;
    this.tvPayment = tvPayment;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvPrice = tvPrice;
    this.tvTotalTransactionValue = tvTotalTransactionValue;
    this.tvWithAmount = tvWithAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalancePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand when attachToParent is true, so a
    // null parent with true throws at addView.
    View root = inflater.inflate(R.layout.fragment_balance_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalancePreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_crypto_logo;
      // A view found under this id but of another class fails the assignment with
      // ClassCastException, not with the missing-view message.
      ImageView ivCryptoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCryptoLogo == null) {
        break missingId;
      }

      id = R.id.iv_payment_logo;
      ImageView ivPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      // The total-value row and its text view are looked up separately from the root, so bind does
      // not require the text to be inside the row.
      id = R.id.ll_total_transaction_value;
      LinearLayout llTotalTransactionValue = ViewBindings.findChildViewById(rootView, id);
      if (llTotalTransactionValue == null) {
        break missingId;
      }

      id = R.id.mbt_confirm;
      // The confirm button must be the custom loading-button type or a subclass of it; a plain
      // button with this id fails the cast.
      IosLoadingButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      TextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_asset_code;
      TextView tvPayAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_pay_asset_name;
      TextView tvPayAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAssetName == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_preview_title;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_transaction_value;
      TextView tvTotalTransactionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransactionValue == null) {
        break missingId;
      }

      id = R.id.tv_with_amount;
      TextView tvWithAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithAmount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentBalancePreviewBinding((LinearLayout) rootView, ivCryptoLogo,
          ivPaymentLogo, llTotalTransactionValue, mbtConfirm, tvAmount, tvOrderTips,
          tvPayAssetCode, tvPayAssetName, tvPayment, tvPreviewTitle, tvPrice,
          tvTotalTransactionValue, tvWithAmount);
    }
    // getResourceName gives the package:type/name form of the failing id, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
