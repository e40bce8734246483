/*
 * Holds typed references to the air-drop screen's views. These are a collapsing app bar with a
 * header of counters and a title bar, then a content area with a history title, a list container
 * holding a RecyclerView and a state layout, and finally a buy button. inflate creates the layout
 * and hands its root to bind. bind resolves twenty views by id in a fixed order and either builds
 * an instance with every field set or throws, naming the first id it could not find. Instances
 * hold only these references and no other state.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.home.ui.card.widget.AirDropStateLayout;

/**
 * Views of activity_air_drop.
 */
public final class ActivityAirDropBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class before constructing the
   * instance.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout headerView;

  public final TextView tvFold;

  public final TextView tvMultipleCard;

  public final TextView tvMultipleCount;

  public final TextView tvTimeOnly;

  public final TextView tvNumUserLeft;

  public final Toolbar toolbar;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvAction;

  public final LinearLayout contentLayout;

  public final TextView tvHistoryTitle;

  public final FrameLayout listContainer;

  public final RecyclerView recyclerView;

  public final AirDropStateLayout stateLayout;

  public final Space spacer;

  public final MaterialButton btnBuy;

  /**
   * Eight of these parameters are TextViews. A change to the order here must be mirrored in the
   * call at the end of bind, because a mismatch compiles and silently swaps fields.
   */
  private ActivityAirDropBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, LinearLayout headerView, TextView tvFold, TextView tvMultipleCard, TextView tvMultipleCount, TextView tvTimeOnly, TextView tvNumUserLeft, Toolbar toolbar, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, TextView tvAction, LinearLayout contentLayout, TextView tvHistoryTitle, FrameLayout listContainer, RecyclerView recyclerView, AirDropStateLayout stateLayout, Space spacer, MaterialButton btnBuy) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerView = headerView;
    this.tvFold = tvFold;
    this.tvMultipleCard = tvMultipleCard;
    this.tvMultipleCount = tvMultipleCount;
    this.tvTimeOnly = tvTimeOnly;
    this.tvNumUserLeft = tvNumUserLeft;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvAction = tvAction;
    this.contentLayout = contentLayout;
    this.tvHistoryTitle = tvHistoryTitle;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.spacer = spacer;
    this.btnBuy = btnBuy;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root has no container-derived layout
   * parameters until the caller adds it somewhere.
   */
  public static ActivityAirDropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAirDropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; if it were true, inflate
    // would return the parent and bind would search the wrong tree. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_air_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityAirDropBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup fails and the code breaks out of this
    // block, id names the view that was missing.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches only below the given root, so a matching id elsewhere in the
      // window is never picked up.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_multiple_card;
      TextView tvMultipleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleCard == null) {
        break missingId;
      }

      id = R.id.tv_multiple_count;
      TextView tvMultipleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleCount == null) {
        break missingId;
      }

      id = R.id.tv_time_only;
      TextView tvTimeOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOnly == null) {
        break missingId;
      }

      id = R.id.tv_num_user_left;
      TextView tvNumUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNumUserLeft == null) {
        break missingId;
      }

      // R.id.toolbar is one id value shared by every layout that uses it; only the toolbar inside
      // this root can match here.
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

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment, so if state_layout were a different widget class the cast throws
      // ClassCastException here instead of reaching the missing-id path.
      AirDropStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      // The spacer is declared as a Space, so the view under this id must be that class or the
      // assignment's cast fails.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      // Runs only after all twenty lookups return non-null, so no field of the new instance can be
      // null; the root cast to CoordinatorLayout comes last.
      return new ActivityAirDropBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, headerView, tvFold, tvMultipleCard, tvMultipleCount, tvTimeOnly, tvNumUserLeft, toolbar, titleBar, ivBack, tvTitle, tvAction, contentLayout, tvHistoryTitle, listContainer, recyclerView, stateLayout, spacer, btnBuy);
    }
    // Example: if btn_buy is missing, nineteen lookups succeed, the block breaks with id equal to
    // R.id.btn_buy, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
