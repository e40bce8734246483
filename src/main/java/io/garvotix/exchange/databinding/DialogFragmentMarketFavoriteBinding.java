/*
 * Binds the dialog_fragment_market_favorite tree, exposing the root LinearLayout, a TabLayout and
 * a ViewPager2. inflate creates the tree, attaches it to the parent when asked, then calls bind,
 * which checks view_pager before tab_layout and throws a NullPointerException naming the first ID
 * not found.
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

public final class DialogFragmentMarketFavoriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 navVp;

  /**
   * The pager comes before the tab layout in the argument list, unlike the field order, so direct
   * callers must pass them in that order.
   */
  public DialogFragmentMarketFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 navVp, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.navVp = navVp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarketFavoriteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 navVp = ViewBindings.findChildViewById(rootView, id);
      if (navVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root; pager and tab layout are passed in constructor order.
      return new DialogFragmentMarketFavoriteBinding((LinearLayout) rootView, navVp, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentMarketFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params for the root.
    View root = inflater.inflate(R.layout.dialog_fragment_market_favorite, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a missing child throws after parent has already
      // gained it.
      parent.addView(root);
    }
    return bind(root);
  }
}
