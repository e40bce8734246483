/*
 * Binds a layout rooted at a NestedScrollView that holds a TabLayout, a header under
 * view_header_future and a ViewPager2. bind checks tabs, then the header, then view_pager, and
 * throws a NullPointerException naming whichever of the three is absent. The header is handed to
 * BalanceItemFutureAssetsHeaderBinding.bind, which itself requires a LinearLayout root and its
 * thirteen text views. A gap inside the header therefore throws from that inner call and names the
 * inner id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of balance_futures_fragment that UiActionTask reaches.
 */
public final class BalanceFuturesFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TabLayout tabs;

  /**
   * Kept as a whole binding, so callers reach its text views as fields such as
   * viewHeaderFuture.tvFuturesAsset rather than looking them up again.
   */
  @NonNull
  public final BalanceItemFutureAssetsHeaderBinding viewHeaderFuture;

  @NonNull
  public final ViewPager2 viewPager;

  public BalanceFuturesFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TabLayout tabs,
      @NonNull BalanceItemFutureAssetsHeaderBinding viewHeaderFuture,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewHeaderFuture = viewHeaderFuture;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceFuturesFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_header_future;
      View viewHeaderFutureView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderFutureView == null) {
        break missingId;
      }
      BalanceItemFutureAssetsHeaderBinding viewHeaderFuture = BalanceItemFutureAssetsHeaderBinding.bind(viewHeaderFutureView);

      // Checked after the header, so a layout that lacks both a header child and view_pager
      // reports the header's missing id.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new BalanceFuturesFragmentBinding((NestedScrollView) rootView, tabs, viewHeaderFuture,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
