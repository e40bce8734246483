/*
 * Holds the views of the futures contract info layout: a search field, a RecyclerView, a
 * SmartRefreshLayout and nine TextViews. There is no inflate method here, so a caller inflates the
 * layout itself and passes the root to bind. bind resolves the twelve child ids in field order and
 * casts the root to LinearLayoutCompat. Every field is public and final, so the binding stays tied
 * to the tree it was bound to.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.search.EdFuturesSearch;

/**
 * Views of fragment_futures_contract_info that FuturesContractInfoFragment reaches.
 */
public final class FragmentFuturesContractInfoBinding implements ViewBinding {
  /**
   * Public and final like the child fields, so callers can read the root either here or through
   * getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EdFuturesSearch edSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tv24hTradeVolume;

  @NonNull
  public final TextView tv24hTradeVolumeSubtitle;

  @NonNull
  public final TextView tvContractSize;

  @NonNull
  public final TextView tvFundingTimestamp;

  @NonNull
  public final TextView tvLotSize;

  @NonNull
  public final TextView tvOpenInterest;

  @NonNull
  public final TextView tvOpenInterestSubtitle;

  @NonNull
  public final TextView tvSettledIn;

  @NonNull
  public final TextView tvTickSize;

  public FragmentFuturesContractInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EdFuturesSearch edSearch, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tv24hTradeVolume,
      @NonNull TextView tv24hTradeVolumeSubtitle, @NonNull TextView tvContractSize,
      @NonNull TextView tvFundingTimestamp, @NonNull TextView tvLotSize,
      @NonNull TextView tvOpenInterest, @NonNull TextView tvOpenInterestSubtitle,
      @NonNull TextView tvSettledIn, @NonNull TextView tvTickSize) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tv24hTradeVolume = tv24hTradeVolume;
    this.tv24hTradeVolumeSubtitle = tv24hTradeVolumeSubtitle;
    this.tvContractSize = tvContractSize;
    this.tvFundingTimestamp = tvFundingTimestamp;
    this.tvLotSize = tvLotSize;
    this.tvOpenInterest = tvOpenInterest;
    this.tvOpenInterestSubtitle = tvOpenInterestSubtitle;
    this.tvSettledIn = tvSettledIn;
    this.tvTickSize = tvTickSize;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns LinearLayoutCompat, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated from the matching layout. A tree lacking any of the twelve
   * ids ends in the NullPointerException below. A root that is not a LinearLayoutCompat fails with
   * ClassCastException, but only after all lookups pass.
   */
  @NonNull
  public static FragmentFuturesContractInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_search;
      // The assignment casts the found view to EdFuturesSearch, so a view of another class under
      // ed_search throws ClassCastException here instead of reaching the missing-view message.
      EdFuturesSearch edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_24h_trade_volume;
      TextView tv24hTradeVolume = ViewBindings.findChildViewById(rootView, id);
      if (tv24hTradeVolume == null) {
        break missingId;
      }

      id = R.id.tv_24h_trade_volume_subtitle;
      TextView tv24hTradeVolumeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tv24hTradeVolumeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_contract_size;
      TextView tvContractSize = ViewBindings.findChildViewById(rootView, id);
      if (tvContractSize == null) {
        break missingId;
      }

      id = R.id.tv_funding_timestamp;
      TextView tvFundingTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_lot_size;
      TextView tvLotSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLotSize == null) {
        break missingId;
      }

      id = R.id.tv_open_interest;
      TextView tvOpenInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenInterest == null) {
        break missingId;
      }

      id = R.id.tv_open_interest_subtitle;
      TextView tvOpenInterestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenInterestSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_settled_in;
      TextView tvSettledIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledIn == null) {
        break missingId;
      }

      id = R.id.tv_tick_size;
      // Last lookup. Falling through to the return means all twelve ids resolved.
      TextView tvTickSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTickSize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new FragmentFuturesContractInfoBinding((LinearLayoutCompat) rootView, edSearch,
          recyclerView, smartRefreshLayout, tv24hTradeVolume, tv24hTradeVolumeSubtitle,
          tvContractSize, tvFundingTimestamp, tvLotSize, tvOpenInterest, tvOpenInterestSubtitle,
          tvSettledIn, tvTickSize);
    }
    // Runs only after a break. Example: if the tree has the seven views checked before tv_lot_size
    // but lacks tv_lot_size, id is R.id.tv_lot_size, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
