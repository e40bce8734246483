/*
 * Holds a LinearLayout root and seven child views, among them a ViewPager2, a TabLayout and the
 * project's SearchEditText, found once in an already inflated view. bind tests the seven ids in
 * the same order as the fields and stops at the first null, so one call reports at most one
 * missing view. The fields are final and set only by the constructor, so a binding keeps pointing
 * at the views it was built with.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.widget.search.SearchEditText;

/**
 * Views of dialog_fragment_market_search that MarketSearchDialogFragment reaches.
 */
public final class DialogFragmentMarketSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as plain View, so a view of any class carrying clear_view satisfies bind, and this
   * lookup can never fail on type.
   */
  @NonNull
  public final View clearView;

  /**
   * The view found under et_search must be a SearchEditText or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ViewPager2 navVp;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  public DialogFragmentMarketSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View clearView,
      @NonNull SearchEditText etSearch, @NonNull FrameLayout flSearch, @NonNull ViewPager2 navVp,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clearView = clearView;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.navVp = navVp;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarketSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // If both cl_content and tv_cancel are absent, the exception names cl_content, because it is
      // checked first.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clear_view;
      View clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.et_search;
      SearchEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.nav_vp;
      ViewPager2 navVp = ViewBindings.findChildViewById(rootView, id);
      if (navVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogFragmentMarketSearchBinding((LinearLayout) rootView, clContent, clearView,
          etSearch, flSearch, navVp, tabLayout, tvCancel);
    }
    // id keeps the value set just before the break. Every break follows an assignment, which is
    // what lets Java treat id as definitely assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is unchecked, callers of bind need no throws clause. An incomplete
    // layout fails at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
