/*
 * Exposes the views of activity_opportunity_assets_filter: an apply button, a RadioGroup of filter
 * options, two plain Views, a RecyclerView, a SwitchCompat, a reset text and an XHighToolBar under
 * a LinearLayout root. Its only inflate overload inflates without a parent and never attaches, so
 * the caller must place getRoot() in a container or window itself. bind checks the eight children
 * in order and either builds the holder or throws a NullPointerException carrying the first
 * missing id's name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.x_widget.XHighToolBar;

/**
 * Views of activity_opportunity_assets_filter that OpportunityAssetsFilterActivity reaches.
 */
public final class ActivityOpportunityAssetsFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  /**
   * Assigned from a generic lookup, so the view carrying flow_filter_options must be a RadioGroup
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroup flowFilterOptions;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, and only the base
   * View API is reachable through the field. viewShowEaringAssets is typed the same way.
   */
  @NonNull
  public final View lineShowEaringAssets;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchEarning;

  @NonNull
  public final TextView tvResetFilters;

  @NonNull
  public final View viewShowEaringAssets;

  @NonNull
  public final XHighToolBar xToolbar;

  /**
   * Fields take the arguments as given; only bind guarantees they are non-null.
   */
  public ActivityOpportunityAssetsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull RadioGroup flowFilterOptions,
      @NonNull View lineShowEaringAssets, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat switchEarning, @NonNull TextView tvResetFilters,
      @NonNull View viewShowEaringAssets, @NonNull XHighToolBar xToolbar) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.flowFilterOptions = flowFilterOptions;
    this.lineShowEaringAssets = lineShowEaringAssets;
    this.recyclerView = recyclerView;
    this.switchEarning = switchEarning;
    this.tvResetFilters = tvResetFilters;
    this.viewShowEaringAssets = viewShowEaringAssets;
    this.xToolbar = xToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpportunityAssetsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are ignored, and the returned tree is
    // attached to nothing.
    return bind(inflater.inflate(R.layout.activity_opportunity_assets_filter, null, false));
  }

  @NonNull
  public static ActivityOpportunityAssetsFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each lookup sets id first, so a null result breaks out to the error path with that id in
    // hand.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.flow_filter_options;
      RadioGroup flowFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (flowFilterOptions == null) {
        break missingId;
      }

      id = R.id.line_show_earing_assets;
      View lineShowEaringAssets = ViewBindings.findChildViewById(rootView, id);
      if (lineShowEaringAssets == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_earning;
      SwitchCompat switchEarning = ViewBindings.findChildViewById(rootView, id);
      if (switchEarning == null) {
        break missingId;
      }

      id = R.id.tv_reset_filters;
      TextView tvResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvResetFilters == null) {
        break missingId;
      }

      id = R.id.view_show_earing_assets;
      View viewShowEaringAssets = ViewBindings.findChildViewById(rootView, id);
      if (viewShowEaringAssets == null) {
        break missingId;
      }

      id = R.id.x_toolbar;
      XHighToolBar xToolbar = ViewBindings.findChildViewById(rootView, id);
      if (xToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityOpportunityAssetsFilterBinding((LinearLayout) rootView, btnApply,
          flowFilterOptions, lineShowEaringAssets, recyclerView, switchEarning, tvResetFilters,
          viewShowEaringAssets, xToolbar);
    }
    // Example: if switch_earning is absent, four lookups pass, id is R.id.switch_earning, and
    // tv_reset_filters and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
