/*
 * Holds the fourteen child views of fm_buy_crypto_preview_layout, two of them project widget
 * types, as final typed fields. inflate creates the tree from the layout resource and can add it
 * to a parent before calling bind. bind looks each id up beneath the root in alphabetical order
 * and either returns a complete binding or throws naming the first id it did not find.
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
import io.garvotix.exchange.widget.x_widget.XHighToolBar;

/**
 * Views of fm_buy_crypto_preview_layout that BuyCryptoPreviewClickListener reaches.
 */
public final class FmBuyCryptoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final ImageView ivCryptoLogo;

  @NonNull
  public final ImageView ivNewBalanceLogo;

  @NonNull
  public final ImageView ivPaymentGooglePayLogo;

  @NonNull
  public final ImageView ivPaymentLogo;

  /**
   * Typed as IosLoadingButton, so the layout must declare that class or a subclass under
   * mbt_confirm, or bind fails with a ClassCastException.
   */
  @NonNull
  public final IosLoadingButton mbtConfirm;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvEstNewBalanceValue;

  @NonNull
  public final TextView tvFees;

  @NonNull
  public final TextView tvOrderTips;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvWithAmount;

  /**
   * Like mbtConfirm, this must be an XHighToolBar in the layout for the lookup's cast to succeed.
   */
  @NonNull
  public final XHighToolBar xToolbar;

  /**
   * Keeps the views exactly as passed; no lookup or null check happens here, so bind is where this
   * class verifies the layout.
   */
  public FmBuyCryptoPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countdownLayout, @NonNull ImageView ivCryptoLogo,
      @NonNull ImageView ivNewBalanceLogo, @NonNull ImageView ivPaymentGooglePayLogo,
      @NonNull ImageView ivPaymentLogo, @NonNull IosLoadingButton mbtConfirm,
      @NonNull TextView tvAmount, @NonNull TextView tvEstNewBalanceValue, @NonNull TextView tvFees,
      @NonNull TextView tvOrderTips, @NonNull TextView tvPaymentMethod, @NonNull TextView tvPrice,
      @NonNull TextView tvWithAmount, @NonNull XHighToolBar xToolbar) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.ivCryptoLogo = ivCryptoLogo;
    this.ivNewBalanceLogo = ivNewBalanceLogo;
    this.ivPaymentGooglePayLogo = ivPaymentGooglePayLogo;
    this.ivPaymentLogo = ivPaymentLogo;
    this.mbtConfirm = mbtConfirm;
    this.tvAmount = tvAmount;
    this.tvEstNewBalanceValue = tvEstNewBalanceValue;
    this.tvFees = tvFees;
    this.tvOrderTips = tvOrderTips;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPrice = tvPrice;
    this.tvWithAmount = tvWithAmount;
    this.xToolbar = xToolbar;
  }

  /**
   * Returns the LinearLayout itself, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null; the root is added to it before bind, so a
   * bind failure leaves the root attached.
   */
  @NonNull
  public static FmBuyCryptoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_buy_crypto_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView only, so a view with a matching id elsewhere in the window
   * is not found.
   */
  @NonNull
  public static FmBuyCryptoPreviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break from this labeled block skips the return and lands on the error code below. For
    // example, if countdown_layout and the first two logos are found but
    // iv_payment_google_pay_logo is missing, id holds that id at the break and the ten lookups
    // after it are skipped.
    missingId: {
      id = R.id.countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.iv_crypto_logo;
      ImageView ivCryptoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCryptoLogo == null) {
        break missingId;
      }

      id = R.id.iv_new_balance_logo;
      ImageView ivNewBalanceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBalanceLogo == null) {
        break missingId;
      }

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

      id = R.id.mbt_confirm;
      IosLoadingButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_est_new_balance_value;
      TextView tvEstNewBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstNewBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_fees;
      TextView tvFees = ViewBindings.findChildViewById(rootView, id);
      if (tvFees == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      TextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_with_amount;
      TextView tvWithAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithAmount == null) {
        break missingId;
      }

      id = R.id.x_toolbar;
      XHighToolBar xToolbar = ViewBindings.findChildViewById(rootView, id);
      if (xToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmBuyCryptoPreviewLayoutBinding((LinearLayout) rootView, countdownLayout,
          ivCryptoLogo, ivNewBalanceLogo, ivPaymentGooglePayLogo, ivPaymentLogo, mbtConfirm,
          tvAmount, tvEstNewBalanceValue, tvFees, tvOrderTips, tvPaymentMethod, tvPrice,
          tvWithAmount, xToolbar);
    }
    // Resolves the int id to its resource name so the message reads as the missing id; the failure
    // surfaces as a NullPointerException, which is the type callers must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
