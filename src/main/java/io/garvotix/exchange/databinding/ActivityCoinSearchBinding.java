/*
 * Binds the activity_coin_search layout: a SearchEditText, a cancel TextView, a TabLayout, a
 * ViewPager2 and a FrameLayout under a LinearLayout root. inflate builds the tree and calls bind.
 * bind resolves the five ids in order and throws naming the first one absent. The binding adds no
 * search, tab or paging behavior, and does not change the visibility of emptyView; all of that is
 * left to the caller.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

public final class ActivityCoinSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as the app's SearchEditText, so the layout must declare that class (or a subclass) at
   * et_search; otherwise the assignment in bind throws ClassCastException.
   */
  public final SearchEditText etSearch;

  public final TextView tvCancel;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Found by empty_view. The binding neither shows nor hides it, so its visibility is whatever the
   * layout and the caller set.
   */
  public final FrameLayout emptyView;

  /**
   * Public and stores its arguments as given; the non-null guarantee covers only bindings made by
   * bind.
   */
  public ActivityCoinSearchBinding(LinearLayout rootView, SearchEditText etSearch, TextView tvCancel, TabLayout tabLayout, ViewPager2 viewPager, FrameLayout emptyView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvCancel = tvCancel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.emptyView = emptyView;
  }

  public static ActivityCoinSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCoinSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; addView attaches explicitly,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_coin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCoinSearchBinding bind(View rootView) {
    int id;
    // Each id is set before its lookup, so after a break it names the missing view. With et_search
    // and empty_view both absent, et_search is reported because it is checked first.
    missingId: {
      id = R.id.et_search;
      SearchEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; the lookups above examine only its
      // descendants.
      return new ActivityCoinSearchBinding((LinearLayout) rootView, etSearch, tvCancel, tabLayout, viewPager, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
