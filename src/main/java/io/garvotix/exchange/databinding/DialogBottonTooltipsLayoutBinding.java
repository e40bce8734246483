package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Only the root and viewPager are kept. The tab layout and skip text passed to the constructor
 * cannot be reached through this binding.
 */
public final class DialogBottonTooltipsLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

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
}
