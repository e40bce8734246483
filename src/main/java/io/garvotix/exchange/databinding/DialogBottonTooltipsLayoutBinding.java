/*
 * Binds layout dialog_botton_tooltips_layout and exposes its root and ViewPager2. inflate inflates
 * against parent without attaching, adds the root when asked and then calls bind, which looks up
 * tab_layout, tv_skip and view_pager in that order and throws naming the first missing one.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogBottonTooltipsLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * From view_pager.
   */
  public final ViewPager2 viewPager;

  public DialogBottonTooltipsLayoutBinding(LinearLayout rootView,
      TabLayout tabLayout, TextView tvSkip, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogBottonTooltipsLayoutBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogBottonTooltipsLayoutBinding((LinearLayout) rootView, tabLayout, tvSkip, viewPager);
    }
    // e.g. with tab_layout found and tv_skip absent, id holds tv_skip, the message names it, and
    // view_pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogBottonTooltipsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_botton_tooltips_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent false it may be null.
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
