/*
 * Inflates or binds header_cp_trade_choose and stores its LinearLayout root together with a
 * ChipGroup, a HorizontalScrollView and two ImageViews. inflate creates the view tree and
 * delegates to bind. bind looks up the four child IDs in turn and, on the first one absent, throws
 * a NullPointerException naming it. Otherwise it casts the root and builds the instance.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of header_cp_trade_choose that RalvoVoFragment reaches.
 */
public final class HeaderCpTradeChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup cpGroup;

  @NonNull
  public final HorizontalScrollView hzScroll;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSort;

  /**
   * Takes the views as given; passing views from another tree would not be detected here.
   */
  public HeaderCpTradeChooseBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup cpGroup,
      @NonNull HorizontalScrollView hzScroll, @NonNull ImageView ivSearch, @NonNull ImageView ivSort) {
    this.rootView = rootView;
    this.cpGroup = cpGroup;
    this.hzScroll = hzScroll;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCpTradeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, which bind needs as its starting
    // view.
    View root = inflater.inflate(R.layout.header_cp_trade_choose, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCpTradeChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // With cp_group present but hz_scroll absent, the block is left at hz_scroll and iv_search and
    // iv_sort are never searched.
    missingId: {
      id = R.id.cp_group;
      ChipGroup cpGroup = ViewBindings.findChildViewById(rootView, id);
      if (cpGroup == null) {
        break missingId;
      }

      id = R.id.hz_scroll;
      HorizontalScrollView hzScroll = ViewBindings.findChildViewById(rootView, id);
      if (hzScroll == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HeaderCpTradeChooseBinding((LinearLayout) rootView, cpGroup, hzScroll, ivSearch,
          ivSort);
    }
    // The message carries the resource name for id, so the report points to the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
