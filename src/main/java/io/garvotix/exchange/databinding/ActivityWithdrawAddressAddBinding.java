/*
 * Gives typed access to the 20 views of activity_withdraw_address_add: a scroll area holding an
 * asset row, two GridViewMeasureHeight grids with their titles, address, memo and remark inputs, a
 * check box and a confirm button. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up every id in a fixed order and builds the instance only when all are found,
 * so no field of a returned binding is null. Otherwise it throws, naming the first missing id in
 * that order.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.GridViewMeasureHeight;

/**
 * Views of activity_withdraw_address_add.
 */
public final class ActivityWithdrawAddressAddBinding implements ViewBinding {
  /**
   * Private; reached through getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final NestedScrollView scrollView;

  public final LinearLayout content;

  public final LinearLayout llSelectCoin;

  public final ImageView ivLogo;

  public final TextView tvAsset;

  public final TextView tvAssetName;

  public final LinearLayout layoutUnderlying;

  public final TextView tvUnderlyingTitle;

  public final GridViewMeasureHeight gridUnderlying;

  public final TextView tvChainTitle;

  public final GridViewMeasureHeight gridChain;

  public final LinearLayout llAddress;

  public final EditText etAddress;

  public final ImageView ivScan;

  public final LinearLayout layoutMemo;

  public final EditText etMemo;

  public final CheckBox cbNoTag;

  public final EditText etRemark;

  public final MaterialButton btnConfirm;

  /**
   * The three EditText parameters and the two GridViewMeasureHeight parameters are interchangeable
   * to the compiler. The call in bind must keep the same order, or views land in the wrong fields
   * without any error.
   */
  private ActivityWithdrawAddressAddBinding(LinearLayout rootView, Toolbar toolbar, NestedScrollView scrollView, LinearLayout content, LinearLayout llSelectCoin, ImageView ivLogo, TextView tvAsset, TextView tvAssetName, LinearLayout layoutUnderlying, TextView tvUnderlyingTitle, GridViewMeasureHeight gridUnderlying, TextView tvChainTitle, GridViewMeasureHeight gridChain, LinearLayout llAddress, EditText etAddress, ImageView ivScan, LinearLayout layoutMemo, EditText etMemo, CheckBox cbNoTag, EditText etRemark, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.content = content;
    this.llSelectCoin = llSelectCoin;
    this.ivLogo = ivLogo;
    this.tvAsset = tvAsset;
    this.tvAssetName = tvAssetName;
    this.layoutUnderlying = layoutUnderlying;
    this.tvUnderlyingTitle = tvUnderlyingTitle;
    this.gridUnderlying = gridUnderlying;
    this.tvChainTitle = tvChainTitle;
    this.gridChain = gridChain;
    this.llAddress = llAddress;
    this.etAddress = etAddress;
    this.ivScan = ivScan;
    this.layoutMemo = layoutMemo;
    this.etMemo = etMemo;
    this.cbNoTag = cbNoTag;
    this.etRemark = etRemark;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWithdrawAddressAddBinding inflate(LayoutInflater inflater) {
    // Null parent: the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawAddressAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_withdraw_address_add, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityWithdrawAddressAddBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it names the view that came back null. A
    // full run returns inside the block and never reaches the throw.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // scroll_view and content are looked up separately. bind does not check that content lies
      // inside scroll_view, only that both exist under rootView.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_select_coin;
      LinearLayout llSelectCoin = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCoin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.layout_underlying;
      LinearLayout layoutUnderlying = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnderlying == null) {
        break missingId;
      }

      id = R.id.tv_underlying_title;
      TextView tvUnderlyingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlyingTitle == null) {
        break missingId;
      }

      // The cast to GridViewMeasureHeight happens at this assignment, so a view of another class
      // under grid_underlying throws ClassCastException rather than the missing-id exception.
      id = R.id.grid_underlying;
      GridViewMeasureHeight gridUnderlying = ViewBindings.findChildViewById(rootView, id);
      if (gridUnderlying == null) {
        break missingId;
      }

      id = R.id.tv_chain_title;
      TextView tvChainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChainTitle == null) {
        break missingId;
      }

      id = R.id.grid_chain;
      GridViewMeasureHeight gridChain = ViewBindings.findChildViewById(rootView, id);
      if (gridChain == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // Visibility plays no part in the lookup: a GONE memo row is still found. Only removing the
      // element from the layout makes bind throw.
      id = R.id.layout_memo;
      LinearLayout layoutMemo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemo == null) {
        break missingId;
      }

      id = R.id.et_memo;
      EditText etMemo = ViewBindings.findChildViewById(rootView, id);
      if (etMemo == null) {
        break missingId;
      }

      // For example, with both cb_no_tag and et_remark absent, the break happens here and the
      // message names cb_no_tag.
      id = R.id.cb_no_tag;
      CheckBox cbNoTag = ViewBindings.findChildViewById(rootView, id);
      if (cbNoTag == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after every lookup has succeeded.
      return new ActivityWithdrawAddressAddBinding((LinearLayout) rootView, toolbar, scrollView, content, llSelectCoin, ivLogo, tvAsset, tvAssetName, layoutUnderlying, tvUnderlyingTitle, gridUnderlying, tvChainTitle, gridChain, llAddress, etAddress, ivScan, layoutMemo, etMemo, cbNoTag, etRemark, btnConfirm);
    }
    // If only btn_confirm is missing, id holds btn_confirm at the break and the message ends with
    // a name of the form package:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
