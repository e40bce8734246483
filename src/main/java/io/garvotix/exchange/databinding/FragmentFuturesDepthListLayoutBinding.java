/*
 * Holds the views of the futures depth list layout: ask and bid RecyclerViews, ticker, price and
 * funding TextViews, a MaterialButton, a FrameLayout, a LinearLayout and three section views typed
 * as plain View. Both inflate overloads end in bind, which resolves the eighteen child ids in
 * field order and casts the root to LinearLayout. The root and every child field are public and
 * final, and getRoot returns that same root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFuturesDepthListLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout depthContainer;

  /**
   * Typed as plain View, as are infoSection and titleSection. Only View methods such as visibility
   * are reachable without a cast, and bind cannot fail on these ids because of the view's class.
   */
  public final View headerSection;

  public final View infoSection;

  public final LinearLayout llConnection;

  public final MaterialButton mbtPositionAndMore;

  /**
   * rvAsk and rvBid are two separate lists under their own ids. This binding only exposes them and
   * sets no adapter or layout manager on either.
   */
  public final RecyclerView rvAsk;

  public final RecyclerView rvBid;

  public final TextView tickerDeep;

  public final TextView tickerNowPrice;

  public final View titleSection;

  public final TextView tvPriceTitle;

  public final TextView tvSizeTitle;

  public final TextView tvChangeDepthType;

  public final TextView tvFundingCountdown;

  public final TextView tvFundingRate;

  public final TextView tvFuturesFundingTime;

  public final TextView tvFuturesIndexValue;

  public final TextView tvMarkPrice;

  /**
   * Public and unchecked: the fields take exactly what is passed. A caller building one directly
   * must supply views from the same inflated tree so that getRoot and the children agree.
   */
  public FragmentFuturesDepthListLayoutBinding(LinearLayout rootView, FrameLayout depthContainer, View headerSection, View infoSection, LinearLayout llConnection, MaterialButton mbtPositionAndMore, RecyclerView rvAsk, RecyclerView rvBid, TextView tickerDeep, TextView tickerNowPrice, View titleSection, TextView tvPriceTitle, TextView tvSizeTitle, TextView tvChangeDepthType, TextView tvFundingCountdown, TextView tvFundingRate, TextView tvFuturesFundingTime, TextView tvFuturesIndexValue, TextView tvMarkPrice) {
    this.rootView = rootView;
    this.depthContainer = depthContainer;
    this.headerSection = headerSection;
    this.infoSection = infoSection;
    this.llConnection = llConnection;
    this.mbtPositionAndMore = mbtPositionAndMore;
    this.rvAsk = rvAsk;
    this.rvBid = rvBid;
    this.tickerDeep = tickerDeep;
    this.tickerNowPrice = tickerNowPrice;
    this.titleSection = titleSection;
    this.tvPriceTitle = tvPriceTitle;
    this.tvSizeTitle = tvSizeTitle;
    this.tvChangeDepthType = tvChangeDepthType;
    this.tvFundingCountdown = tvFundingCountdown;
    this.tvFundingRate = tvFundingRate;
    this.tvFuturesFundingTime = tvFuturesFundingTime;
    this.tvFuturesIndexValue = tvFuturesIndexValue;
    this.tvMarkPrice = tvMarkPrice;
  }

  /**
   * With no parent there are no layout params during inflation, so layout_ attributes on the
   * layout's root element are dropped.
   */
  public static FragmentFuturesDepthListLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind receives the layout root, not the parent that attachToRoot true
   * would return. It then adds the root to parent only when attachToParent is set, which requires
   * parent to be non-null.
   */
  public static FragmentFuturesDepthListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_futures_depth_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and leaves the labeled block on null, so at the throw id names the
   * first absent view in field order.
   */
  public static FragmentFuturesDepthListLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.depth_container;
      FrameLayout depthContainer = ViewBindings.findChildViewById(rootView, id);
      if (depthContainer == null) {
        break missingId;
      }
      id = R.id.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      id = R.id.info_section;
      View infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }
      id = R.id.ll_connection;
      LinearLayout llConnection = ViewBindings.findChildViewById(rootView, id);
      if (llConnection == null) {
        break missingId;
      }
      id = R.id.mbt_position_and_more;
      // The assignment casts to MaterialButton, so a view of another class under
      // mbt_position_and_more throws ClassCastException rather than the missing-view exception.
      MaterialButton mbtPositionAndMore = ViewBindings.findChildViewById(rootView, id);
      if (mbtPositionAndMore == null) {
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
      id = R.id.ticker_deep;
      TextView tickerDeep = ViewBindings.findChildViewById(rootView, id);
      if (tickerDeep == null) {
        break missingId;
      }
      id = R.id.ticker_now_price;
      TextView tickerNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tickerNowPrice == null) {
        break missingId;
      }
      id = R.id.title_section;
      View titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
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
      id = R.id.tv_change_depth_type;
      TextView tvChangeDepthType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDepthType == null) {
        break missingId;
      }
      id = R.id.tv_funding_countdown;
      TextView tvFundingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingCountdown == null) {
        break missingId;
      }
      id = R.id.tv_funding_rate;
      TextView tvFundingRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingRate == null) {
        break missingId;
      }
      id = R.id.tv_futures_funding_time;
      TextView tvFuturesFundingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesFundingTime == null) {
        break missingId;
      }
      id = R.id.tv_futures_index_value;
      TextView tvFuturesIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesIndexValue == null) {
        break missingId;
      }
      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }
      // Reached once all eighteen lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentFuturesDepthListLayoutBinding((LinearLayout) rootView, depthContainer, headerSection, infoSection, llConnection, mbtPositionAndMore, rvAsk, rvBid, tickerDeep, tickerNowPrice, titleSection, tvPriceTitle, tvSizeTitle, tvChangeDepthType, tvFundingCountdown, tvFundingRate, tvFuturesFundingTime, tvFuturesIndexValue, tvMarkPrice);
    }
    // Example: if the tree holds the six views checked before rv_bid but lacks rv_bid, id is left
    // at R.id.rv_bid, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as the public rootView field, narrowed to LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
