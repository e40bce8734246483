/*
 * Holds typed references to the views of an earn layout: an info button, two seek-bar background
 * images, a seek bar, an action button, six text views and two custom input layouts. inflate
 * builds the tree detached, adds it to the parent when asked, and delegates to bind. bind looks up
 * all thirteen children by id in a fixed order and returns a binding only when each one is
 * present. Otherwise it throws with the resource name of the first missing id. getRoot and the
 * public rootView field give the same root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.x_widget.XEarnEditedInputLayout;

/**
 * Views of fragment_ascendex_earn_layout that EarnClickListener reaches.
 */
public final class FragmentAscendexEarnLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibAboutYieldGenerator;

  @NonNull
  public final ImageView ivEarnSeekBg2;

  @NonNull
  public final ImageView ivEarnSeekBg3;

  @NonNull
  public final MaterialButton mbtEarn;

  @NonNull
  public final TextView productTypeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvEarnExplain;

  @NonNull
  public final TextView tvEarnPriceValue;

  @NonNull
  public final TextView tvEarnUp;

  @NonNull
  public final TextView tvEstApyValue;

  @NonNull
  public final TextView tvYieldGeneratorValue;

  /**
   * Both input layouts share one type, so only their ids tell them apart; swapping the ids in the
   * layout would bind them the other way round without any error.
   */
  @NonNull
  public final XEarnEditedInputLayout xEdDepositAmount;

  @NonNull
  public final XEarnEditedInputLayout xEdSelectCrypto;

  /**
   * Parameters are positional and several neighbours share a type, such as the runs of TextView
   * parameters, so bind must pass them in exactly this order; a misplaced argument still compiles.
   */
  public FragmentAscendexEarnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibAboutYieldGenerator, @NonNull ImageView ivEarnSeekBg2,
      @NonNull ImageView ivEarnSeekBg3, @NonNull MaterialButton mbtEarn,
      @NonNull TextView productTypeText, @NonNull SeekBar seekBar, @NonNull TextView tvEarnExplain,
      @NonNull TextView tvEarnPriceValue, @NonNull TextView tvEarnUp,
      @NonNull TextView tvEstApyValue, @NonNull TextView tvYieldGeneratorValue,
      @NonNull XEarnEditedInputLayout xEdDepositAmount,
      @NonNull XEarnEditedInputLayout xEdSelectCrypto) {
    this.rootView = rootView;
    this.ibAboutYieldGenerator = ibAboutYieldGenerator;
    this.ivEarnSeekBg2 = ivEarnSeekBg2;
    this.ivEarnSeekBg3 = ivEarnSeekBg3;
    this.mbtEarn = mbtEarn;
    this.productTypeText = productTypeText;
    this.seekBar = seekBar;
    this.tvEarnExplain = tvEarnExplain;
    this.tvEarnPriceValue = tvEarnPriceValue;
    this.tvEarnUp = tvEarnUp;
    this.tvEstApyValue = tvEstApyValue;
    this.tvYieldGeneratorValue = tvYieldGeneratorValue;
    this.xEdDepositAmount = xEdDepositAmount;
    this.xEdSelectCrypto = xEdSelectCrypto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAscendexEarnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added afterwards when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ascendex_earn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAscendexEarnLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the exception below.
    missingId: {
      id = R.id.ib_about_yield_generator;
      // findChildViewById returns its result cast to the declared type, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view message.
      ImageButton ibAboutYieldGenerator = ViewBindings.findChildViewById(rootView, id);
      if (ibAboutYieldGenerator == null) {
        break missingId;
      }

      id = R.id.iv_earn_seek_bg2;
      ImageView ivEarnSeekBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnSeekBg2 == null) {
        break missingId;
      }

      id = R.id.iv_earn_seek_bg3;
      ImageView ivEarnSeekBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnSeekBg3 == null) {
        break missingId;
      }

      id = R.id.mbt_earn;
      MaterialButton mbtEarn = ViewBindings.findChildViewById(rootView, id);
      if (mbtEarn == null) {
        break missingId;
      }

      id = R.id.product_type_text;
      TextView productTypeText = ViewBindings.findChildViewById(rootView, id);
      if (productTypeText == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_earn_explain;
      TextView tvEarnExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnExplain == null) {
        break missingId;
      }

      id = R.id.tv_earn_price_value;
      TextView tvEarnPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_earn_up;
      TextView tvEarnUp = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnUp == null) {
        break missingId;
      }

      id = R.id.tv_est_apy_value;
      TextView tvEstApyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstApyValue == null) {
        break missingId;
      }

      id = R.id.tv_yield_generator_value;
      TextView tvYieldGeneratorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldGeneratorValue == null) {
        break missingId;
      }

      id = R.id.x_ed_deposit_amount;
      XEarnEditedInputLayout xEdDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (xEdDepositAmount == null) {
        break missingId;
      }

      id = R.id.x_ed_select_crypto;
      XEarnEditedInputLayout xEdSelectCrypto = ViewBindings.findChildViewById(rootView, id);
      if (xEdSelectCrypto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentAscendexEarnLayoutBinding((LinearLayout) rootView, ibAboutYieldGenerator,
          ivEarnSeekBg2, ivEarnSeekBg3, mbtEarn, productTypeText, seekBar, tvEarnExplain,
          tvEarnPriceValue, tvEarnUp, tvEstApyValue, tvYieldGeneratorValue, xEdDepositAmount,
          xEdSelectCrypto);
    }
    // getResourceName converts the stored id to package:type/name text; since id is overwritten
    // before each of the thirteen lookups, it is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
