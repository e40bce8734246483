/*
 * Binds the drawer-rooted activity_main layout: the root DrawerLayout, an image view, four radio
 * buttons with a radio group, a text view and a ViewPager2. inflate inflates the layout without a
 * parent and passes the root to bind, which fetches the eight child views by id and builds the
 * binding. The DrawerLayout itself is never looked up, because it is the root view. Every field is
 * public, final and marked non-null, and the constructor is public, so code outside bind can also
 * build an instance from views it found itself.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;

/**
 * Views of activity_main that MainActivity reaches.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Public, so callers may read the root directly as well as through getRoot.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both arguments.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivBuySell;

  @NonNull
  public final RadioButton rbTabFutures;

  @NonNull
  public final RadioButton rbTabHome;

  @NonNull
  public final RadioButton rbTabMarket;

  @NonNull
  public final RadioButton rbTabWallet;

  @NonNull
  public final RadioGroup rgTabX;

  @NonNull
  public final TextView tvBuyMore;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView ivBuySell, @NonNull RadioButton rbTabFutures,
      @NonNull RadioButton rbTabHome, @NonNull RadioButton rbTabMarket,
      @NonNull RadioButton rbTabWallet, @NonNull RadioGroup rgTabX, @NonNull TextView tvBuyMore,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivBuySell = ivBuySell;
    this.rbTabFutures = rbTabFutures;
    this.rbTabHome = rbTabHome;
    this.rbTabMarket = rbTabMarket;
    this.rbTabWallet = rbTabWallet;
    this.rgTabX = rgTabX;
    this.tvBuyMore = tvBuyMore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's own layout_ attributes yield no LayoutParams; no overload
    // here takes a parent.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_buy_sell;
      ImageView ivBuySell = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySell == null) {
        break missingId;
      }

      id = R.id.rb_tab_futures;
      RadioButton rbTabFutures = ViewBindings.findChildViewById(rootView, id);
      if (rbTabFutures == null) {
        break missingId;
      }

      id = R.id.rb_tab_home;
      RadioButton rbTabHome = ViewBindings.findChildViewById(rootView, id);
      if (rbTabHome == null) {
        break missingId;
      }

      id = R.id.rb_tab_market;
      RadioButton rbTabMarket = ViewBindings.findChildViewById(rootView, id);
      if (rbTabMarket == null) {
        break missingId;
      }

      id = R.id.rb_tab_wallet;
      RadioButton rbTabWallet = ViewBindings.findChildViewById(rootView, id);
      if (rbTabWallet == null) {
        break missingId;
      }

      id = R.id.rg_tab_x;
      RadioGroup rgTabX = ViewBindings.findChildViewById(rootView, id);
      if (rgTabX == null) {
        break missingId;
      }

      id = R.id.tv_buy_more;
      TextView tvBuyMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMore == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view under view_pager must be a ViewPager2; a view of another class throws
      // ClassCastException at this assignment rather than the missing-view exception.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a DrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, ivBuySell,
          rbTabFutures, rbTabHome, rbTabMarket, rbTabWallet, rgTabX, tvBuyMore, viewPager);
    }
    // getResourceName gives the package:type/entry form, so a missing rb_tab_home yields a message
    // ending in :id/rb_tab_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
