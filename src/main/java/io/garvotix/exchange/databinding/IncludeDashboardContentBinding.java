/*
 * Binds an existing include_dashboard_content view to its LinearLayout root, three
 * FragmentContainerView slots and a NestedScrollView. bind resolves the four children in
 * declaration order and throws a NullPointerException naming the first absent id. It finds the
 * containers only and does not add or look up any fragment in them.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of include_dashboard_content.
 */
public final class IncludeDashboardContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id like any other view; whatever fragment it hosts is not touched by this binding.
   */
  @NonNull
  public final FragmentContainerView fcvBanner2;

  @NonNull
  public final FragmentContainerView fcvBtcReward;

  @NonNull
  public final FragmentContainerView fcvBtcReward2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  public IncludeDashboardContentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvBanner2, @NonNull FragmentContainerView fcvBtcReward,
      @NonNull FragmentContainerView fcvBtcReward2, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.fcvBanner2 = fcvBanner2;
    this.fcvBtcReward = fcvBtcReward;
    this.fcvBtcReward2 = fcvBtcReward2;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDashboardContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookup order sets the reported id: with fcv_btc_reward and nested_scroll_view both absent,
    // the message names fcv_btc_reward.
    missingId: {
      id = R.id.fcv_banner2;
      FragmentContainerView fcvBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (fcvBanner2 == null) {
        break missingId;
      }

      id = R.id.fcv_btc_reward;
      FragmentContainerView fcvBtcReward = ViewBindings.findChildViewById(rootView, id);
      if (fcvBtcReward == null) {
        break missingId;
      }

      id = R.id.fcv_btc_reward2;
      FragmentContainerView fcvBtcReward2 = ViewBindings.findChildViewById(rootView, id);
      if (fcvBtcReward2 == null) {
        break missingId;
      }

      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id, which triggers the break.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new IncludeDashboardContentBinding((LinearLayout) rootView, fcvBanner2, fcvBtcReward,
          fcvBtcReward2, nestedScrollView);
    }
    // id still holds the failed lookup's id when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
