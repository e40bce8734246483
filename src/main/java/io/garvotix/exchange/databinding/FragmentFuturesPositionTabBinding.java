/*
 * Gives typed references to five views under a LinearLayout root: a checkbox, a close-all button,
 * the layout around it, a tab strip and a pager. bind finds each one by id in a fixed order and
 * throws at the first one absent. Otherwise it hands all five, with the root, to the constructor,
 * which only stores them, and getRoot returns that root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_futures_position_tab that DeferredActionRunnable reaches.
 */
public final class FragmentFuturesPositionTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox ckJustSymbol;

  @NonNull
  public final MaterialButton mbtCloseAll;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentFuturesPositionTabBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckJustSymbol, @NonNull MaterialButton mbtCloseAll,
      @NonNull RelativeLayout rlClose, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ckJustSymbol = ckJustSymbol;
    this.mbtCloseAll = mbtCloseAll;
    this.rlClose = rlClose;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuturesPositionTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // This is a labeled block. Every failed lookup breaks to the throw below with id still set to
    // the failing id, and the block can only end normally through its return.
    missingId: {
      id = R.id.ck_just_symbol;
      // findChildViewById searches beneath rootView, not rootView itself, and gives null when
      // nothing carries the id. The assignment casts the match, so another widget type under this
      // id throws ClassCastException.
      CheckBox ckJustSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ckJustSymbol == null) {
        break missingId;
      }

      id = R.id.mbt_close_all;
      MaterialButton mbtCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (mbtCloseAll == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentFuturesPositionTabBinding((LinearLayout) rootView, ckJustSymbol,
          mbtCloseAll, rlClose, tabLayout, viewPager2);
    }
    // This is reached only after a break; getResourceName renders the id as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
