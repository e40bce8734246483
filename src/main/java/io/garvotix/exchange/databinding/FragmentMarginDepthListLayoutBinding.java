/*
 * Holds a LinearLayout root and twelve child views of one layout as final fields: a FrameLayout,
 * an inner LinearLayout, seven text views, a ConstraintLayout and two RecyclerViews. The static
 * bind method searches the given root for each id in field order, throws naming the first one
 * absent, and otherwise casts the root and builds the holder; getRoot returns that root. bind only
 * wraps an existing tree and does not inflate the layout.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_margin_depth_list_layout that LeverageListFragment reaches.
 */
public final class FragmentMarginDepthListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutPriceSize;

  @NonNull
  public final LinearLayout llConnection;

  @NonNull
  public final TextView tickerDeep;

  @NonNull
  public final TextView tickerNow24h;

  @NonNull
  public final TextView tickerNowPrice;

  @NonNull
  public final TextView tvChangeDepthType;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvRefPrice;

  @NonNull
  public final TextView tvSizeTitle;

  /**
   * Declared after the text views and before the two RecyclerViews, matching the lookup order in
   * bind.
   */
  @NonNull
  public final ConstraintLayout layoutNowPrice;

  @NonNull
  public final RecyclerView rvAsk;

  @NonNull
  public final RecyclerView rvBid;

  /**
   * Unlike the field order, layoutPriceSize comes before rootView; the two have different types,
   * so swapping them at a call site fails to compile rather than mixing up views. Views are stored
   * unchecked, so only bind ensures they are non-null.
   */
  public FragmentMarginDepthListLayoutBinding(@NonNull FrameLayout layoutPriceSize,
      @NonNull LinearLayout rootView, @NonNull LinearLayout llConnection,
      @NonNull TextView tickerDeep, @NonNull TextView tickerNow24h,
      @NonNull TextView tickerNowPrice, @NonNull TextView tvChangeDepthType,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvRefPrice, @NonNull TextView tvSizeTitle,
      @NonNull ConstraintLayout layoutNowPrice, @NonNull RecyclerView rvAsk,
      @NonNull RecyclerView rvBid) {
    this.rootView = rootView;
    this.layoutPriceSize = layoutPriceSize;
    this.llConnection = llConnection;
    this.tickerDeep = tickerDeep;
    this.tickerNow24h = tickerNow24h;
    this.tickerNowPrice = tickerNowPrice;
    this.tvChangeDepthType = tvChangeDepthType;
    this.tvPriceTitle = tvPriceTitle;
    this.tvRefPrice = tvRefPrice;
    this.tvSizeTitle = tvSizeTitle;
    this.layoutNowPrice = layoutNowPrice;
    this.rvAsk = rvAsk;
    this.rvBid = rvBid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarginDepthListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The lookups start with layout_price_size, matching the first constructor parameter; the
      // root is not looked up and is cast only after all twelve children are found.
      id = R.id.layout_price_size;
      // findChildViewById returns null when no descendant of rootView has the id, and the generic
      // result is cast here, so a view of the wrong class throws ClassCastException instead of the
      // missing-view message.
      FrameLayout layoutPriceSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceSize == null) {
        break missingId;
      }

      id = R.id.ll_connection;
      LinearLayout llConnection = ViewBindings.findChildViewById(rootView, id);
      if (llConnection == null) {
        break missingId;
      }

      id = R.id.ticker_deep;
      TextView tickerDeep = ViewBindings.findChildViewById(rootView, id);
      if (tickerDeep == null) {
        break missingId;
      }

      id = R.id.ticker_now_24h;
      TextView tickerNow24h = ViewBindings.findChildViewById(rootView, id);
      if (tickerNow24h == null) {
        break missingId;
      }

      id = R.id.ticker_now_price;
      TextView tickerNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tickerNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_change_depth_type;
      TextView tvChangeDepthType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDepthType == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_ref_price;
      TextView tvRefPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRefPrice == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.layout_now_price;
      // The view under layout_now_price must be an androidx ConstraintLayout or a subclass for
      // this assignment to succeed.
      ConstraintLayout layoutNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowPrice == null) {
        break missingId;
      }

      id = R.id.rv_ask;
      RecyclerView rvAsk = ViewBindings.findChildViewById(rootView, id);
      if (rvAsk == null) {
        break missingId;
      }

      id = R.id.rv_bid;
      RecyclerView rvBid = ViewBindings.findChildViewById(rootView, id);
      if (rvBid == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMarginDepthListLayoutBinding(layoutPriceSize, (LinearLayout) rootView,
          llConnection, tickerDeep, tickerNow24h, tickerNowPrice, tvChangeDepthType, tvPriceTitle,
          tvRefPrice, tvSizeTitle, layoutNowPrice, rvAsk, rvBid);
    }
    // Example: if every view up to tv_size_title is found but layout_now_price is not, id is
    // R.id.layout_now_price at the break, the message ends with id/layout_now_price, and rv_ask
    // and rv_bid are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced, so callers that handle a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
