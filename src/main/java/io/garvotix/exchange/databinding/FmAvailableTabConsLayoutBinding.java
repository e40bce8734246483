/*
 * Inflates the fm_available_tab_cons_layout tree and exposes its LinearLayout root, a TabLayout
 * and a ViewPager2. The two-argument inflate inflates the layout, checks tab_layout then
 * view_page2, and either builds the binding or throws a NullPointerException naming the first
 * missing ID; the three-argument inflate delegates to it and attaches afterwards when asked.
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
import com.google.android.material.tabs.TabLayout;

public final class FmAvailableTabConsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The pager precedes the tab layout in the arguments, the reverse of the field order.
   */
  public FmAvailableTabConsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FmAvailableTabConsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Parent supplies layout params without the view being added yet.
    View rootView = inflater.inflate(R.layout.fm_available_tab_cons_layout, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FmAvailableTabConsLayoutBinding((LinearLayout) rootView, viewPager, tabLayout);
    }
    // With tab_layout present and view_page2 absent, id is R.id.view_page2 and the message names
    // it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FmAvailableTabConsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    FmAvailableTabConsLayoutBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Reached only after a successful lookup, so parent never receives a root whose binding
      // failed.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
