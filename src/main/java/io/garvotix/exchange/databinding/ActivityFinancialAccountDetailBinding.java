/*
 * Binds activity_financial_account_detail: a toolbar, a NestedScrollView and a content layout,
 * plus labelled rows for product type, product name, base asset and account type. It also holds an
 * account container, a ViewStub, staking views with convert and redeem buttons, a futures borrow
 * layout with a transfer button, and a zalvara layout with its button. inflate builds the tree and
 * calls bind, which resolves all 26 children in one fixed order and passes them positionally to
 * the private constructor. Any absent id stops the lookup and throws, so every listed view must
 * exist in the layout even if a screen hides it.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_financial_account_detail.
 */
public final class ActivityFinancialAccountDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final NestedScrollView scrollView;

  public final LinearLayout content;

  /**
   * Each row is bound as three views: its container layout plus a title and a value text. The row
   * can be hidden as a whole or have just its value set.
   */
  public final LinearLayout productTypeLayout;

  public final TextView productTypeTitle;

  public final TextView productTypeText;

  public final LinearLayout productNameLayout;

  public final TextView productNameTitle;

  public final TextView productNameText;

  public final LinearLayout baseAssetLayout;

  public final TextView baseAssetTitle;

  public final TextView baseAssetText;

  public final LinearLayout accountTypeLayout;

  public final TextView accountTypeTitle;

  public final TextView accountTypeText;

  /**
   * Bound as a LinearLayout only; none of its children are exposed as fields.
   */
  public final LinearLayout accountContainer;

  /**
   * The reference stays as bound. Inflating the stub makes Android remove it from the hierarchy,
   * and a second inflate throws IllegalStateException, so it can be inflated at most once.
   */
  public final ViewStub stubZalvaraLayout;

  /**
   * Staking views: an info layout and tip text, then an action layout and its convert and redeem
   * buttons; bind requires all five.
   */
  public final LinearLayout stakingInfoLayout;

  public final TextView tvStakingTip;

  public final LinearLayout stakingActionLayout;

  public final MaterialButton btnConvert;

  public final MaterialButton btnRedeem;

  /**
   * futuresBorrowLayout and btnTransfer are bound as a pair, like the zalvara layout and its
   * button below.
   */
  public final LinearLayout futuresBorrowLayout;

  public final MaterialButton btnTransfer;

  /**
   * Bound directly, beside stubZalvaraLayout; bind requires both, so the stub does not stand in
   * for this layout.
   */
  public final LinearLayout zalvaraLayout;

  public final MaterialButton btnZalvara;

  /**
   * Takes 27 positional arguments, many sharing a type, so a reordering slip compiles silently.
   * For example, swapping productTypeTitle and productTypeText exchanges that row's title and
   * value.
   */
  private ActivityFinancialAccountDetailBinding(LinearLayout rootView, Toolbar toolbar, NestedScrollView scrollView, LinearLayout content, LinearLayout productTypeLayout, TextView productTypeTitle, TextView productTypeText, LinearLayout productNameLayout, TextView productNameTitle, TextView productNameText, LinearLayout baseAssetLayout, TextView baseAssetTitle, TextView baseAssetText, LinearLayout accountTypeLayout, TextView accountTypeTitle, TextView accountTypeText, LinearLayout accountContainer, ViewStub stubZalvaraLayout, LinearLayout stakingInfoLayout, TextView tvStakingTip, LinearLayout stakingActionLayout, MaterialButton btnConvert, MaterialButton btnRedeem, LinearLayout futuresBorrowLayout, MaterialButton btnTransfer, LinearLayout zalvaraLayout, MaterialButton btnZalvara) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.content = content;
    this.productTypeLayout = productTypeLayout;
    this.productTypeTitle = productTypeTitle;
    this.productTypeText = productTypeText;
    this.productNameLayout = productNameLayout;
    this.productNameTitle = productNameTitle;
    this.productNameText = productNameText;
    this.baseAssetLayout = baseAssetLayout;
    this.baseAssetTitle = baseAssetTitle;
    this.baseAssetText = baseAssetText;
    this.accountTypeLayout = accountTypeLayout;
    this.accountTypeTitle = accountTypeTitle;
    this.accountTypeText = accountTypeText;
    this.accountContainer = accountContainer;
    this.stubZalvaraLayout = stubZalvaraLayout;
    this.stakingInfoLayout = stakingInfoLayout;
    this.tvStakingTip = tvStakingTip;
    this.stakingActionLayout = stakingActionLayout;
    this.btnConvert = btnConvert;
    this.btnRedeem = btnRedeem;
    this.futuresBorrowLayout = futuresBorrowLayout;
    this.btnTransfer = btnTransfer;
    this.zalvaraLayout = zalvaraLayout;
    this.btnZalvara = btnZalvara;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFinancialAccountDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFinancialAccountDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching: parent, if any, supplies layout params, and addView attaches
    // only when asked, requiring a non-null parent then.
    View root = inflater.inflate(R.layout.activity_financial_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityFinancialAccountDetailBinding bind(View rootView) {
    int id;
    // Lookups follow the field order; with both content and btn_zalvara missing, the block exits
    // at the third check and the message names content.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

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

      id = R.id.product_type_layout;
      LinearLayout productTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTypeLayout == null) {
        break missingId;
      }

      id = R.id.product_type_title;
      TextView productTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTypeTitle == null) {
        break missingId;
      }

      id = R.id.product_type_text;
      TextView productTypeText = ViewBindings.findChildViewById(rootView, id);
      if (productTypeText == null) {
        break missingId;
      }

      id = R.id.product_name_layout;
      LinearLayout productNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (productNameLayout == null) {
        break missingId;
      }

      id = R.id.product_name_title;
      TextView productNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (productNameTitle == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.base_asset_layout;
      LinearLayout baseAssetLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseAssetLayout == null) {
        break missingId;
      }

      id = R.id.base_asset_title;
      TextView baseAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseAssetTitle == null) {
        break missingId;
      }

      id = R.id.base_asset_text;
      TextView baseAssetText = ViewBindings.findChildViewById(rootView, id);
      if (baseAssetText == null) {
        break missingId;
      }

      id = R.id.account_type_layout;
      LinearLayout accountTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeLayout == null) {
        break missingId;
      }

      id = R.id.account_type_title;
      TextView accountTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTitle == null) {
        break missingId;
      }

      id = R.id.account_type_text;
      TextView accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        break missingId;
      }

      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.stub_zalvara_layout;
      // The stub is found with the other views, so this lookup depends on the stub still being in
      // the tree; once inflated, Android removes it.
      ViewStub stubZalvaraLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubZalvaraLayout == null) {
        break missingId;
      }

      id = R.id.staking_info_layout;
      LinearLayout stakingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stakingInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_staking_tip;
      TextView tvStakingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStakingTip == null) {
        break missingId;
      }

      id = R.id.staking_action_layout;
      LinearLayout stakingActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (stakingActionLayout == null) {
        break missingId;
      }

      id = R.id.btn_convert;
      MaterialButton btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      // Checked after the staking buttons, so a layout lacking both btn_redeem and
      // futures_borrow_layout reports btn_redeem.
      id = R.id.futures_borrow_layout;
      LinearLayout futuresBorrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (futuresBorrowLayout == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      MaterialButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // zalvara_layout is required at bind time in addition to the stub above; a layout providing
      // only the stub fails here.
      id = R.id.zalvara_layout;
      LinearLayout zalvaraLayout = ViewBindings.findChildViewById(rootView, id);
      if (zalvaraLayout == null) {
        break missingId;
      }

      id = R.id.btn_zalvara;
      MaterialButton btnZalvara = ViewBindings.findChildViewById(rootView, id);
      if (btnZalvara == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the LinearLayout cast fails with
      // ClassCastException if the root element is another type.
      return new ActivityFinancialAccountDetailBinding((LinearLayout) rootView, toolbar, scrollView, content, productTypeLayout, productTypeTitle, productTypeText, productNameLayout, productNameTitle, productNameText, baseAssetLayout, baseAssetTitle, baseAssetText, accountTypeLayout, accountTypeTitle, accountTypeText, accountContainer, stubZalvaraLayout, stakingInfoLayout, tvStakingTip, stakingActionLayout, btnConvert, btnRedeem, futuresBorrowLayout, btnTransfer, zalvaraLayout, btnZalvara);
    }
    // getResourceName yields the full package:type/name string, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
