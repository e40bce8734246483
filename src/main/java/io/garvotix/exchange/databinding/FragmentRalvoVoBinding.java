/*
 * Binds fragment_ralvo_vo, a LinearLayout that contains an included button group plus a
 * ConstraintLayout, a menu image, a RecyclerView and a refresh container. bind finds the included
 * group's root view and wraps it with ViewCpTraderButtonsBinding.bind, producing a child binding
 * that this one holds. The other four children are resolved directly. inflate creates the tree and
 * sends it through the same bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_ralvo_vo that RalvoVoFragment reaches.
 */
public final class FragmentRalvoVoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding, not a view. Its views are reached through it, and its root is the
   * view found under R.id.buttons.
   */
  @NonNull
  public final ViewCpTraderButtonsBinding buttons;

  @NonNull
  public final ConstraintLayout clTraderScroll;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  public FragmentRalvoVoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCpTraderButtonsBinding buttons, @NonNull ConstraintLayout clTraderScroll,
      @NonNull ImageView ivMenu, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.clTraderScroll = clTraderScroll;
    this.ivMenu = ivMenu;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRalvoVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ralvo_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if recycler_view is missing, buttons, cl_trader_scroll and iv_menu have already
   * been resolved and the message names recycler_view.
   */
  @NonNull
  public static FragmentRalvoVoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.buttons;
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so its work runs even if a later
      // id turns out to be missing.
      ViewCpTraderButtonsBinding buttons = ViewCpTraderButtonsBinding.bind(buttonsView);

      id = R.id.cl_trader_scroll;
      ConstraintLayout clTraderScroll = ViewBindings.findChildViewById(rootView, id);
      if (clTraderScroll == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentRalvoVoBinding((LinearLayout) rootView, buttons, clTraderScroll, ivMenu,
          recyclerView, smartRefresh);
    }
    // getResourceName turns the int id into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
