/*
 * Wraps one inflated item_trader_info tree and keeps final references to its root LinearLayout and
 * fourteen children. These are a BesselLineView, two nested LinearLayouts, two MaterialButtons and
 * nine TextViews. inflate creates the tree and passes it to bind. bind resolves the children by id
 * in declaration order and calls the constructor only when all fourteen are present. The first
 * missing id ends the lookups with a NullPointerException naming it. Content, visibility and
 * listeners are left to code that holds the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.BesselLineView;

/**
 * Views of item_trader_info that CopyTraderListAdapter reaches.
 */
public final class ItemTraderInfoBinding implements ViewBinding {
  /**
   * The same view bind was given; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * BesselLineView is the app's own widget class, so the view under the baselineview id must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final BesselLineView baselineview;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRor;

  @NonNull
  public final TextView tvSing;

  @NonNull
  public final TextView tvTotalPnl;

  @NonNull
  public final TextView tvTotalRor;

  @NonNull
  public final TextView tvTotalTraderAccountValue;

  /**
   * Only presence is checked for this container and for llWaiting; their inner views are not
   * bound.
   */
  @NonNull
  public final LinearLayout llStatusHot;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final MaterialButton mbtStatusFollowing;

  @NonNull
  public final MaterialButton mbtNormal;

  @NonNull
  public final TextView tvTotalOrder;

  @NonNull
  public final TextView tvTotalOrderTitle;

  /**
   * Arguments map to fields by position alone, and nine of them are TextViews, so inserting or
   * reordering one in the call from bind compiles without complaint but shifts text into the wrong
   * views.
   */
  public ItemTraderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BesselLineView baselineview, @NonNull TextView tvFollowCount,
      @NonNull TextView tvName, @NonNull TextView tvRor, @NonNull TextView tvSing,
      @NonNull TextView tvTotalPnl, @NonNull TextView tvTotalRor,
      @NonNull TextView tvTotalTraderAccountValue, @NonNull LinearLayout llStatusHot, @NonNull LinearLayout llWaiting, @NonNull MaterialButton mbtStatusFollowing, @NonNull MaterialButton mbtNormal, @NonNull TextView tvTotalOrder, @NonNull TextView tvTotalOrderTitle) {
    this.rootView = rootView;
    this.baselineview = baselineview;
    this.tvFollowCount = tvFollowCount;
    this.tvName = tvName;
    this.tvRor = tvRor;
    this.tvSing = tvSing;
    this.tvTotalPnl = tvTotalPnl;
    this.tvTotalRor = tvTotalRor;
    this.tvTotalTraderAccountValue = tvTotalTraderAccountValue;
    this.llStatusHot = llStatusHot;
    this.llWaiting = llWaiting;
    this.mbtStatusFollowing = mbtStatusFollowing;
    this.mbtNormal = mbtNormal;
    this.tvTotalOrder = tvTotalOrder;
    this.tvTotalOrderTitle = tvTotalOrderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, but still takes layout params from parent; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trader_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // id is set before each lookup, so after any break it names the view that failed; a break
      // skips the return and lands on the throw after the block.
      id = R.id.baselineview;
      // The generic lookup takes its type from this assignment; a view with this id of another
      // class fails with a ClassCastException, not the null check.
      BesselLineView baselineview = ViewBindings.findChildViewById(rootView, id);
      if (baselineview == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ror;
      TextView tvRor = ViewBindings.findChildViewById(rootView, id);
      if (tvRor == null) {
        break missingId;
      }

      id = R.id.tv_sing;
      TextView tvSing = ViewBindings.findChildViewById(rootView, id);
      if (tvSing == null) {
        break missingId;
      }

      id = R.id.tv_total_pnl;
      TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnl == null) {
        break missingId;
      }

      id = R.id.tv_total_ror;
      TextView tvTotalRor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRor == null) {
        break missingId;
      }

      id = R.id.tv_total_trader_account_value;
      TextView tvTotalTraderAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTraderAccountValue == null) {
        break missingId;
      }

      // The container and button lookups come after the eight text and chart lookups, so one of
      // those is reported first if several views are missing.
      id = R.id.ll_status_hot;
      LinearLayout llStatusHot = ViewBindings.findChildViewById(rootView, id);
      if (llStatusHot == null) {
        break missingId;
      }

      id = R.id.ll_waiting;
      LinearLayout llWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = R.id.mbt_status_following;
      MaterialButton mbtStatusFollowing = ViewBindings.findChildViewById(rootView, id);
      if (mbtStatusFollowing == null) {
        break missingId;
      }

      id = R.id.mbt_normal;
      MaterialButton mbtNormal = ViewBindings.findChildViewById(rootView, id);
      if (mbtNormal == null) {
        break missingId;
      }

      id = R.id.tv_total_order;
      TextView tvTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrder == null) {
        break missingId;
      }

      id = R.id.tv_total_order_title;
      TextView tvTotalOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrderTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemTraderInfoBinding((LinearLayout) rootView, baselineview, tvFollowCount,
          tvName, tvRor, tvSing, tvTotalPnl, tvTotalRor, tvTotalTraderAccountValue, llStatusHot, llWaiting, mbtStatusFollowing, mbtNormal, tvTotalOrder, tvTotalOrderTitle);
    }
    // Example: all views up to mbt_normal resolve but tv_total_order does not, so id is
    // R.id.tv_total_order, tv_total_order_title is never checked, and the message ends with a name
    // shaped like package:id/tv_total_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
