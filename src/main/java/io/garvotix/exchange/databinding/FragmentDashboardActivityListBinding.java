package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

import io.garvotix.exchange.widget.PageTextView;

/**
 * Holds references to a card with a page indicator and a ViewPager2. This class has no inflate
 * method, so the caller must supply all three views.
 */
public final class FragmentDashboardActivityListBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final PageTextView pageText;

  public final ViewPager2 viewPager;

  public FragmentDashboardActivityListBinding(MaterialCardView rootView,
      PageTextView pageText, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageText = pageText;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
