/*
 * Binds a MaterialButton, a TabLayout and a ViewPager2 inside fragment_follow_order_position_tab,
 * whose root must be a LinearLayout. inflate creates the view tree, adds it to the parent only on
 * request and passes the root to bind. bind fetches the three children in a fixed order and
 * throws, naming the first one it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_follow_order_position_tab that FollowOrderPositionTabFragment reaches.
 */
public final class FragmentFollowOrderPositionTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtCloseAll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentFollowOrderPositionTabBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtCloseAll, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.mbtCloseAll = mbtCloseAll;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the LinearLayout stored by bind, which is the same root that inflate produced or the
   * caller supplied.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowOrderPositionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Passing false means the inflater never attaches,
    // so the addView below is the only way in.
    View root = inflater.inflate(R.layout.fragment_follow_order_position_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call, before any lookup is done.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowOrderPositionTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // This lookup runs first, so if it fails the message names mbt_close_all even when the tab
      // layout and pager are also absent.
      id = R.id.mbt_close_all;
      MaterialButton mbtCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (mbtCloseAll == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A view of another class under view_pager2 fails the typed assignment with
      // ClassCastException instead of the missing-view message.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentFollowOrderPositionTabBinding((LinearLayout) rootView, mbtCloseAll,
          tabLayout, viewPager2);
    }
    // Reached only by a break. getResourceName expands the saved id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
