/*
 * Holds typed references to the views of fm_plate_list_layout: a RelativeLayout root holding an
 * EmptyLayout, a SwipeRefreshLayout, a TabLayout and a ViewPager. bind looks up those four ids
 * under a view the caller has already inflated and stops with a NullPointerException naming the
 * first one absent. Otherwise it casts the root and builds the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fm_plate_list_layout that FragmentStateObserver reaches.
 */
public final class FmPlateListLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  /**
   * Bound as the AndroidX SwipeRefreshLayout, so a view of another class at smart_refresh_layout
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx.viewpager ViewPager class, which is distinct from ViewPager2, so the
   * layout must use this class under the viewpager id.
   */
  @NonNull
  public final ViewPager viewpager;

  public FmPlateListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull SwipeRefreshLayout smartRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is empty_layout, smart_refresh_layout, tab_layout, viewpager, and only the
   * earliest missing one is reported.
   */
  @NonNull
  public static FmPlateListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SwipeRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FmPlateListLayoutBinding((RelativeLayout) rootView, emptyLayout,
          smartRefreshLayout, tabLayout, viewpager);
    }
    // With all four views present this line is never reached; a layout lacking tab_layout, for
    // example, passes two lookups and then ends here with tab_layout named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
