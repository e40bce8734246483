package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_futures_depth_list_layout that DepthLayoutListener reaches.
 */
public final class FragmentFuturesDepthListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout depthContainer;

  @NonNull
  public final View headerSection;

  @NonNull
  public final View infoSection;

  @NonNull
  public final LinearLayout llConnection;

  @NonNull
  public final MaterialButton mbtPositionAndMore;

  @NonNull
  public final RecyclerView rvAsk;

  @NonNull
  public final RecyclerView rvBid;

  @NonNull
  public final TextView tickerDeep;

  @NonNull
  public final TextView tickerNowPrice;

  @NonNull
  public final View titleSection;

  @NonNull
  public final TextView tvChangeDepthType;

  @NonNull
  public final TextView tvFundingCountdown;

  @NonNull
  public final TextView tvFundingRate;

  @NonNull
  public final TextView tvFuturesFundingTime;

  @NonNull
  public final TextView tvFuturesIndexValue;

  @NonNull
  public final TextView tvMarkPrice;

  public FragmentFuturesDepthListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout depthContainer, @NonNull View headerSection, @NonNull View infoSection,
      @NonNull LinearLayout llConnection, @NonNull MaterialButton mbtPositionAndMore,
      @NonNull RecyclerView rvAsk, @NonNull RecyclerView rvBid, @NonNull TextView tickerDeep,
      @NonNull TextView tickerNowPrice, @NonNull View titleSection,
      @NonNull TextView tvChangeDepthType, @NonNull TextView tvFundingCountdown,
      @NonNull TextView tvFundingRate, @NonNull TextView tvFuturesFundingTime,
      @NonNull TextView tvFuturesIndexValue, @NonNull TextView tvMarkPrice) {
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
    this.tvChangeDepthType = tvChangeDepthType;
    this.tvFundingCountdown = tvFundingCountdown;
    this.tvFundingRate = tvFundingRate;
    this.tvFuturesFundingTime = tvFuturesFundingTime;
    this.tvFuturesIndexValue = tvFuturesIndexValue;
    this.tvMarkPrice = tvMarkPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuturesDepthListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_futures_depth_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuturesDepthListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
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

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentFuturesDepthListLayoutBinding((LinearLayout) rootView, depthContainer,
          headerSection, infoSection, llConnection, mbtPositionAndMore, rvAsk, rvBid, tickerDeep,
          tickerNowPrice, titleSection, tvChangeDepthType, tvFundingCountdown, tvFundingRate,
          tvFuturesFundingTime, tvFuturesIndexValue, tvMarkPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
