/*
 * Resolves fourteen child views of view_qew_earn_edited_input_layout and stores them, with the
 * untyped root, in final fields. The children are an input field, a switch button, three linear
 * layouts, eight texts and a plain View. bind checks each id in a fixed order and throws on the
 * first one missing, so an instance built through it holds no null view.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of view_qew_earn_edited_input_layout, which QewEditedClickListener inflates into itself.
 */
public final class ViewQewEarnEditedInputLayoutBinding implements ViewBinding {
  /**
   * A plain View with no cast in bind, so the root's own type is not checked. It must still be a
   * ViewGroup, or the first lookup, ed_content, fails.
   */
  @NonNull
  public final View rootView;

  /**
   * Typed as TextInputEditText, so a view of another type under ed_content makes the assignment in
   * bind throw ClassCastException rather than break.
   */
  @NonNull
  public final TextInputEditText edContent;

  @NonNull
  public final ImageButton ibSwitchUsdCrypto;

  @NonNull
  public final LinearLayout llBalanceView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llMinDeposit;

  @NonNull
  public final TextView tvAssetCode;

  @NonNull
  public final TextView tvEarnMax;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvInputMinDeposit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsd;

  @NonNull
  public final TextView tvYourBalanceValue;

  /**
   * Typed as a plain View, so any widget carrying view_ed_bg satisfies the lookup.
   */
  @NonNull
  public final View viewEdBg;

  public ViewQewEarnEditedInputLayoutBinding(@NonNull View rootView,
      @NonNull TextInputEditText edContent, @NonNull ImageButton ibSwitchUsdCrypto,
      @NonNull LinearLayout llBalanceView, @NonNull LinearLayout llError,
      @NonNull LinearLayout llMinDeposit, @NonNull TextView tvAssetCode,
      @NonNull TextView tvEarnMax, @NonNull TextView tvErrorContent,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvInputMinDeposit,
      @NonNull TextView tvTitle, @NonNull TextView tvUsd, @NonNull TextView tvYourBalanceValue,
      @NonNull View viewEdBg) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.ibSwitchUsdCrypto = ibSwitchUsdCrypto;
    this.llBalanceView = llBalanceView;
    this.llError = llError;
    this.llMinDeposit = llMinDeposit;
    this.tvAssetCode = tvAssetCode;
    this.tvEarnMax = tvEarnMax;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
    this.tvInputMinDeposit = tvInputMinDeposit;
    this.tvTitle = tvTitle;
    this.tvUsd = tvUsd;
    this.tvYourBalanceValue = tvYourBalanceValue;
    this.viewEdBg = viewEdBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs an already inflated root; the class provides no inflate method.
   */
  @NonNull
  public static ViewQewEarnEditedInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups run from ed_content through view_ed_bg in the order below; when several ids are
      // absent, only the earliest is reported.
      id = R.id.ed_content;
      TextInputEditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.ib_switch_usd_crypto;
      ImageButton ibSwitchUsdCrypto = ViewBindings.findChildViewById(rootView, id);
      if (ibSwitchUsdCrypto == null) {
        break missingId;
      }

      id = R.id.ll_balance_view;
      LinearLayout llBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (llBalanceView == null) {
        break missingId;
      }

      // llError and its two texts are separate lookups; this class sets no visibility on them.
      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_min_deposit;
      LinearLayout llMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llMinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_asset_code;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_earn_max;
      TextView tvEarnMax = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMax == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_min_deposit;
      TextView tvInputMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_usd;
      TextView tvUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvUsd == null) {
        break missingId;
      }

      id = R.id.tv_your_balance_value;
      TextView tvYourBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYourBalanceValue == null) {
        break missingId;
      }

      // The last check; once it passes, all fourteen views are non-null.
      id = R.id.view_ed_bg;
      View viewEdBg = ViewBindings.findChildViewById(rootView, id);
      if (viewEdBg == null) {
        break missingId;
      }

      // The root goes in uncast, so once the lookups are done nothing here can throw.
      return new ViewQewEarnEditedInputLayoutBinding(rootView, edContent, ibSwitchUsdCrypto,
          llBalanceView, llError, llMinDeposit, tvAssetCode, tvEarnMax, tvErrorContent,
          tvErrorTitle, tvInputMinDeposit, tvTitle, tvUsd, tvYourBalanceValue, viewEdBg);
    }
    // Maps the failing integer id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is the type callers must expect when the layout lacks
    // one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
