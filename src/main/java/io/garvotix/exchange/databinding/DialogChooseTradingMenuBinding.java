/*
 * Holds the views of a trading-type menu under a ConstraintLayout root: a close image and four
 * CheckedTextView entries for cash, futures, futures trader and margin. Only bind builds it, so
 * the caller inflates dialog_choose_trading_menu and passes in its root. bind resolves the five
 * ids in order and throws naming the first absent one. Which entry is checked is kept by the
 * CheckedTextView views, not by the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of dialog_choose_trading_menu that BottomTradingTypeMenuDialog reaches.
 */
public final class DialogChooseTradingMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final CheckedTextView tvCash;

  @NonNull
  public final CheckedTextView tvFutures;

  @NonNull
  public final CheckedTextView tvFuturesTrader;

  @NonNull
  public final CheckedTextView tvMargin;

  /**
   * Stores the resolved views; the four entries share a type, so their argument order here is what
   * keeps each field tied to its id.
   */
  public DialogChooseTradingMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivClose, @NonNull CheckedTextView tvCash,
      @NonNull CheckedTextView tvFutures, @NonNull CheckedTextView tvFuturesTrader,
      @NonNull CheckedTextView tvMargin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCash = tvCash;
    this.tvFutures = tvFutures;
    this.tvFuturesTrader = tvFuturesTrader;
    this.tvMargin = tvMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated layout root and a ConstraintLayout; children are searched
   * beneath it, and a root of another class fails the final cast.
   */
  @NonNull
  public static DialogChooseTradingMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // ivClose is declared as ShapeableImageView, so a plain ImageView under iv_close would fail
      // the implicit cast with ClassCastException.
      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      CheckedTextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_futures;
      CheckedTextView tvFutures = ViewBindings.findChildViewById(rootView, id);
      if (tvFutures == null) {
        break missingId;
      }

      id = R.id.tv_futures_trader;
      CheckedTextView tvFuturesTrader = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesTrader == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      CheckedTextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogChooseTradingMenuBinding((ConstraintLayout) rootView, ivClose, tvCash,
          tvFutures, tvFuturesTrader, tvMargin);
    }
    // A break lands here with id set to the lookup that failed; for example, R.id.tv_futures when
    // iv_close and tv_cash were found but tv_futures was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
