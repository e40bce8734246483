/*
 * Gives screen code typed, final references to the twenty-two child views of the
 * layout_fee_schedule_coin_margin layout and to its LinearLayout root, so nothing needs a later
 * findViewById. Either inflate overload builds the view tree and hands its top view to bind, or a
 * caller with an existing tree calls bind directly. bind resolves the children one id at a time in
 * a fixed order. It either passes all of them to the private constructor or throws on the first id
 * it cannot find, so an instance never holds a null view.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Views of layout_fee_schedule_coin_margin.
 */
public final class LayoutFeeScheduleCoinMarginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind fills it by casting the root it receives, so
   * the layout's top view has to be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleLayout;

  public final TextView levelView;

  public final ImageView tipIcon;

  public final TextView tipText;

  public final TextView tvSpotMajorMaker;

  public final TextView tvSpotMajorTaker;

  public final TextView tvSpotMinorMaker;

  public final TextView tvSpotMinorTaker;

  public final TextView tvTradeVolume24h;

  public final TextView tvNextLevel;

  public final LinearLayout volumeLayout;

  public final TextView tvTradeVolume30d;

  public final TextView tvTradeVolume30dNext;

  /**
   * This class only stores the two progress bars, this one and pbHolding; it sets no progress or
   * maximum on either.
   */
  public final ProgressBar pbTradeVolume;

  public final TextView tvAccountTradeVolume;

  public final TextView tvSubAccountTradeVolume;

  public final LinearLayout holdLayout;

  public final TextView tvHolding30d;

  public final TextView tvHolding30dNext;

  public final ProgressBar pbHolding;

  public final TextView tvAccountHolding;

  public final TextView tvSubAccountHolding;

  /**
   * Private, so bind is the only way to build one, and every argument has passed a null check
   * first. The parameter order must match the argument list at the end of bind exactly: most
   * neighbours are TextViews, so a swapped pair would still compile and would put text in the
   * wrong view.
   */
  private LayoutFeeScheduleCoinMarginBinding(LinearLayout rootView, LinearLayout titleLayout, TextView levelView, ImageView tipIcon, TextView tipText, TextView tvSpotMajorMaker, TextView tvSpotMajorTaker, TextView tvSpotMinorMaker, TextView tvSpotMinorTaker, TextView tvTradeVolume24h, TextView tvNextLevel, LinearLayout volumeLayout, TextView tvTradeVolume30d, TextView tvTradeVolume30dNext, ProgressBar pbTradeVolume, TextView tvAccountTradeVolume, TextView tvSubAccountTradeVolume, LinearLayout holdLayout, TextView tvHolding30d, TextView tvHolding30dNext, ProgressBar pbHolding, TextView tvAccountHolding, TextView tvSubAccountHolding) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.levelView = levelView;
    this.tipIcon = tipIcon;
    this.tipText = tipText;
    this.tvSpotMajorMaker = tvSpotMajorMaker;
    this.tvSpotMajorTaker = tvSpotMajorTaker;
    this.tvSpotMinorMaker = tvSpotMinorMaker;
    this.tvSpotMinorTaker = tvSpotMinorTaker;
    this.tvTradeVolume24h = tvTradeVolume24h;
    this.tvNextLevel = tvNextLevel;
    this.volumeLayout = volumeLayout;
    this.tvTradeVolume30d = tvTradeVolume30d;
    this.tvTradeVolume30dNext = tvTradeVolume30dNext;
    this.pbTradeVolume = pbTradeVolume;
    this.tvAccountTradeVolume = tvAccountTradeVolume;
    this.tvSubAccountTradeVolume = tvSubAccountTradeVolume;
    this.holdLayout = holdLayout;
    this.tvHolding30d = tvHolding30d;
    this.tvHolding30dNext = tvHolding30dNext;
    this.pbHolding = pbHolding;
    this.tvAccountHolding = tvAccountHolding;
    this.tvSubAccountHolding = tvSubAccountHolding;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows,
   * so callers get the root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params for the layout's root; the
   * caller must supply them when it adds the view somewhere.
   */
  public static LayoutFeeScheduleCoinMarginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The view
   * is added before bind runs, so a missing child throws after the root is already in parent.
   */
  public static LayoutFeeScheduleCoinMarginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the layout's own top view. With attach true the inflater would
    // return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_fee_schedule_coin_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static LayoutFeeScheduleCoinMarginBinding bind(View rootView) {
    // Declared outside the labelled block so that its last assignment survives a break and reaches
    // the name lookup after the block.
    int id;
    // Every lookup that returns null breaks out of this block past the constructor call. The block
    // ends in a return, so reaching the code after it always means some view was missing.
    missingId: {
      id = R.id.title_layout;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null if rootView is not a ViewGroup. In that case this first lookup fails and
      // title_layout is the id reported.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.level_view;
      TextView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_spot_major_maker;
      TextView tvSpotMajorMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMajorMaker == null) {
        break missingId;
      }

      id = R.id.tv_spot_major_taker;
      TextView tvSpotMajorTaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMajorTaker == null) {
        break missingId;
      }

      id = R.id.tv_spot_minor_maker;
      TextView tvSpotMinorMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMinorMaker == null) {
        break missingId;
      }

      id = R.id.tv_spot_minor_taker;
      TextView tvSpotMinorTaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMinorTaker == null) {
        break missingId;
      }

      id = R.id.tv_trade_volume24h;
      TextView tvTradeVolume24h = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeVolume24h == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.tv_trade_volume30d;
      TextView tvTradeVolume30d = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeVolume30d == null) {
        break missingId;
      }

      id = R.id.tv_trade_volume30d_next;
      TextView tvTradeVolume30dNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeVolume30dNext == null) {
        break missingId;
      }

      id = R.id.pb_trade_volume;
      ProgressBar pbTradeVolume = ViewBindings.findChildViewById(rootView, id);
      if (pbTradeVolume == null) {
        break missingId;
      }

      id = R.id.tv_account_trade_volume;
      TextView tvAccountTradeVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTradeVolume == null) {
        break missingId;
      }

      id = R.id.tv_sub_account_trade_volume;
      TextView tvSubAccountTradeVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountTradeVolume == null) {
        break missingId;
      }

      id = R.id.hold_layout;
      LinearLayout holdLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdLayout == null) {
        break missingId;
      }

      id = R.id.tv_holding30d;
      TextView tvHolding30d = ViewBindings.findChildViewById(rootView, id);
      if (tvHolding30d == null) {
        break missingId;
      }

      id = R.id.tv_holding30d_next;
      TextView tvHolding30dNext = ViewBindings.findChildViewById(rootView, id);
      if (tvHolding30dNext == null) {
        break missingId;
      }

      id = R.id.pb_holding;
      ProgressBar pbHolding = ViewBindings.findChildViewById(rootView, id);
      if (pbHolding == null) {
        break missingId;
      }

      id = R.id.tv_account_holding;
      TextView tvAccountHolding = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHolding == null) {
        break missingId;
      }

      id = R.id.tv_sub_account_holding;
      TextView tvSubAccountHolding = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountHolding == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-two lookups succeed, and it throws
      // ClassCastException rather than the missing-view exception if the top view is not a
      // LinearLayout.
      return new LayoutFeeScheduleCoinMarginBinding((LinearLayout) rootView, titleLayout, levelView, tipIcon, tipText, tvSpotMajorMaker, tvSpotMajorTaker, tvSpotMinorMaker, tvSpotMinorTaker, tvTradeVolume24h, tvNextLevel, volumeLayout, tvTradeVolume30d, tvTradeVolume30dNext, pbTradeVolume, tvAccountTradeVolume, tvSubAccountTradeVolume, holdLayout, tvHolding30d, tvHolding30dNext, pbHolding, tvAccountHolding, tvSubAccountHolding);
    }
    // getResourceName returns the package:type/entry form, so a missing tip_text view is reported
    // by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation or resource exception, when the layout
    // lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
