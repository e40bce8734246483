/*
 * Holds direct references to the views of the futures layout so callers do not repeat id lookups.
 * inflate builds the hierarchy from the layout resource and hands its root to bind. bind looks up
 * fifteen child views by id, throws on the first one that is absent, and otherwise passes them all
 * to the constructor. Every field is final and set once, so a binding stays tied to the one
 * hierarchy it was built from. getRoot returns the LinearLayout at the top of that hierarchy.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of act_futures_layout that FuturesPositionActionListener reaches.
 */
public final class ActFuturesLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts whatever view it was given to LinearLayout before
   * it lands here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountMargin;

  @NonNull
  public final ImageView ivAssetLogo;

  @NonNull
  public final ImageView ivCalculator;

  @NonNull
  public final ImageView ivMarginArrowDown;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView klineImg;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final MaterialButton mbtLeverage;

  @NonNull
  public final MaterialButton mbtMarginType;

  @NonNull
  public final MaterialButton mbtMode;

  @NonNull
  public final TextView navTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvTotalMargin;

  @NonNull
  public final TextView tvTotalPnl;

  /**
   * Arguments are positional and many share a type, so swapping two ImageViews or two TextViews
   * still compiles; bind passes them in field declaration order, and any new view needs a field, a
   * parameter, an assignment, a lookup and an argument in matching places.
   */
  public ActFuturesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAccountMargin, @NonNull ImageView ivAssetLogo,
      @NonNull ImageView ivCalculator, @NonNull ImageView ivMarginArrowDown,
      @NonNull ImageView ivRedDot, @NonNull ImageView klineImg, @NonNull LinearLayout layoutMore,
      @NonNull MaterialButton mbtLeverage, @NonNull MaterialButton mbtMarginType,
      @NonNull MaterialButton mbtMode, @NonNull TextView navTv,
      @NonNull NestedScrollView nestedScrollView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvTotalMargin, @NonNull TextView tvTotalPnl) {
    this.rootView = rootView;
    this.clAccountMargin = clAccountMargin;
    this.ivAssetLogo = ivAssetLogo;
    this.ivCalculator = ivCalculator;
    this.ivMarginArrowDown = ivMarginArrowDown;
    this.ivRedDot = ivRedDot;
    this.klineImg = klineImg;
    this.layoutMore = layoutMore;
    this.mbtLeverage = mbtLeverage;
    this.mbtMarginType = mbtMarginType;
    this.mbtMode = mbtMode;
    this.navTv = navTv;
    this.nestedScrollView = nestedScrollView;
    this.smartRefresh = smartRefresh;
    this.tvTotalMargin = tvTotalMargin;
    this.tvTotalPnl = tvTotalPnl;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use LinearLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFuturesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent rather than the layout's own root, and bind must receive that root; passing
    // parent still lets the root's layout_ attributes become LayoutParams for that parent.
    View root = inflater.inflate(R.layout.act_futures_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFuturesLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the return inside
    // the block runs only when all fifteen views are found.
    missingId: {
      id = R.id.cl_account_margin;
      // findChildViewById searches the descendants of rootView; its result is assigned to a typed
      // local, so a view with this id but an unrelated class fails here with a ClassCastException
      // rather than the missing-view message.
      ConstraintLayout clAccountMargin = ViewBindings.findChildViewById(rootView, id);
      if (clAccountMargin == null) {
        break missingId;
      }

      id = R.id.iv_asset_logo;
      ImageView ivAssetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetLogo == null) {
        break missingId;
      }

      id = R.id.iv_calculator;
      ImageView ivCalculator = ViewBindings.findChildViewById(rootView, id);
      if (ivCalculator == null) {
        break missingId;
      }

      id = R.id.iv_margin_arrow_down;
      ImageView ivMarginArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.kline_img;
      ImageView klineImg = ViewBindings.findChildViewById(rootView, id);
      if (klineImg == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.mbt_leverage;
      MaterialButton mbtLeverage = ViewBindings.findChildViewById(rootView, id);
      if (mbtLeverage == null) {
        break missingId;
      }

      id = R.id.mbt_margin_type;
      MaterialButton mbtMarginType = ViewBindings.findChildViewById(rootView, id);
      if (mbtMarginType == null) {
        break missingId;
      }

      id = R.id.mbt_mode;
      MaterialButton mbtMode = ViewBindings.findChildViewById(rootView, id);
      if (mbtMode == null) {
        break missingId;
      }

      id = R.id.nav_tv;
      TextView navTv = ViewBindings.findChildViewById(rootView, id);
      if (navTv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_total_margin;
      TextView tvTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMargin == null) {
        break missingId;
      }

      id = R.id.tv_total_pnl;
      TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActFuturesLayoutBinding((LinearLayout) rootView, clAccountMargin, ivAssetLogo,
          ivCalculator, ivMarginArrowDown, ivRedDot, klineImg, layoutMore, mbtLeverage,
          mbtMarginType, mbtMode, navTv, nestedScrollView, smartRefresh, tvTotalMargin, tvTotalPnl);
    }
    // getResourceName yields the full package:type/entry name of the id, so a missing
    // iv_calculator is reported by that full name; the local reuses the label's name, which Java
    // allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
