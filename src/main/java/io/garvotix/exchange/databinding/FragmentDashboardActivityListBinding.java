/*
 * Binds a card layout holding a page indicator and a ViewPager2 to fields, failing with a
 * NullPointerException that names the first child not found. bind does the id lookups on an
 * existing root, and inflate creates the root, optionally attaches it, then hands it to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.card.MaterialCardView;

import io.garvotix.exchange.widget.PageTextView;

/**
 * Holds references to a card with a page indicator and a ViewPager2.
 */
public final class FragmentDashboardActivityListBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final PageTextView pageView;

  public final ViewPager2 viewPage2;

  public FragmentDashboardActivityListBinding(MaterialCardView rootView,
      PageTextView pageView, ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.pageView = pageView;
    this.viewPage2 = viewPage2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Works on any already-inflated view, so it also serves roots created elsewhere.
   */
  public static FragmentDashboardActivityListBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.page_text;
      PageTextView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView.
      return new FragmentDashboardActivityListBinding((MaterialCardView) rootView, pageView, viewPage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentDashboardActivityListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard_activity_list, parent, false);
    // Here the root is added to parent before bind checks its children, so a missing-child
    // exception comes after the view is already attached; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
