/*
 * Binds the fm_options_settlement_dialog tree to twenty-three typed views under a LinearLayout
 * root: a SettlementProgressView, a RecyclerView, four images and seventeen text views. inflate
 * builds the tree and always hands it to bind. bind looks up each id in a fixed order inside a
 * labeled block, returning a complete binding from within the block or falling out of it to throw
 * for the first missing view. The fields are final and public, so callers read views directly and
 * the binding cannot be pointed at another tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.trading.options.helper.SettlementProgressView;

/**
 * Views of fm_options_settlement_dialog that OptSettlementBottomDialog reaches.
 */
public final class FmOptionsSettlementDialogBinding implements ViewBinding {
  /**
   * The same object bind receives, after the LinearLayout cast; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The lookups in bind follow the field order, starting with this image and ending with tvTitle.
   */
  @NonNull
  public final ImageView ivAssetLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountDownFinish;

  @NonNull
  public final ImageView ivSettlementFlag;

  /**
   * Typed as SettlementProgressView, so the view with id pb_settlement_ends must be that class or
   * a subclass; any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final SettlementProgressView pbSettlementEnds;

  /**
   * Uses the same recycler_view id as the contract list binding; each binding finds it only within
   * its own root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAssetPrice;

  @NonNull
  public final TextView tvAssetSide;

  @NonNull
  public final TextView tvContractPrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentSettlement;

  @NonNull
  public final TextView tvCurrentSettlementTitle;

  @NonNull
  public final TextView tvHitPriceTitle;

  @NonNull
  public final TextView tvHitsPercent;

  @NonNull
  public final TextView tvHitsTime;

  @NonNull
  public final TextView tvMissesPercent;

  @NonNull
  public final TextView tvMissesPriceTitle;

  @NonNull
  public final TextView tvMissesTime;

  @NonNull
  public final TextView tvNextSettlementTime;

  @NonNull
  public final TextView tvRoi;

  @NonNull
  public final TextView tvSettlementEnds;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes arguments in field order; because seventeen of them are TextViews, swapping two compiles
   * silently and binds each field to the other's view.
   */
  public FmOptionsSettlementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAssetLogo, @NonNull ImageView ivClose,
      @NonNull ImageView ivCountDownFinish, @NonNull ImageView ivSettlementFlag,
      @NonNull SettlementProgressView pbSettlementEnds, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAssetPrice, @NonNull TextView tvAssetSide,
      @NonNull TextView tvContractPrice, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvCurrentSettlement, @NonNull TextView tvCurrentSettlementTitle,
      @NonNull TextView tvHitPriceTitle, @NonNull TextView tvHitsPercent,
      @NonNull TextView tvHitsTime, @NonNull TextView tvMissesPercent,
      @NonNull TextView tvMissesPriceTitle, @NonNull TextView tvMissesTime,
      @NonNull TextView tvNextSettlementTime, @NonNull TextView tvRoi,
      @NonNull TextView tvSettlementEnds, @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    // Straight assignments with no checks; whether the fields are non-null depends entirely on
    // bind or the direct caller.
    this.rootView = rootView;
    this.ivAssetLogo = ivAssetLogo;
    this.ivClose = ivClose;
    this.ivCountDownFinish = ivCountDownFinish;
    this.ivSettlementFlag = ivSettlementFlag;
    this.pbSettlementEnds = pbSettlementEnds;
    this.recyclerView = recyclerView;
    this.tvAssetPrice = tvAssetPrice;
    this.tvAssetSide = tvAssetSide;
    this.tvContractPrice = tvContractPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentSettlement = tvCurrentSettlement;
    this.tvCurrentSettlementTitle = tvCurrentSettlementTitle;
    this.tvHitPriceTitle = tvHitPriceTitle;
    this.tvHitsPercent = tvHitsPercent;
    this.tvHitsTime = tvHitsTime;
    this.tvMissesPercent = tvMissesPercent;
    this.tvMissesPriceTitle = tvMissesPriceTitle;
    this.tvMissesTime = tvMissesTime;
    this.tvNextSettlementTime = tvNextSettlementTime;
    this.tvRoi = tvRoi;
    this.tvSettlementEnds = tvSettlementEnds;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the root that bind cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmOptionsSettlementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root itself; with true it would return
    // the parent, which bind could not use.
    View root = inflater.inflate(R.layout.fm_options_settlement_dialog, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points meet here, so the same missing-view exception applies whether the tree was
    // inflated or supplied by the caller.
    return bind(root);
  }

  /**
   * Accepts any tree that contains all twenty-three ids and has a LinearLayout root, not only one
   * built by inflate.
   */
  @NonNull
  public static FmOptionsSettlementDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The order fixes which id the error names: with iv_close and tv_title both absent,
      // iv_asset_logo passes, iv_close fails second, and tv_title is never searched.
      id = R.id.iv_asset_logo;
      ImageView ivAssetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_count_down_finish;
      ImageView ivCountDownFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDownFinish == null) {
        break missingId;
      }

      id = R.id.iv_settlement_flag;
      ImageView ivSettlementFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSettlementFlag == null) {
        break missingId;
      }

      // A view that is found but has the wrong class does not take the error path below; the cast
      // on assignment throws ClassCastException instead.
      id = R.id.pb_settlement_ends;
      SettlementProgressView pbSettlementEnds = ViewBindings.findChildViewById(rootView, id);
      if (pbSettlementEnds == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_asset_price;
      TextView tvAssetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetPrice == null) {
        break missingId;
      }

      id = R.id.tv_asset_side;
      TextView tvAssetSide = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSide == null) {
        break missingId;
      }

      id = R.id.tv_contract_price;
      TextView tvContractPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvContractPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_settlement;
      TextView tvCurrentSettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSettlement == null) {
        break missingId;
      }

      id = R.id.tv_current_settlement_title;
      TextView tvCurrentSettlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSettlementTitle == null) {
        break missingId;
      }

      id = R.id.tv_hit_price_title;
      TextView tvHitPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHitPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_hits_percent;
      TextView tvHitsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvHitsPercent == null) {
        break missingId;
      }

      id = R.id.tv_hits_time;
      TextView tvHitsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHitsTime == null) {
        break missingId;
      }

      id = R.id.tv_misses_percent;
      TextView tvMissesPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvMissesPercent == null) {
        break missingId;
      }

      id = R.id.tv_misses_price_title;
      TextView tvMissesPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMissesPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_misses_time;
      TextView tvMissesTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMissesTime == null) {
        break missingId;
      }

      id = R.id.tv_next_settlement_time;
      TextView tvNextSettlementTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSettlementTime == null) {
        break missingId;
      }

      id = R.id.tv_roi;
      TextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }

      id = R.id.tv_settlement_ends;
      TextView tvSettlementEnds = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementEnds == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Last of twenty-three lookups; reaching the return means no argument passed below is null.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmOptionsSettlementDialogBinding((LinearLayout) rootView, ivAssetLogo, ivClose,
          ivCountDownFinish, ivSettlementFlag, pbSettlementEnds, recyclerView, tvAssetPrice,
          tvAssetSide, tvContractPrice, tvCurrentPrice, tvCurrentSettlement,
          tvCurrentSettlementTitle, tvHitPriceTitle, tvHitsPercent, tvHitsTime, tvMissesPercent,
          tvMissesPriceTitle, tvMissesTime, tvNextSettlementTime, tvRoi, tvSettlementEnds, tvSize,
          tvTitle);
    }
    // Runs only after a break; id is the last value assigned, which is the lookup that failed, and
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block and a layout
    // lacking a view fails at bind time unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
