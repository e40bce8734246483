/*
 * Binds the activity_my_asset_detail layout to typed fields: three image buttons, two image views,
 * six buttons, a tab strip, three text views and a ViewPager2, all under a LinearLayout root. Both
 * inflate overloads end in bind, which resolves sixteen ids in a fixed order and stops at the
 * first absent one to report it; otherwise it casts the root and calls the constructor. All fields
 * are public and final, so callers read them directly but cannot swap views after binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding, so code that works on any binding can reach this layout's root through
 * getRoot without knowing the concrete layout.
 */
public final class ActivityMyAssetDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton ibFav;

  public final ImageButton ibShare;

  public final ImageButton ibTotalAbout;

  public final ImageView ivBack;

  public final ImageView ivLogo;

  /**
   * Declared as android.widget.Button, so the XML may use Button or any subclass, such as
   * MaterialButton, under these mbt_ ids.
   */
  public final Button mbtBuy;

  public final Button mbtDeposit;

  public final Button mbtEarn;

  public final Button mbtSwap;

  public final Button mbtTransfer;

  public final Button mbtWithdraw;

  /**
   * The tab strip and the pager are independent views here; nothing in this class connects their
   * selection.
   */
  public final TabLayout tabLayout;

  public final TextView tvAssetCode;

  public final TextView tvAssetName;

  public final TextView tvTotal;

  public final ViewPager2 viewPager;

  /**
   * Takes sixteen views plus the root in field order and performs no checks, so a direct caller
   * must pass non-null views to keep the guarantee that bind gives.
   */
  public ActivityMyAssetDetailBinding(LinearLayout rootView, ImageButton ibFav, ImageButton ibShare, ImageButton ibTotalAbout, ImageView ivBack, ImageView ivLogo, Button mbtBuy, Button mbtDeposit, Button mbtEarn, Button mbtSwap, Button mbtTransfer, Button mbtWithdraw, TabLayout tabLayout, TextView tvAssetCode, TextView tvAssetName, TextView tvTotal, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ibFav = ibFav;
    this.ibShare = ibShare;
    this.ibTotalAbout = ibTotalAbout;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.mbtBuy = mbtBuy;
    this.mbtDeposit = mbtDeposit;
    this.mbtEarn = mbtEarn;
    this.mbtSwap = mbtSwap;
    this.mbtTransfer = mbtTransfer;
    this.mbtWithdraw = mbtWithdraw;
    this.tabLayout = tabLayout;
    this.tvAssetCode = tvAssetCode;
    this.tvAssetName = tvAssetName;
    this.tvTotal = tvTotal;
    this.viewPager = viewPager;
  }

  public static ActivityMyAssetDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyAssetDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false the returned view is the layout root; passing a parent still lets
    // LayoutParams of the right type be built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_my_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyAssetDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // First of sixteen lookups; if ib_fav and tv_total are both absent, the block exits here and
      // the message names ib_fav only.
      id = R.id.ib_fav;
      ImageButton ibFav = ViewBindings.findChildViewById(rootView, id);
      if (ibFav == null) {
        break missingId;
      }
      id = R.id.ib_share;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }
      id = R.id.ib_total_about;
      ImageButton ibTotalAbout = ViewBindings.findChildViewById(rootView, id);
      if (ibTotalAbout == null) {
        break missingId;
      }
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
      id = R.id.mbt_buy;
      Button mbtBuy = ViewBindings.findChildViewById(rootView, id);
      if (mbtBuy == null) {
        break missingId;
      }
      id = R.id.mbt_deposit;
      Button mbtDeposit = ViewBindings.findChildViewById(rootView, id);
      if (mbtDeposit == null) {
        break missingId;
      }
      id = R.id.mbt_earn;
      Button mbtEarn = ViewBindings.findChildViewById(rootView, id);
      if (mbtEarn == null) {
        break missingId;
      }
      id = R.id.mbt_swap;
      Button mbtSwap = ViewBindings.findChildViewById(rootView, id);
      if (mbtSwap == null) {
        break missingId;
      }
      id = R.id.mbt_transfer;
      Button mbtTransfer = ViewBindings.findChildViewById(rootView, id);
      if (mbtTransfer == null) {
        break missingId;
      }
      id = R.id.mbt_withdraw;
      Button mbtWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (mbtWithdraw == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tv_asset_code;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }
      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }
      id = R.id.view_pager;
      // Last lookup; its absence is reported only when the previous fifteen all resolved.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The (LinearLayout) cast runs after every lookup, so a wrong root type shows up as
      // ClassCastException rather than as a missing view.
      return new ActivityMyAssetDetailBinding((LinearLayout) rootView, ibFav, ibShare, ibTotalAbout, ivBack, ivLogo, mbtBuy, mbtDeposit, mbtEarn, mbtSwap, mbtTransfer, mbtWithdraw, tabLayout, tvAssetCode, tvAssetName, tvTotal, viewPager);
    }
    // id still holds the value set just before the failing lookup, so getResourceName returns that
    // view's package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Covariant override: returns LinearLayout instead of View, so callers get the concrete root
   * type without casting; it is the same object as the public rootView field.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
