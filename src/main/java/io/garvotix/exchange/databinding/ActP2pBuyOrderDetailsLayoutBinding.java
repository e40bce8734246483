/*
 * Caches the views of the P2P buy-order details screen for one inflated hierarchy. inflate creates
 * the hierarchy without a parent and passes its root to bind. bind fetches twenty-two child views
 * by id in a fixed order and throws on the first one that is absent. On success the constructor
 * stores them in public final fields. A binding therefore exists only when every listed view is
 * present, so callers read the fields without null checks, and getRoot hands back the top
 * LinearLayout for the caller to install.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of act_p2p_buy_order_details_layout that P2PBuyOrderDetailsActivity reaches.
 */
public final class ActP2pBuyOrderDetailsLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout, stored only after bind's cast to LinearLayout succeeds; getRoot
   * returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAssetLogo;

  @NonNull
  public final LinearLayout layoutReceivePaymentInfo;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtConfirm;

  @NonNull
  public final MaterialButton mbtContactOther;

  /**
   * Declared as TextView, so the view with this id may be a TextView or any subclass of it; bind
   * checks nothing narrower.
   */
  @NonNull
  public final TextView rtvCopy;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar, so the view in the layout
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAssetCode;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusTips;

  @NonNull
  public final TextView tvPayee;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTrxId;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvWarningTips;

  /**
   * All twenty-three arguments are positional and most are TextViews, so two swapped arguments
   * compile silently; keep the parameter order, the assignments and the call in bind aligned with
   * the field order.
   */
  public ActP2pBuyOrderDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAssetLogo, @NonNull LinearLayout layoutReceivePaymentInfo,
      @NonNull MaterialButton mbtCancel, @NonNull MaterialButton mbtConfirm,
      @NonNull MaterialButton mbtContactOther, @NonNull TextView rtvCopy,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolBar,
      @NonNull TextView tvAmount, @NonNull TextView tvAssetCode, @NonNull TextView tvCreateTime,
      @NonNull TextView tvErrorTips, @NonNull TextView tvMerchantName,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatusTips,
      @NonNull TextView tvPayee, @NonNull TextView tvPaymentMethod, @NonNull TextView tvSize,
      @NonNull TextView tvTrxId, @NonNull TextView tvType, @NonNull TextView tvUnitPrice,
      @NonNull TextView tvWarningTips) {
    this.rootView = rootView;
    this.ivAssetLogo = ivAssetLogo;
    this.layoutReceivePaymentInfo = layoutReceivePaymentInfo;
    this.mbtCancel = mbtCancel;
    this.mbtConfirm = mbtConfirm;
    this.mbtContactOther = mbtContactOther;
    this.rtvCopy = rtvCopy;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolBar = toolBar;
    this.tvAmount = tvAmount;
    this.tvAssetCode = tvAssetCode;
    this.tvCreateTime = tvCreateTime;
    this.tvErrorTips = tvErrorTips;
    this.tvMerchantName = tvMerchantName;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusTips = tvOrderStatusTips;
    this.tvPayee = tvPayee;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvSize = tvSize;
    this.tvTrxId = tvTrxId;
    this.tvType = tvType;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWarningTips = tvWarningTips;
  }

  /**
   * Returns the same LinearLayout on every call, so adding it to a second parent would conflict
   * with where it was first placed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActP2pBuyOrderDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so inflate returns the layout root
    // itself, and that root gets no LayoutParams from a parent; its size is settled by whatever it
    // is later added to.
    return bind(inflater.inflate(R.layout.act_p2p_buy_order_details_layout, null, false));
  }

  @NonNull
  public static ActP2pBuyOrderDetailsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Every break jumps past the return to the throw below, so no partly filled binding is ever
    // built.
    missingId: {
      id = R.id.iv_asset_logo;
      // The typed local makes a view that has this id but is not an ImageView fail here with a
      // ClassCastException, not with the missing-view message.
      ImageView ivAssetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetLogo == null) {
        break missingId;
      }

      id = R.id.layout_receive_payment_info;
      LinearLayout layoutReceivePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceivePaymentInfo == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.mbt_confirm;
      MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      id = R.id.mbt_contact_other;
      MaterialButton mbtContactOther = ViewBindings.findChildViewById(rootView, id);
      if (mbtContactOther == null) {
        break missingId;
      }

      id = R.id.rtv_copy;
      TextView rtvCopy = ViewBindings.findChildViewById(rootView, id);
      if (rtvCopy == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset_code;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_tips;
      TextView tvOrderStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTips == null) {
        break missingId;
      }

      id = R.id.tv_payee;
      TextView tvPayee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayee == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_trx_id;
      TextView tvTrxId = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxId == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_warning_tips;
      TextView tvWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActP2pBuyOrderDetailsLayoutBinding((LinearLayout) rootView, ivAssetLogo,
          layoutReceivePaymentInfo, mbtCancel, mbtConfirm, mbtContactOther, rtvCopy,
          smartRefreshLayout, toolBar, tvAmount, tvAssetCode, tvCreateTime, tvErrorTips,
          tvMerchantName, tvOrderStatus, tvOrderStatusTips, tvPayee, tvPaymentMethod, tvSize,
          tvTrxId, tvType, tvUnitPrice, tvWarningTips);
    }
    // At this point id still holds the lookup that failed, e.g. R.id.tv_trx_id if that were the
    // first absent view, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a handler for that type around bind or
    // inflate also catches a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
