/*
 * Gives typed access to the 22 views of activity_transfer_fund: a from row and a to row with a
 * switch icon between them, an asset row, an amount input with its labels, a records label and a
 * confirm button. Both inflate overloads inflate the layout and hand its root to bind. bind looks
 * up every id in a fixed order and builds the instance only when all are found, so no field of a
 * returned binding is null. The lookup order also decides which id the exception names when
 * several are missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_transfer_fund.
 */
public final class ActivityTransferFundBinding implements ViewBinding {
  /**
   * Private; reached through getRoot as the ViewBinding contract requires.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final LinearLayout accountLayout;

  public final LinearLayout fromLayout;

  public final TextView tvFromTitle;

  public final TextView tvFrom;

  public final ImageView ivSwitch;

  public final LinearLayout toLayout;

  public final TextView tvToTitle;

  public final TextView tvTo;

  public final TextView tvAssetTitle;

  public final LinearLayout assetLayout;

  public final ImageView ivAssetLogo;

  public final TextView tvAsset;

  public final ImageView ivAssetArrow;

  public final LinearLayout amountLayout;

  public final EditText amountInput;

  public final TextView tvAll;

  public final TextView tvAvailable;

  public final TextView tvWarning;

  public final Space spacer;

  public final TextView tvRecords;

  public final MaterialButton btnConfirm;

  /**
   * Arguments are positional and many share a type, such as the eight TextViews. Swapping two of
   * them at the call in bind compiles without complaint but puts the wrong view in each field, so
   * this list and that call must change together.
   */
  private ActivityTransferFundBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout accountLayout, LinearLayout fromLayout, TextView tvFromTitle, TextView tvFrom, ImageView ivSwitch, LinearLayout toLayout, TextView tvToTitle, TextView tvTo, TextView tvAssetTitle, LinearLayout assetLayout, ImageView ivAssetLogo, TextView tvAsset, ImageView ivAssetArrow, LinearLayout amountLayout, EditText amountInput, TextView tvAll, TextView tvAvailable, TextView tvWarning, Space spacer, TextView tvRecords, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.accountLayout = accountLayout;
    this.fromLayout = fromLayout;
    this.tvFromTitle = tvFromTitle;
    this.tvFrom = tvFrom;
    this.ivSwitch = ivSwitch;
    this.toLayout = toLayout;
    this.tvToTitle = tvToTitle;
    this.tvTo = tvTo;
    this.tvAssetTitle = tvAssetTitle;
    this.assetLayout = assetLayout;
    this.ivAssetLogo = ivAssetLogo;
    this.tvAsset = tvAsset;
    this.ivAssetArrow = ivAssetArrow;
    this.amountLayout = amountLayout;
    this.amountInput = amountInput;
    this.tvAll = tvAll;
    this.tvAvailable = tvAvailable;
    this.tvWarning = tvWarning;
    this.spacer = spacer;
    this.tvRecords = tvRecords;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTransferFundBinding inflate(LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivityTransferFundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself, which bind
    // then casts; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_transfer_fund, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityTransferFundBinding bind(View rootView) {
    int id;
    // Every step assigns id before looking it up, so a break leaves id holding the id that came
    // back null. The throw after the block is reached only that way, since success returns from
    // inside.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.from_layout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      // from_layout, tv_from_title and tv_from are each looked up directly under rootView. bind
      // does not check that the text views sit inside from_layout, only that all three exist; the
      // to row is handled the same way.
      id = R.id.tv_from_title;
      TextView tvFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTitle == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.to_layout;
      LinearLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.tv_to_title;
      TextView tvToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_asset_title;
      TextView tvAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTitle == null) {
        break missingId;
      }

      id = R.id.asset_layout;
      LinearLayout assetLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetLayout == null) {
        break missingId;
      }

      id = R.id.iv_asset_logo;
      ImageView ivAssetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetLogo == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.iv_asset_arrow;
      ImageView ivAssetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetArrow == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to EditText happens at this assignment. If the
      // layout declares a view of another class under amount_input, this throws ClassCastException
      // instead of the missing-id exception.
      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The Space is required like every other view: removing it from the layout makes bind throw
      // even though it shows nothing.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, after all the id checks have passed.
      return new ActivityTransferFundBinding((LinearLayout) rootView, toolbar, accountLayout, fromLayout, tvFromTitle, tvFrom, ivSwitch, toLayout, tvToTitle, tvTo, tvAssetTitle, assetLayout, ivAssetLogo, tvAsset, ivAssetArrow, amountLayout, amountInput, tvAll, tvAvailable, tvWarning, spacer, tvRecords, btnConfirm);
    }
    // For example, if every id except btn_confirm is present, id holds btn_confirm at the break,
    // and the message ends with a name of the form package:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to catch this
    // case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
