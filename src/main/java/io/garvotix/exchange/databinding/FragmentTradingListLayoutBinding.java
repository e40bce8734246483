/*
 * Holds direct references to the root and fifteen child views of an already inflated trading-list
 * layout, so callers avoid repeated view lookups. The static bind method searches beneath the
 * given root for each child id in a fixed order. It stops at the first id it cannot find and
 * reports that id by resource name; otherwise it casts the root and passes every view to the
 * constructor. There is no inflate method here, so the caller must inflate the layout and hand its
 * root to bind. All fields are final and set once, so a binding never changes which views it
 * points to.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_trading_list_layout that DepthListObserver reaches.
 */
public final class FragmentTradingListLayoutBinding implements ViewBinding {
  /**
   * The layout root, which is the same view object that was passed to bind. It is public here and
   * is also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutPriceSize;

  @NonNull
  public final LinearLayout llConnection;

  @NonNull
  public final TextView commonMoney;

  @NonNull
  public final TextView tickerDeep;

  @NonNull
  public final TextView tickerNow24h;

  @NonNull
  public final TextView tickerNowPrice;

  @NonNull
  public final TextView tvChangeDepthType;

  @NonNull
  public final TextView tvNav;

  @NonNull
  public final TextView tvNavAbout;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final LinearLayoutCompat llNav;

  @NonNull
  public final ConstraintLayout layoutNowPrice;

  @NonNull
  public final RecyclerView rvAsk;

  @NonNull
  public final RecyclerView rvBid;

  /**
   * The parameter order differs from the field order: layoutPriceSize comes before rootView, so a
   * direct caller must follow this signature, as bind does. Nothing here checks for null, because
   * the NonNull marks are only annotations; bind is the path that ensures each view was found.
   */
  public FragmentTradingListLayoutBinding(@NonNull FrameLayout layoutPriceSize,
      @NonNull LinearLayout rootView, @NonNull LinearLayout llConnection,
      @NonNull TextView commonMoney, @NonNull TextView tickerDeep, @NonNull TextView tickerNow24h,
      @NonNull TextView tickerNowPrice, @NonNull TextView tvChangeDepthType,
      @NonNull TextView tvNav, @NonNull TextView tvNavAbout, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvSizeTitle, @NonNull LinearLayoutCompat llNav,
      @NonNull ConstraintLayout layoutNowPrice, @NonNull RecyclerView rvAsk,
      @NonNull RecyclerView rvBid) {
    this.rootView = rootView;
    this.layoutPriceSize = layoutPriceSize;
    this.llConnection = llConnection;
    this.commonMoney = commonMoney;
    this.tickerDeep = tickerDeep;
    this.tickerNow24h = tickerNow24h;
    this.tickerNowPrice = tickerNowPrice;
    this.tvChangeDepthType = tvChangeDepthType;
    this.tvNav = tvNav;
    this.tvNavAbout = tvNavAbout;
    this.tvPriceTitle = tvPriceTitle;
    this.tvSizeTitle = tvSizeTitle;
    this.llNav = llNav;
    this.layoutNowPrice = layoutNowPrice;
    this.rvAsk = rvAsk;
    this.rvBid = rvBid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the views below rootView, not rootView itself. A view that is found under
   * the right id but has another type fails at its assignment with a ClassCastException, rather
   * than being reported as missing.
   */
  @NonNull
  public static FragmentTradingListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Breaking out of this labelled block skips the return, so the code after the block runs only
    // when some view was not found.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, with
      // both ll_connection and rv_bid absent, the message names only ll_connection, because its
      // lookup runs second and ends the search.
      id = R.id.layout_price_size;
      FrameLayout layoutPriceSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceSize == null) {
        break missingId;
      }

      id = R.id.ll_connection;
      LinearLayout llConnection = ViewBindings.findChildViewById(rootView, id);
      if (llConnection == null) {
        break missingId;
      }

      id = R.id.common_money;
      TextView commonMoney = ViewBindings.findChildViewById(rootView, id);
      if (commonMoney == null) {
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

      id = R.id.tv_nav;
      TextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_nav_about;
      TextView tvNavAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvNavAbout == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayoutCompat llNav = ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.layout_now_price;
      ConstraintLayout layoutNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowPrice == null) {
        break missingId;
      }

      // The ask and bid lists are looked up as two separate RecyclerViews under their own ids, so
      // either one can be the missing id that gets reported.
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
      return new FragmentTradingListLayoutBinding(layoutPriceSize, (LinearLayout) rootView,
          llConnection, commonMoney, tickerDeep, tickerNow24h, tickerNowPrice, tvChangeDepthType,
          tvNav, tvNavAbout, tvPriceTitle, tvSizeTitle, llNav, layoutNowPrice, rvAsk, rvBid);
    }
    // Turns the int id left by the failed lookup back into its resource name, so the message says
    // which view is missing instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method ends with this exception; it never returns a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
