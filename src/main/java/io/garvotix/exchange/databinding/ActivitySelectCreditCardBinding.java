/*
 * Gives typed access to the root LinearLayout of activity_select_credit_card and the five views
 * under it. The inflate overloads inflate the layout and pass its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind looks the ids up in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned instance always holds all five
 * views.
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
 * Views of activity_select_credit_card that SelectCreditCardActivity reaches.
 */
public final class ActivitySelectCreditCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutCards;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvAddCard;

  /**
   * Stores the views as given; only bind checks that each one exists.
   */
  public ActivitySelectCreditCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull LinearLayout layoutCards, @NonNull TextView tvEmpty, @NonNull TextView tvAddCard) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.layoutCards = layoutCards;
    this.tvEmpty = tvEmpty;
    this.tvAddCard = tvAddCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, and attaching is left to the check below.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_select_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCreditCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A successful run returns from inside the block, so the lines after it run only through a
    // break. If tv_empty and tv_add_card are both absent, the message names tv_empty.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_cards;
      LinearLayout layoutCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutCards == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_add_card;
      TextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivitySelectCreditCardBinding((LinearLayout) rootView, ivBack, tvTitle, layoutCards, tvEmpty, tvAddCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
