/*
 * Holds the passive income preview screen's views: back and close images, amount and rate texts,
 * the minimum deposit and card rows with their texts, an add card text, currency and terms texts,
 * and the confirm button. inflate builds the layout, and bind checks all twelve ids under the root
 * before calling the constructor. A binding exists only when every view was found. Otherwise bind
 * throws, naming the first id missing in its fixed order.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_passive_income_modal_preview that PassiveIncomeModalPreviewActivity and PassiveIncomeModalPreviewClickListener reaches.
 */
public final class ActivityPassiveIncomeModalPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvApy;

  @NonNull
  public final LinearLayout layoutMinDeposit;

  @NonNull
  public final TextView tvMinDeposit;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Argument order must match the bind call. Many parameters share TextView or LinearLayout types,
   * so a swap compiles but connects the wrong views.
   */
  public ActivityPassiveIncomeModalPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull TextView tvAmount, @NonNull TextView tvApy, @NonNull LinearLayout layoutMinDeposit, @NonNull TextView tvMinDeposit, @NonNull LinearLayout layoutCard, @NonNull TextView tvCard, @NonNull TextView tvAddCard, @NonNull TextView tvCurrency, @NonNull TextView tvTerms, @NonNull MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
    this.tvApy = tvApy;
    this.layoutMinDeposit = layoutMinDeposit;
    this.tvMinDeposit = tvMinDeposit;
    this.layoutCard = layoutCard;
    this.tvCard = tvCard;
    this.tvAddCard = tvAddCard;
    this.tvCurrency = tvCurrency;
    this.tvTerms = tvTerms;
    this.btnConfirm = btnConfirm;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassiveIncomeModalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassiveIncomeModalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. The explicit addView below runs only for
    // attachToParent true and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_passive_income_modal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassiveIncomeModalPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each id is set before its lookup, and a null result breaks out at once. Views after the
    // failed one are never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_apy;
      TextView tvApy = ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }

      id = R.id.layout_min_deposit;
      // This row is a LinearLayout nested under the root, found by id like the others. Its text
      // view tv_min_deposit is looked up separately, right after it.
      LinearLayout layoutMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_min_deposit;
      TextView tvMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDeposit == null) {
        break missingId;
      }

      id = R.id.layout_card;
      // The card row and its texts are checked as separate views. Any one missing fails the whole
      // bind even if the row itself exists.
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_add_card;
      TextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // The declared MaterialButton type sets the cast. A view with this id of another class
      // raises ClassCastException here.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. Every other argument
      // was null-checked above.
      return new ActivityPassiveIncomeModalPreviewBinding((LinearLayout) rootView, ivBack, ivClose, tvAmount, tvApy, layoutMinDeposit, tvMinDeposit, layoutCard, tvCard, tvAddCard, tvCurrency, tvTerms, btnConfirm);
    }
    // id names the failed lookup. For example, if views through tv_card exist but tv_add_card does
    // not, the message ends with tv_add_card, and tv_currency, tv_terms and btn_confirm are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
