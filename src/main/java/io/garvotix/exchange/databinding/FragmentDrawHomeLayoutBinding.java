/*
 * Binds a layout whose LinearLayout root holds one ImageView and twenty-two TextViews, each
 * exposed as a final field named after its id. inflate builds the layout from its resource and
 * passes the root to bind. bind checks all twenty-three children in alphabetical order of their
 * ids and throws a NullPointerException naming the first absent one. A binding is therefore
 * produced only when the layout contains every view. Nothing here sets listeners or text; the
 * owner reads the fields after bind returns.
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
 * Views of fragment_draw_home_layout that HomeDrawFragment reaches.
 */
public final class FragmentDrawHomeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The found view is cast to ImageView on assignment, so iv_close here must be an ImageView or a
   * subclass. The auth tips layout uses the same id name for an ImageButton. That does not clash,
   * because each lookup searches only under the root passed to bind.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * The twenty-two tvDraw fields that follow are all TextViews. Fields, constructor parameters and
   * bind's lookups list them in the same alphabetical order.
   */
  @NonNull
  public final TextView tvDrawAsd;

  @NonNull
  public final TextView tvDrawBrc20;

  @NonNull
  public final TextView tvDrawBuy;

  @NonNull
  public final TextView tvDrawCash;

  @NonNull
  public final TextView tvDrawEarn;

  @NonNull
  public final TextView tvDrawFutures;

  @NonNull
  public final TextView tvDrawFuturesBonus;

  @NonNull
  public final TextView tvDrawFuturesPartnersRecruit;

  @NonNull
  public final TextView tvDrawHome;

  @NonNull
  public final TextView tvDrawInvestmentMultipleCard;

  @NonNull
  public final TextView tvDrawLeverage;

  @NonNull
  public final TextView tvDrawLuckDrop;

  @NonNull
  public final TextView tvDrawMargin;

  @NonNull
  public final TextView tvDrawMarket;

  @NonNull
  public final TextView tvDrawOptions;

  @NonNull
  public final TextView tvDrawP2p;

  @NonNull
  public final TextView tvDrawPointCard;

  @NonNull
  public final TextView tvDrawRewardsCenter;

  @NonNull
  public final TextView tvDrawSupport;

  @NonNull
  public final TextView tvDrawSwap;

  @NonNull
  public final TextView tvDrawWallet;

  /**
   * This is the last field and the last constructor parameter. The positional constructor call at
   * the end of bind must list its arguments in this same order. Since nearly all of them are
   * TextViews, swapping two would still compile but bind the wrong views.
   */
  @NonNull
  public final TextView tvDrawZalvaRa;

  /**
   * Takes twenty-four parameters, the root plus one per field, and assigns them in declaration
   * order without checking any of them.
   */
  public FragmentDrawHomeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDrawAsd, @NonNull TextView tvDrawBrc20, @NonNull TextView tvDrawBuy,
      @NonNull TextView tvDrawCash, @NonNull TextView tvDrawEarn, @NonNull TextView tvDrawFutures,
      @NonNull TextView tvDrawFuturesBonus, @NonNull TextView tvDrawFuturesPartnersRecruit,
      @NonNull TextView tvDrawHome, @NonNull TextView tvDrawInvestmentMultipleCard,
      @NonNull TextView tvDrawLeverage, @NonNull TextView tvDrawLuckDrop,
      @NonNull TextView tvDrawMargin, @NonNull TextView tvDrawMarket,
      @NonNull TextView tvDrawOptions, @NonNull TextView tvDrawP2p,
      @NonNull TextView tvDrawPointCard, @NonNull TextView tvDrawRewardsCenter,
      @NonNull TextView tvDrawSupport, @NonNull TextView tvDrawSwap,
      @NonNull TextView tvDrawWallet, @NonNull TextView tvDrawZalvaRa) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDrawAsd = tvDrawAsd;
    this.tvDrawBrc20 = tvDrawBrc20;
    this.tvDrawBuy = tvDrawBuy;
    this.tvDrawCash = tvDrawCash;
    this.tvDrawEarn = tvDrawEarn;
    this.tvDrawFutures = tvDrawFutures;
    this.tvDrawFuturesBonus = tvDrawFuturesBonus;
    this.tvDrawFuturesPartnersRecruit = tvDrawFuturesPartnersRecruit;
    this.tvDrawHome = tvDrawHome;
    this.tvDrawInvestmentMultipleCard = tvDrawInvestmentMultipleCard;
    this.tvDrawLeverage = tvDrawLeverage;
    this.tvDrawLuckDrop = tvDrawLuckDrop;
    this.tvDrawMargin = tvDrawMargin;
    this.tvDrawMarket = tvDrawMarket;
    this.tvDrawOptions = tvDrawOptions;
    this.tvDrawP2p = tvDrawP2p;
    this.tvDrawPointCard = tvDrawPointCard;
    this.tvDrawRewardsCenter = tvDrawRewardsCenter;
    this.tvDrawSupport = tvDrawSupport;
    this.tvDrawSwap = tvDrawSwap;
    this.tvDrawWallet = tvDrawWallet;
    this.tvDrawZalvaRa = tvDrawZalvaRa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentDrawHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root rather than parent, and bind
    // must receive that root. When parent is present, it only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_draw_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Makes twenty-three lookups, each followed by a null check, and the first null ends the block.
   * Example: a layout lacking both tv_draw_market and tv_draw_swap reports tv_draw_market, because
   * market sorts first and is looked up before swap.
   */
  @NonNull
  public static FragmentDrawHomeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_draw_asd;
      TextView tvDrawAsd = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawAsd == null) {
        break missingId;
      }

      id = R.id.tv_draw_brc20;
      TextView tvDrawBrc20 = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawBrc20 == null) {
        break missingId;
      }

      id = R.id.tv_draw_buy;
      TextView tvDrawBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawBuy == null) {
        break missingId;
      }

      id = R.id.tv_draw_cash;
      TextView tvDrawCash = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawCash == null) {
        break missingId;
      }

      id = R.id.tv_draw_earn;
      TextView tvDrawEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawEarn == null) {
        break missingId;
      }

      id = R.id.tv_draw_futures;
      TextView tvDrawFutures = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawFutures == null) {
        break missingId;
      }

      id = R.id.tv_draw_futures_bonus;
      TextView tvDrawFuturesBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawFuturesBonus == null) {
        break missingId;
      }

      id = R.id.tv_draw_futures_partners_recruit;
      TextView tvDrawFuturesPartnersRecruit = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawFuturesPartnersRecruit == null) {
        break missingId;
      }

      id = R.id.tv_draw_home;
      TextView tvDrawHome = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawHome == null) {
        break missingId;
      }

      // Each of these views is held in a local of the labelled block, and only the final
      // constructor call carries them out. If the block breaks, the views found so far are
      // dropped.
      id = R.id.tv_draw_investment_multiple_card;
      TextView tvDrawInvestmentMultipleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawInvestmentMultipleCard == null) {
        break missingId;
      }

      id = R.id.tv_draw_leverage;
      TextView tvDrawLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawLeverage == null) {
        break missingId;
      }

      id = R.id.tv_draw_luck_drop;
      TextView tvDrawLuckDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawLuckDrop == null) {
        break missingId;
      }

      id = R.id.tv_draw_margin;
      TextView tvDrawMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawMargin == null) {
        break missingId;
      }

      id = R.id.tv_draw_market;
      TextView tvDrawMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawMarket == null) {
        break missingId;
      }

      id = R.id.tv_draw_options;
      TextView tvDrawOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawOptions == null) {
        break missingId;
      }

      id = R.id.tv_draw_p2p;
      TextView tvDrawP2p = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawP2p == null) {
        break missingId;
      }

      id = R.id.tv_draw_point_card;
      TextView tvDrawPointCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawPointCard == null) {
        break missingId;
      }

      id = R.id.tv_draw_rewards_center;
      TextView tvDrawRewardsCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawRewardsCenter == null) {
        break missingId;
      }

      id = R.id.tv_draw_support;
      TextView tvDrawSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawSupport == null) {
        break missingId;
      }

      id = R.id.tv_draw_swap;
      TextView tvDrawSwap = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawSwap == null) {
        break missingId;
      }

      id = R.id.tv_draw_wallet;
      TextView tvDrawWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawWallet == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-three children were
      // found.
      id = R.id.tv_draw_zalva_ra;
      TextView tvDrawZalvaRa = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawZalvaRa == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDrawHomeLayoutBinding((LinearLayout) rootView, ivClose, tvDrawAsd,
          tvDrawBrc20, tvDrawBuy, tvDrawCash, tvDrawEarn, tvDrawFutures, tvDrawFuturesBonus,
          tvDrawFuturesPartnersRecruit, tvDrawHome, tvDrawInvestmentMultipleCard, tvDrawLeverage,
          tvDrawLuckDrop, tvDrawMargin, tvDrawMarket, tvDrawOptions, tvDrawP2p, tvDrawPointCard,
          tvDrawRewardsCenter, tvDrawSupport, tvDrawSwap, tvDrawWallet, tvDrawZalvaRa);
    }
    // Reached only through a break, with id set by the failed lookup. getResourceName resolves it
    // to package:type/entry form, for example ending in id/tv_draw_zalva_ra when the last view is
    // the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though nothing was dereferenced. A caller
    // catching that type will also catch this layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
