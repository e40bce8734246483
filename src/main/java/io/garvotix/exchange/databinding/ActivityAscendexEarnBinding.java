/*
 * Holds typed references to the views of the earn screen layout so that callers read them as
 * fields instead of looking each one up. inflate builds the view tree from the layout resource,
 * may add it to a parent, and passes the new root to bind. bind finds all twenty-two child views
 * by id, and the private constructor stores them together with the root. Every view is required:
 * if any view is absent, bind throws instead of returning a partial binding, so every field of a
 * returned instance is non-null and final.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

/**
 * Views of activity_ascendex_earn.
 */
public final class ActivityAscendexEarnBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the inflated root to that type; it is reachable
   * only through getRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout headerLayout;

  public final LinearLayout entryRow;

  /**
   * llStaking, llDefi and llEcology are TextView fields, so bind fails with a ClassCastException
   * if the layout declares another view type for their ids.
   */
  public final TextView llStaking;

  public final TextView llDefi;

  public final TextView llEcology;

  public final TextView tvMyAssets;

  public final Toolbar toolbar;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final LinearLayout contentLayout;

  public final LinearLayout searchRow;

  /**
   * SearchEditText is a project widget, so et_search in the layout must be that class or a
   * subclass of it for the lookup's cast to succeed.
   */
  public final SearchEditText etSearch;

  public final TextView tvSort;

  public final ImageView ivFilter;

  public final FrameLayout listContainer;

  public final RecyclerView contentList;

  public final EmptyLayout stateView;

  public final LinearLayout viewMoreLayout;

  public final TextView tvViewMore;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityAscendexEarnBinding(CoordinatorLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, LinearLayout headerLayout, LinearLayout entryRow, TextView llStaking, TextView llDefi, TextView llEcology, TextView tvMyAssets, Toolbar toolbar, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, LinearLayout contentLayout, LinearLayout searchRow, SearchEditText etSearch, TextView tvSort, ImageView ivFilter, FrameLayout listContainer, RecyclerView contentList, EmptyLayout stateView, LinearLayout viewMoreLayout, TextView tvViewMore) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.entryRow = entryRow;
    this.llStaking = llStaking;
    this.llDefi = llDefi;
    this.llEcology = llEcology;
    this.tvMyAssets = tvMyAssets;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.contentLayout = contentLayout;
    this.searchRow = searchRow;
    this.etSearch = etSearch;
    this.tvSort = tvSort;
    this.ivFilter = ivFilter;
    this.listContainer = listContainer;
    this.contentList = contentList;
    this.stateView = stateView;
    this.viewMoreLayout = viewMoreLayout;
    this.tvViewMore = tvViewMore;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The result is not attached, and the root's layout_ attributes have no
   * parent to build layout params from.
   */
  public static ActivityAscendexEarnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException.
   */
  public static ActivityAscendexEarnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: inflate(..., true) would return the parent rather than the new
    // root, and bind would then search the wrong tree. Passing the parent still lets the inflater
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_ascendex_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityAscendexEarnBinding bind(View rootView) {
    // id is set before each lookup so that after a break it still holds the id that was not found.
    int id;
    // Any break skips the return at the end of the block and falls through to the exception. The
    // return is reached only when no lookup broke out.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.entry_row;
      LinearLayout entryRow = ViewBindings.findChildViewById(rootView, id);
      if (entryRow == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing. For example, if
      // both ll_staking and tv_title are absent, the message names ll_staking because it is
      // checked first.
      id = R.id.ll_staking;
      TextView llStaking = ViewBindings.findChildViewById(rootView, id);
      if (llStaking == null) {
        break missingId;
      }

      id = R.id.ll_defi;
      TextView llDefi = ViewBindings.findChildViewById(rootView, id);
      if (llDefi == null) {
        break missingId;
      }

      id = R.id.ll_ecology;
      TextView llEcology = ViewBindings.findChildViewById(rootView, id);
      if (llEcology == null) {
        break missingId;
      }

      id = R.id.tv_my_assets;
      TextView tvMyAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAssets == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.search_row;
      LinearLayout searchRow = ViewBindings.findChildViewById(rootView, id);
      if (searchRow == null) {
        break missingId;
      }

      id = R.id.et_search;
      SearchEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.state_view;
      EmptyLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.view_more_layout;
      LinearLayout viewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLayout == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a CoordinatorLayout, and
      // it runs only after all child lookups have succeeded.
      return new ActivityAscendexEarnBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, headerLayout, entryRow, llStaking, llDefi, llEcology, tvMyAssets, toolbar, titleBar, ivBack, tvTitle, contentLayout, searchRow, etSearch, tvSort, ivFilter, listContainer, contentList, stateView, viewMoreLayout, tvViewMore);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
