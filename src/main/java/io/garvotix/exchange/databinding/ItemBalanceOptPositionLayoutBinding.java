/*
 * Wraps the item_balance_opt_position_layout view: a LinearLayout root with one ImageView and
 * seven TextViews. inflate creates the tree from the layout resource and hands it to bind, while
 * bind alone can wrap a view that already exists. bind resolves the eight children in order and
 * throws on the first absent id.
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
 * Views of item_balance_opt_position_layout that OptionPosAdapter reaches.
 */
public final class ItemBalanceOptPositionLayoutBinding implements ViewBinding {
  /**
   * Public and final, so callers may reach the root either through this field or through getRoot;
   * both give the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvPriceChange;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUpl;

  /**
   * Stores the root and the eight children as given, in the same order bind resolves them.
   */
  public ItemBalanceOptPositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvEquity, @NonNull TextView tvMarkPrice,
      @NonNull TextView tvName, @NonNull TextView tvOpenPrice, @NonNull TextView tvPriceChange,
      @NonNull TextView tvSize, @NonNull TextView tvUpl) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvEquity = tvEquity;
    this.tvMarkPrice = tvMarkPrice;
    this.tvName = tvName;
    this.tvOpenPrice = tvOpenPrice;
    this.tvPriceChange = tvPriceChange;
    this.tvSize = tvSize;
    this.tvUpl = tvUpl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceOptPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false turns the root's layout_ attributes into LayoutParams
    // of the parent's type without attaching; a null parent leaves them unapplied.
    View root = inflater.inflate(R.layout.item_balance_opt_position_layout, parent, false);
    // When true, the root is added to parent here, after inflation, so inflate still returns the
    // layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceOptPositionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The block exits by break on the first null lookup; the return at its end skips the throw
    // once all eight views are found.
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById walks the descendants of rootView; null means no descendant has iv_icon.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_price;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_change;
      TextView tvPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_upl;
      TextView tvUpl = ViewBindings.findChildViewById(rootView, id);
      if (tvUpl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemBalanceOptPositionLayoutBinding((LinearLayout) rootView, ivIcon, tvEquity,
          tvMarkPrice, tvName, tvOpenPrice, tvPriceChange, tvSize, tvUpl);
    }
    // Example: a layout missing only tv_upl passes seven lookups, breaks on the eighth and throws
    // with a message ending in id/tv_upl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
