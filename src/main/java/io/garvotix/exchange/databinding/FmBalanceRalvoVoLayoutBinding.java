/*
 * Collects the views of fm_balance_ralvo_vo_layout into one object: a TabLayout, a ViewPager2 and
 * a header held as its own nested binding. bind finds tabs, the header root and the pager in that
 * order, returning them together or throwing with the name of the first id not found.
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

/**
 * Views of fm_balance_ralvo_vo_layout that BalanceRalvoVoFragment reaches.
 */
public final class FmBalanceRalvoVoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  /**
   * A binding object rather than a view, built by BalanceItemRalvoVoHeaderBinding.bind from the
   * view under view_header_future.
   */
  @NonNull
  public final BalanceItemRalvoVoHeaderBinding viewHeaderFuture;

  @NonNull
  public final ViewPager2 viewPager;

  public FmBalanceRalvoVoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull BalanceItemRalvoVoHeaderBinding viewHeaderFuture, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewHeaderFuture = viewHeaderFuture;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmBalanceRalvoVoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-made layout params without
    // attaching it; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fm_balance_ralvo_vo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmBalanceRalvoVoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_header_future;
      // The header is fetched as a plain View so a missing id takes the same break path; its
      // nested bind runs only after that, and anything it throws leaves this method directly
      // rather than reaching the error code below.
      View viewHeaderFutureView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderFutureView == null) {
        break missingId;
      }
      BalanceItemRalvoVoHeaderBinding viewHeaderFuture = BalanceItemRalvoVoHeaderBinding.bind(viewHeaderFutureView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmBalanceRalvoVoLayoutBinding((LinearLayout) rootView, tabs, viewHeaderFuture,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
