/*
 * Gives typed references to thirteen child views of one payment-method layout and to its root, so
 * the screen needs no lookups of its own. inflate builds the layout and hands its root to bind.
 * bind looks each id up in a fixed order and passes the views it finds to the constructor, which
 * stores them in final fields. The first id that is not found stops the lookups and raises an
 * exception that names it.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.x_widget.XHighToolBar;

/**
 * Views of act_buy_payment_method that BuyPaymentMethodActivity reaches.
 */
public final class ActBuyPaymentMethodBinding implements ViewBinding {
  /**
   * bind casts the inflated root to this type, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, unlike the Google Pay pair below, so any view class under
   * iv3rd_selected_bg passes bind.
   */
  @NonNull
  public final View iv3rdSelectedBg;

  @NonNull
  public final View iv3rdSelectedMark;

  /**
   * Typed as ImageView, so bind needs an ImageView or a subclass of it under
   * iv_google_selected_bg.
   */
  @NonNull
  public final ImageView ivGoogleSelectedBg;

  @NonNull
  public final ImageView ivGoogleSelectedMark;

  @NonNull
  public final View layout3rdParty;

  @NonNull
  public final LinearLayout layoutBank;

  @NonNull
  public final LinearLayout layoutCardInfo;

  @NonNull
  public final LinearLayout layoutGooglePay;

  @NonNull
  public final LinearLayout layoutKycNoCards;

  /**
   * The app's EmptyLayout widget; a view of another class under ll_empty fails the typed
   * assignment in bind.
   */
  @NonNull
  public final EmptyLayout llEmpty;

  @NonNull
  public final TextView tvAddAnotherCard;

  @NonNull
  public final TextView tvAddNewCard;

  @NonNull
  public final XHighToolBar xToolbar;

  /**
   * Stores each argument as given and checks nothing. bind is the path that ensures every view is
   * present, so any other caller must do that itself.
   */
  public ActBuyPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull View iv3rdSelectedBg,
      @NonNull View iv3rdSelectedMark, @NonNull ImageView ivGoogleSelectedBg,
      @NonNull ImageView ivGoogleSelectedMark, @NonNull View layout3rdParty,
      @NonNull LinearLayout layoutBank, @NonNull LinearLayout layoutCardInfo,
      @NonNull LinearLayout layoutGooglePay, @NonNull LinearLayout layoutKycNoCards,
      @NonNull EmptyLayout llEmpty, @NonNull TextView tvAddAnotherCard,
      @NonNull TextView tvAddNewCard, @NonNull XHighToolBar xToolbar) {
    this.rootView = rootView;
    this.iv3rdSelectedBg = iv3rdSelectedBg;
    this.iv3rdSelectedMark = iv3rdSelectedMark;
    this.ivGoogleSelectedBg = ivGoogleSelectedBg;
    this.ivGoogleSelectedMark = ivGoogleSelectedMark;
    this.layout3rdParty = layout3rdParty;
    this.layoutBank = layoutBank;
    this.layoutCardInfo = layoutCardInfo;
    this.layoutGooglePay = layoutGooglePay;
    this.layoutKycNoCards = layoutKycNoCards;
    this.llEmpty = llEmpty;
    this.tvAddAnotherCard = tvAddAnotherCard;
    this.tvAddNewCard = tvAddNewCard;
    this.xToolbar = xToolbar;
  }

  /**
   * Returns the root as a LinearLayout, so callers get its own type without a cast; this is the
   * view to attach to the screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
   * applied here; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActBuyPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.act_buy_payment_method, null, false));
  }

  @NonNull
  public static ActBuyPaymentMethodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break leaves this labelled block, skips the return and falls through to the throw; if
    // every lookup succeeds, the method returns from inside the block.
    missingId: {
      // Lookups run in alphabetical id order, iv3rd_selected_bg first and x_toolbar last. So if
      // ll_empty and x_toolbar are both absent, the break happens at ll_empty and the message
      // names it.
      id = R.id.iv3rd_selected_bg;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast on assignment, so a view of another class under this id throws ClassCastException
      // rather than giving null.
      View iv3rdSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (iv3rdSelectedBg == null) {
        break missingId;
      }

      id = R.id.iv3rd_selected_mark;
      View iv3rdSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (iv3rdSelectedMark == null) {
        break missingId;
      }

      id = R.id.iv_google_selected_bg;
      ImageView ivGoogleSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleSelectedBg == null) {
        break missingId;
      }

      id = R.id.iv_google_selected_mark;
      ImageView ivGoogleSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleSelectedMark == null) {
        break missingId;
      }

      id = R.id.layout3rd_party;
      View layout3rdParty = ViewBindings.findChildViewById(rootView, id);
      if (layout3rdParty == null) {
        break missingId;
      }

      id = R.id.layout_bank;
      LinearLayout layoutBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBank == null) {
        break missingId;
      }

      id = R.id.layout_card_info;
      LinearLayout layoutCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardInfo == null) {
        break missingId;
      }

      id = R.id.layout_google_pay;
      LinearLayout layoutGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGooglePay == null) {
        break missingId;
      }

      id = R.id.layout_kyc_no_cards;
      LinearLayout layoutKycNoCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutKycNoCards == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      EmptyLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_add_another_card;
      TextView tvAddAnotherCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnotherCard == null) {
        break missingId;
      }

      id = R.id.tv_add_new_card;
      TextView tvAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewCard == null) {
        break missingId;
      }

      // This is the last lookup; passing its check means none of the constructor's arguments is
      // null.
      id = R.id.x_toolbar;
      XHighToolBar xToolbar = ViewBindings.findChildViewById(rootView, id);
      if (xToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActBuyPaymentMethodBinding((LinearLayout) rootView, iv3rdSelectedBg,
          iv3rdSelectedMark, ivGoogleSelectedBg, ivGoogleSelectedMark, layout3rdParty, layoutBank,
          layoutCardInfo, layoutGooglePay, layoutKycNoCards, llEmpty, tvAddAnotherCard,
          tvAddNewCard, xToolbar);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name, for example one ending in id/x_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout out of step with these fields stops inflate or
    // bind at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
