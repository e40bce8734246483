/*
 * Holds final references to the twenty-four child views of layout_fee_schedule_futures and to its
 * LinearLayout root. It follows the same path as the coin-margin binding: inflate builds the tree
 * and calls bind, bind resolves each id in order and throws on the first miss, and the private
 * constructor stores the results. The view set differs from that binding. tvDiscount,
 * tvSpotMajorMakerOriginal, tvSpotMajorTakerOriginal and holdValueLayout are added, the two minor
 * maker and taker views are absent, and the holding container has the id holding_layout instead of
 * hold_layout.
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
 * Spot and margin fees of the user's level, and the 30-day volume and holding toward the next.
 */
public final class LayoutFeeScheduleFuturesBinding implements ViewBinding {
  /**
   * Set from a cast of the root in bind and handed out only by getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleLayout;

  public final TextView levelView;

  public final ImageView tipIcon;

  public final TextView tipText;

  public final TextView tvDiscount;

  public final TextView tvSpotMajorMaker;

  /**
   * Resolved under its own id, separately from tvSpotMajorMaker; nothing in this class ties their
   * texts together, so each must be filled on its own. The same holds for
   * tvSpotMajorTakerOriginal.
   */
  public final TextView tvSpotMajorMakerOriginal;

  public final TextView tvSpotMajorTaker;

  public final TextView tvSpotMajorTakerOriginal;

  public final TextView tvTradeVolume24h;

  public final TextView tvNextLevel;

  public final LinearLayout volumeLayout;

  public final TextView tvTradeVolume30d;

  public final TextView tvTradeVolume30dNext;

  public final ProgressBar pbTradeVolume;

  public final TextView tvAccountTradeVolume;

  public final TextView tvSubAccountTradeVolume;

  /**
   * The id here is holding_layout, not hold_layout as in the coin-margin binding, so code shared
   * between both bindings cannot reach this container under one field name.
   */
  public final LinearLayout holdingLayout;

  public final LinearLayout holdValueLayout;

  public final TextView tvHolding30d;

  public final TextView tvHolding30dNext;

  public final ProgressBar pbHolding;

  public final TextView tvAccountHolding;

  public final TextView tvSubAccountHolding;

  /**
   * Twenty-five parameters, most of them TextView, so only the order at the call in bind keeps
   * each view in its own field; a swapped pair would still compile. The constructor is private, so
   * no instance exists with an unchecked argument.
   */
  private LayoutFeeScheduleFuturesBinding(LinearLayout rootView, LinearLayout titleLayout, TextView levelView, ImageView tipIcon, TextView tipText, TextView tvDiscount, TextView tvSpotMajorMaker, TextView tvSpotMajorMakerOriginal, TextView tvSpotMajorTaker, TextView tvSpotMajorTakerOriginal, TextView tvTradeVolume24h, TextView tvNextLevel, LinearLayout volumeLayout, TextView tvTradeVolume30d, TextView tvTradeVolume30dNext, ProgressBar pbTradeVolume, TextView tvAccountTradeVolume, TextView tvSubAccountTradeVolume, LinearLayout holdingLayout, LinearLayout holdValueLayout, TextView tvHolding30d, TextView tvHolding30dNext, ProgressBar pbHolding, TextView tvAccountHolding, TextView tvSubAccountHolding) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.levelView = levelView;
    this.tipIcon = tipIcon;
    this.tipText = tipText;
    this.tvDiscount = tvDiscount;
    this.tvSpotMajorMaker = tvSpotMajorMaker;
    this.tvSpotMajorMakerOriginal = tvSpotMajorMakerOriginal;
    this.tvSpotMajorTaker = tvSpotMajorTaker;
    this.tvSpotMajorTakerOriginal = tvSpotMajorTakerOriginal;
    this.tvTradeVolume24h = tvTradeVolume24h;
    this.tvNextLevel = tvNextLevel;
    this.volumeLayout = volumeLayout;
    this.tvTradeVolume30d = tvTradeVolume30d;
    this.tvTradeVolume30dNext = tvTradeVolume30dNext;
    this.pbTradeVolume = pbTradeVolume;
    this.tvAccountTradeVolume = tvAccountTradeVolume;
    this.tvSubAccountTradeVolume = tvSubAccountTradeVolume;
    this.holdingLayout = holdingLayout;
    this.holdValueLayout = holdValueLayout;
    this.tvHolding30d = tvHolding30d;
    this.tvHolding30dNext = tvHolding30dNext;
    this.pbHolding = pbHolding;
    this.tvAccountHolding = tvAccountHolding;
    this.tvSubAccountHolding = tvSubAccountHolding;
  }

  /**
   * The covariant LinearLayout return type spares callers a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater gives the root no layout params; whoever adds the view later
   * has to provide them.
   */
  public static LayoutFeeScheduleFuturesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required only when attachToParent is true, because addView is then called
   * on it.
   */
  public static LayoutFeeScheduleFuturesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the returned view is the layout's own top view, which
    // bind needs; with true the inflater would return parent.
    View root = inflater.inflate(R.layout.layout_fee_schedule_futures, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so if bind then throws, the incomplete view stays added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static LayoutFeeScheduleFuturesBinding bind(View rootView) {
    // Declared outside the block so that the id that failed is still set when control leaves it.
    int id;
    // A break from any of the twenty-four checks lands on the lines after this block; success
    // leaves through the return at its end.
    missingId: {
      id = R.id.title_layout;
      // Only descendants of the root are searched. A root that is not a ViewGroup yields null
      // here, so the exception would name title_layout.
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

      // tvDiscount is the fifth lookup; the order decides only which id is reported when several
      // are missing at once.
      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_spot_major_maker;
      TextView tvSpotMajorMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMajorMaker == null) {
        break missingId;
      }

      id = R.id.tv_spot_major_maker_original;
      TextView tvSpotMajorMakerOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMajorMakerOriginal == null) {
        break missingId;
      }

      id = R.id.tv_spot_major_taker;
      TextView tvSpotMajorTaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMajorTaker == null) {
        break missingId;
      }

      id = R.id.tv_spot_major_taker_original;
      TextView tvSpotMajorTakerOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMajorTakerOriginal == null) {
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
      // A view found under pb_trade_volume that is not a ProgressBar makes this assignment throw
      // ClassCastException instead of reaching the break.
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

      id = R.id.holding_layout;
      LinearLayout holdingLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdingLayout == null) {
        break missingId;
      }

      id = R.id.hold_value_layout;
      LinearLayout holdValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdValueLayout == null) {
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

      // Runs once every view is found; the cast of the root to LinearLayout can still fail with
      // ClassCastException.
      return new LayoutFeeScheduleFuturesBinding((LinearLayout) rootView, titleLayout, levelView, tipIcon, tipText, tvDiscount, tvSpotMajorMaker, tvSpotMajorMakerOriginal, tvSpotMajorTaker, tvSpotMajorTakerOriginal, tvTradeVolume24h, tvNextLevel, volumeLayout, tvTradeVolume30d, tvTradeVolume30dNext, pbTradeVolume, tvAccountTradeVolume, tvSubAccountTradeVolume, holdingLayout, holdValueLayout, tvHolding30d, tvHolding30dNext, pbHolding, tvAccountHolding, tvSubAccountHolding);
    }
    // Turns the integer id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, which is the type a caller must catch to survive a layout
    // that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
