package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Exposes the close button and the value text views. Title labels and dividers are only checked
 * for presence during inflate.
 */
public final class DialogFollowOrderCloseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closePositionButton;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvFollowTag;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnrealizedPnl;

  public DialogFollowOrderCloseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closePositionButton, @NonNull TextView tvAmount,
      @NonNull TextView tvAvgPrice, @NonNull TextView tvCurrentPrice, @NonNull TextView tvFollowTag,
      @NonNull TextView tvLeverage, @NonNull TextView tvSymbol, @NonNull TextView tvType,
      @NonNull TextView tvUnrealizedPnl) {
    this.rootView = rootView;
    this.closePositionButton = closePositionButton;
    this.tvAmount = tvAmount;
    this.tvAvgPrice = tvAvgPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvFollowTag = tvFollowTag;
    this.tvLeverage = tvLeverage;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
    this.tvUnrealizedPnl = tvUnrealizedPnl;
  }

  /**
   * Inflates and binds nineteen IDs. If any is absent, this throws NullPointerException naming the
   * first one missing in lookup order.
   */
  @NonNull
  public static DialogFollowOrderCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params. The caller must attach the
    // returned root.
    View rootView = inflater.inflate(R.layout.dialog_follow_order_close_layout, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The field closePositionButton is bound from the ID mbt_close_position. Search by the ID
      // when editing the XML.
      id = R.ViewIds.mbt_close_position;
      MaterialButton closePositionButton = ViewBindings.findChildViewById(rootView, id);
      if (closePositionButton == null) {
        break missingId;
      }

      id = R.ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Title labels like this one must exist in the layout but are not stored. A view needed
      // later must be added as both a field and a constructor argument.
      id = R.ViewIds.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_avg_price_title;
      TextView tvAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPriceTitle == null) {
        break missingId;
      }

      // Close-price views are required here yet have no field. Code can reach them only by looking
      // them up from getRoot().
      id = R.ViewIds.tv_close_price;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_close_price_title;
      TextView tvClosePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePriceTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_current_price_title;
      TextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_follow_tag;
      TextView tvFollowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTag == null) {
        break missingId;
      }

      id = R.ViewIds.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.ViewIds.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.ViewIds.tv_unrealized_pnl;
      TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnl == null) {
        break missingId;
      }

      id = R.ViewIds.tv_unrealized_pnl_title;
      TextView tvUnrealizedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlTitle == null) {
        break missingId;
      }

      id = R.ViewIds.v_divider_bottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      id = R.ViewIds.v_divider_title;
      View vDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTitle == null) {
        break missingId;
      }

      id = R.ViewIds.v_place_holder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Eight of these arguments are TextViews, so
      // swapping two still compiles but binds the wrong view.
      return new DialogFollowOrderCloseLayoutBinding((ConstraintLayout) rootView,
          closePositionButton, tvAmount, tvAvgPrice, tvCurrentPrice, tvFollowTag, tvLeverage,
          tvSymbol, tvType, tvUnrealizedPnl);
    }
    // This is reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
