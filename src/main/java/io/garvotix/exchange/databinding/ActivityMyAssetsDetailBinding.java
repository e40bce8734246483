/*
 * Binds the activity_my_assets_detail layout, a LinearLayout root with twenty-eight children, to
 * typed final fields. The children are eight image views, thirteen text views, two LinearLayout
 * rows, a refresh layout, a switch and three buttons. Both inflate overloads lead to bind, which
 * resolves the ids one by one in the order the fields are declared and throws, naming the first
 * missing id. When all are present, bind casts the root and passes the views to the constructor by
 * position.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Twenty-nine final fields, root included, set once in the constructor; the class exposes views
 * only and holds no data or listeners.
 */
public final class ActivityMyAssetsDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivLogo;

  public final TextView tvTitle;

  public final ImageView ivFavorite;

  /**
   * Views inside the refresh layout are still fields of their own, because each id is looked up
   * from the root rather than from its container.
   */
  public final SmartRefreshLayout refreshLayout;

  /**
   * Title, tip icon and value views are bound one by one; the binding neither sets text nor wires
   * clicks, so every update happens through these fields.
   */
  public final TextView tvTotalEarningTitle;

  public final ImageView ivTotalEarningTips;

  public final TextView tvDisplayMode;

  public final TextView tvTotalEarning;

  public final TextView tvTotalEarningValue;

  public final TextView tvAvailableTitle;

  public final ImageView ivAvailableTips;

  public final TextView tvAvailable;

  public final TextView tvTotalRewards;

  /**
   * Typed LinearLayout, so the view with id layout_product must be a LinearLayout or a subclass;
   * any other class throws ClassCastException in bind.
   */
  public final LinearLayout layoutProduct;

  public final TextView tvProductName;

  public final ImageView ivProductArrow;

  public final TextView tvProductAmount;

  public final TextView tvEstAprTitle;

  public final ImageView ivEstAprTips;

  public final TextView tvEstApr;

  public final LinearLayout layoutCompound;

  public final TextView tvCompoundTitle;

  public final ImageView ivCompoundTips;

  /**
   * androidx SwitchCompat, not the platform Switch; a platform Switch under switch_compound fails
   * the assignment in bind with ClassCastException.
   */
  public final SwitchCompat switchCompound;

  /**
   * Platform Button type, so MaterialButton or AppCompatButton in the layout also satisfies these
   * three lookups.
   */
  public final Button btnBuy;

  public final Button btnDeposit;

  public final Button btnRedeem;

  /**
   * Parameters follow field order; many share the TextView or ImageView type, so swapping two
   * same-typed arguments still builds and quietly binds the wrong views.
   */
  public ActivityMyAssetsDetailBinding(LinearLayout rootView, ImageView ivBack, ImageView ivLogo, TextView tvTitle, ImageView ivFavorite, SmartRefreshLayout refreshLayout, TextView tvTotalEarningTitle, ImageView ivTotalEarningTips, TextView tvDisplayMode, TextView tvTotalEarning, TextView tvTotalEarningValue, TextView tvAvailableTitle, ImageView ivAvailableTips, TextView tvAvailable, TextView tvTotalRewards, LinearLayout layoutProduct, TextView tvProductName, ImageView ivProductArrow, TextView tvProductAmount, TextView tvEstAprTitle, ImageView ivEstAprTips, TextView tvEstApr, LinearLayout layoutCompound, TextView tvCompoundTitle, ImageView ivCompoundTips, SwitchCompat switchCompound, Button btnBuy, Button btnDeposit, Button btnRedeem) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.ivFavorite = ivFavorite;
    this.refreshLayout = refreshLayout;
    this.tvTotalEarningTitle = tvTotalEarningTitle;
    this.ivTotalEarningTips = ivTotalEarningTips;
    this.tvDisplayMode = tvDisplayMode;
    this.tvTotalEarning = tvTotalEarning;
    this.tvTotalEarningValue = tvTotalEarningValue;
    this.tvAvailableTitle = tvAvailableTitle;
    this.ivAvailableTips = ivAvailableTips;
    this.tvAvailable = tvAvailable;
    this.tvTotalRewards = tvTotalRewards;
    this.layoutProduct = layoutProduct;
    this.tvProductName = tvProductName;
    this.ivProductArrow = ivProductArrow;
    this.tvProductAmount = tvProductAmount;
    this.tvEstAprTitle = tvEstAprTitle;
    this.ivEstAprTips = ivEstAprTips;
    this.tvEstApr = tvEstApr;
    this.layoutCompound = layoutCompound;
    this.tvCompoundTitle = tvCompoundTitle;
    this.ivCompoundTips = ivCompoundTips;
    this.switchCompound = switchCompound;
    this.btnBuy = btnBuy;
    this.btnDeposit = btnDeposit;
    this.btnRedeem = btnRedeem;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams and the view is
   * left detached.
   */
  public static ActivityMyAssetsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyAssetsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false the returned view is the layout root that bind needs; the parent, if
    // given, only supplies LayoutParams until addView below.
    View root = inflater.inflate(R.layout.activity_my_assets_detail, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException
    // before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyAssetsDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if tv_title and btn_redeem are both absent, id equals
      // R.id.tv_title at the break, so only tv_title is reported.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      // Must be the imported SmartRefreshLayout class or a subclass; another refresh widget under
      // this id fails with ClassCastException rather than as a missing view.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.tv_total_earning_title;
      TextView tvTotalEarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarningTitle == null) {
        break missingId;
      }
      id = R.id.iv_total_earning_tips;
      ImageView ivTotalEarningTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalEarningTips == null) {
        break missingId;
      }
      id = R.id.tv_display_mode;
      TextView tvDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayMode == null) {
        break missingId;
      }
      id = R.id.tv_total_earning;
      TextView tvTotalEarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarning == null) {
        break missingId;
      }
      id = R.id.tv_total_earning_value;
      TextView tvTotalEarningValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarningValue == null) {
        break missingId;
      }
      id = R.id.tv_available_title;
      TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }
      id = R.id.iv_available_tips;
      ImageView ivAvailableTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailableTips == null) {
        break missingId;
      }
      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }
      id = R.id.tv_total_rewards;
      TextView tvTotalRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRewards == null) {
        break missingId;
      }
      id = R.id.layout_product;
      LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }
      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }
      id = R.id.iv_product_arrow;
      ImageView ivProductArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivProductArrow == null) {
        break missingId;
      }
      id = R.id.tv_product_amount;
      TextView tvProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAmount == null) {
        break missingId;
      }
      id = R.id.tv_est_apr_title;
      TextView tvEstAprTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstAprTitle == null) {
        break missingId;
      }
      id = R.id.iv_est_apr_tips;
      ImageView ivEstAprTips = ViewBindings.findChildViewById(rootView, id);
      if (ivEstAprTips == null) {
        break missingId;
      }
      id = R.id.tv_est_apr;
      TextView tvEstApr = ViewBindings.findChildViewById(rootView, id);
      if (tvEstApr == null) {
        break missingId;
      }
      id = R.id.layout_compound;
      LinearLayout layoutCompound = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompound == null) {
        break missingId;
      }
      id = R.id.tv_compound_title;
      TextView tvCompoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompoundTitle == null) {
        break missingId;
      }
      id = R.id.iv_compound_tips;
      ImageView ivCompoundTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCompoundTips == null) {
        break missingId;
      }
      id = R.id.switch_compound;
      SwitchCompat switchCompound = ViewBindings.findChildViewById(rootView, id);
      if (switchCompound == null) {
        break missingId;
      }
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      id = R.id.btn_deposit;
      Button btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }
      id = R.id.btn_redeem;
      // Twenty-eighth and last lookup; its absence is reported only once the twenty-seven before
      // it have resolved.
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }
      // Every child is present here; the one remaining failure is ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityMyAssetsDetailBinding((LinearLayout) rootView, ivBack, ivLogo, tvTitle, ivFavorite, refreshLayout, tvTotalEarningTitle, ivTotalEarningTips, tvDisplayMode, tvTotalEarning, tvTotalEarningValue, tvAvailableTitle, ivAvailableTips, tvAvailable, tvTotalRewards, layoutProduct, tvProductName, ivProductArrow, tvProductAmount, tvEstAprTitle, ivEstAprTips, tvEstApr, layoutCompound, tvCompoundTitle, ivCompoundTips, switchCompound, btnBuy, btnDeposit, btnRedeem);
    }
    // getResourceName maps the stored int to its package:id/entry name, so a missing
    // switch_compound ends the message with :id/switch_compound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as the public rootView field, typed as LinearLayout so callers skip a
   * cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
