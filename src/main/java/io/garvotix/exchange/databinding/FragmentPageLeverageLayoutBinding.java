/*
 * Binds fragment_page_leverage_layout, whose root is a DrawerLayout rather than a plain linear
 * container. inflate builds the tree and forwards it to bind. bind resolves eight children in a
 * fixed order: three images, a LinearLayout, three text views and a refresh container. The
 * constructed object exposes them as final fields, and getRoot returns the DrawerLayout itself.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_page_leverage_layout that PageMarginFragment reaches.
 */
public final class FragmentPageLeverageLayoutBinding implements ViewBinding {
  /**
   * Kept as a DrawerLayout because bind casts the root to that type. Any other root type fails
   * with a ClassCastException before a binding exists.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ImageView ivMarginAbout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView klineImg;

  @NonNull
  public final LinearLayout llMarginInfo;

  @NonNull
  public final TextView navTv;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvAccountMargin;

  @NonNull
  public final TextView tvLeverageRate;

  /**
   * Nine parameters in the same order as the fields. Swapping two arguments of the same type, such
   * as two of the three ImageViews or two of the TextViews, would still compile but attach the
   * wrong views to the fields.
   */
  public FragmentPageLeverageLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView ivMarginAbout, @NonNull ImageView ivMore, @NonNull ImageView klineImg,
      @NonNull LinearLayout llMarginInfo, @NonNull TextView navTv,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvAccountMargin,
      @NonNull TextView tvLeverageRate) {
    this.rootView = rootView;
    this.ivMarginAbout = ivMarginAbout;
    this.ivMore = ivMore;
    this.klineImg = klineImg;
    this.llMarginInfo = llMarginInfo;
    this.navTv = navTv;
    this.smartRefresh = smartRefresh;
    this.tvAccountMargin = tvAccountMargin;
    this.tvLeverageRate = tvLeverageRate;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent makes the root's layout parameters match that container, while attaching is
   * left to the explicit addView below. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentPageLeverageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_page_leverage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eight lookups in alphabetical id order. For example, if nav_tv is absent, the block exits
   * after four successful lookups with id at R.id.nav_tv. The exception then names nav_tv, and the
   * last three ids are never checked.
   */
  @NonNull
  public static FragmentPageLeverageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_margin_about;
      ImageView ivMarginAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginAbout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.kline_img;
      ImageView klineImg = ViewBindings.findChildViewById(rootView, id);
      if (klineImg == null) {
        break missingId;
      }

      id = R.id.ll_margin_info;
      LinearLayout llMarginInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMarginInfo == null) {
        break missingId;
      }

      id = R.id.nav_tv;
      TextView navTv = ViewBindings.findChildViewById(rootView, id);
      if (navTv == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_account_margin;
      TextView tvAccountMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountMargin == null) {
        break missingId;
      }

      id = R.id.tv_leverage_rate;
      TextView tvLeverageRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageRate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a DrawerLayout.
      return new FragmentPageLeverageLayoutBinding((DrawerLayout) rootView, ivMarginAbout, ivMore,
          klineImg, llMarginInfo, navTv, smartRefresh, tvAccountMargin, tvLeverageRate);
    }
    // getResourceName turns the int id into its package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
