/*
 * Gathers the P2P main screen's views, twenty-two children plus the LinearLayout root, into final
 * fields. inflate creates the tree with no parent and passes its root to bind. bind looks up every
 * child by id, in alphabetical order of field name, and calls the constructor only when all of
 * them are found. The first id that comes back null breaks out of the labelled block, and the code
 * after the block turns that id into its resource name and throws. Each field is assigned once, so
 * a binding always refers to the same view objects.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of act_p2p_layout that P2pActivity reaches.
 */
public final class ActP2pLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardCurrency;

  @NonNull
  public final AppCompatImageView ivAmount;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final AppCompatImageView ivDropDown2;

  @NonNull
  public final AppCompatImageView ivDropDown3;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final AppCompatImageView ivSticky;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutDigital;

  @NonNull
  public final LinearLayout layoutPaymentMethod;

  /**
   * bind requires the view under siv_currency_logo to be a ShapeableImageView or a subclass of it.
   * A plain ImageView there fails the cast.
   */
  @NonNull
  public final ShapeableImageView sivCurrencyLogo;

  @NonNull
  public final ShapeableImageView sivDigitalLogo;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDigital;

  @NonNull
  public final TextView tvOrderHistory;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethod3;

  @NonNull
  public final TextView tvSell;

  /**
   * Typed as ViewPager2, so the view under view_page2 must be that class or a subclass of it; any
   * other pager class makes bind throw ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * No checks run here. A caller that builds a binding directly can pass any views, so only bind
   * proves they were found under one root.
   */
  public ActP2pLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCurrency,
      @NonNull AppCompatImageView ivAmount, @NonNull AppCompatImageView ivDropDown,
      @NonNull AppCompatImageView ivDropDown2, @NonNull AppCompatImageView ivDropDown3,
      @NonNull ImageView ivQuestion, @NonNull AppCompatImageView ivSticky,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutDigital,
      @NonNull LinearLayout layoutPaymentMethod, @NonNull ShapeableImageView sivCurrencyLogo,
      @NonNull ShapeableImageView sivDigitalLogo, @NonNull Toolbar toolBar,
      @NonNull TextView tvAmount, @NonNull TextView tvBuy, @NonNull TextView tvCurrency,
      @NonNull TextView tvDigital, @NonNull TextView tvOrderHistory,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentMethod3,
      @NonNull TextView tvSell, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.cardCurrency = cardCurrency;
    this.ivAmount = ivAmount;
    this.ivDropDown = ivDropDown;
    this.ivDropDown2 = ivDropDown2;
    this.ivDropDown3 = ivDropDown3;
    this.ivQuestion = ivQuestion;
    this.ivSticky = ivSticky;
    this.layoutAmount = layoutAmount;
    this.layoutDigital = layoutDigital;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.sivCurrencyLogo = sivCurrencyLogo;
    this.sivDigitalLogo = sivDigitalLogo;
    this.toolBar = toolBar;
    this.tvAmount = tvAmount;
    this.tvBuy = tvBuy;
    this.tvCurrency = tvCurrency;
    this.tvDigital = tvDigital;
    this.tvOrderHistory = tvOrderHistory;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethod3 = tvPaymentMethod3;
    this.tvSell = tvSell;
    this.viewPage2 = viewPage2;
  }

  /**
   * Returns the root bind received, typed as LinearLayout to narrow ViewBinding's View return
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActP2pLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached. The caller
    // has to add getRoot to a parent or window before anything is shown.
    return bind(inflater.inflate(R.layout.act_p2p_layout, null, false));
  }

  @NonNull
  public static ActP2pLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // With the labelled block, any failed lookup jumps straight to the throw with a single break.
    // On success the method returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.card_currency;
      // Lookups search only below rootView. Ids that other screens also use, such as R.id.tool_bar
      // or R.id.tv_payment_method, therefore never pick up views from another layout.
      CardView cardCurrency = ViewBindings.findChildViewById(rootView, id);
      if (cardCurrency == null) {
        break missingId;
      }

      id = R.id.iv_amount;
      AppCompatImageView ivAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivAmount == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      // iv_drop_down, iv_drop_down2 and iv_drop_down3 are three separate ids, and each one must
      // exist. If the second and third are both missing, the error reports iv_drop_down2, because
      // it is checked first.
      id = R.id.iv_drop_down2;
      AppCompatImageView ivDropDown2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown2 == null) {
        break missingId;
      }

      id = R.id.iv_drop_down3;
      AppCompatImageView ivDropDown3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown3 == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_sticky;
      AppCompatImageView ivSticky = ViewBindings.findChildViewById(rootView, id);
      if (ivSticky == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_digital;
      LinearLayout layoutDigital = ViewBindings.findChildViewById(rootView, id);
      if (layoutDigital == null) {
        break missingId;
      }

      id = R.id.layout_payment_method;
      LinearLayout layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      // The generic lookup casts to ShapeableImageView. A view of another class under
      // siv_currency_logo throws ClassCastException here instead of breaking to the missing-view
      // error.
      id = R.id.siv_currency_logo;
      ShapeableImageView sivCurrencyLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivCurrencyLogo == null) {
        break missingId;
      }

      id = R.id.siv_digital_logo;
      ShapeableImageView sivDigitalLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivDigitalLogo == null) {
        break missingId;
      }

      // tool_bar is found inside this layout's own tree. The same id constant in other layouts has
      // no effect on this lookup.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_digital;
      TextView tvDigital = ViewBindings.findChildViewById(rootView, id);
      if (tvDigital == null) {
        break missingId;
      }

      id = R.id.tv_order_history;
      TextView tvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHistory == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method3;
      TextView tvPaymentMethod3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod3 == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      // The last of twenty-two lookups. Reaching the return below means every lookup succeeded, so
      // a full bind runs twenty-two searches of the tree.
      id = R.id.view_page2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActP2pLayoutBinding((LinearLayout) rootView, cardCurrency, ivAmount, ivDropDown,
          ivDropDown2, ivDropDown3, ivQuestion, ivSticky, layoutAmount, layoutDigital,
          layoutPaymentMethod, sivCurrencyLogo, sivDigitalLogo, toolBar, tvAmount, tvBuy,
          tvCurrency, tvDigital, tvOrderHistory, tvPaymentMethod, tvPaymentMethod3, tvSell,
          viewPage2);
    }
    // Example: in a layout without tv_sell, the first twenty lookups pass and the twenty-first
    // breaks here. id then holds R.id.tv_sell, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no catch block. A
    // missing view shows up as a crash that carries the id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
