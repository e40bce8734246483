/*
 * Keeps references to fourteen child views of fm_earn_product_layout and its LinearLayout root.
 * They include a search field, filter radio buttons, a RecyclerView, an empty-state view and
 * several labels and icons. inflate produces the view tree and passes its root to bind. bind
 * resolves each id in a fixed order, casts it to the field type, and returns a binding only once
 * all fourteen are found; otherwise it throws naming the first id that is absent. The binding
 * itself sets no adapter, listener or text.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

/**
 * Views of fm_earn_product_layout that OpportunityAssetsItemProvider reaches.
 */
public final class FmEarnProductLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this object, the view bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final SearchEditText etSearchOppotunity;

  @NonNull
  public final ImageView ivFilterOptions;

  @NonNull
  public final ImageView ivOpportunitiesExplain;

  @NonNull
  public final ImageView ivStartSearch;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutViewAllProduct;

  @NonNull
  public final RadioButton rbAssetsFilter;

  @NonNull
  public final RadioButton rbEstApyFilter;

  /**
   * Typed as RecyclerView, so the view at recycler_view must be that class or a subclass; this
   * binding attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFilterCount;

  @NonNull
  public final TextView tvOpportunitiesByAssetTitle;

  @NonNull
  public final TextView tvViewAllProduct;

  /**
   * Declared as plain View, so any view class at view_opportunities_by_asset passes the lookup;
   * only its absence can make bind fail here.
   */
  @NonNull
  public final View viewOpportunitiesByAsset;

  /**
   * Stores each reference as given with no checks; only bind guarantees every argument was found
   * under one root with the declared type.
   */
  public FmEarnProductLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull SearchEditText etSearchOppotunity,
      @NonNull ImageView ivFilterOptions, @NonNull ImageView ivOpportunitiesExplain,
      @NonNull ImageView ivStartSearch, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutViewAllProduct, @NonNull RadioButton rbAssetsFilter,
      @NonNull RadioButton rbEstApyFilter, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFilterCount, @NonNull TextView tvOpportunitiesByAssetTitle,
      @NonNull TextView tvViewAllProduct, @NonNull View viewOpportunitiesByAsset) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.etSearchOppotunity = etSearchOppotunity;
    this.ivFilterOptions = ivFilterOptions;
    this.ivOpportunitiesExplain = ivOpportunitiesExplain;
    this.ivStartSearch = ivStartSearch;
    this.layoutContent = layoutContent;
    this.layoutViewAllProduct = layoutViewAllProduct;
    this.rbAssetsFilter = rbAssetsFilter;
    this.rbEstApyFilter = rbEstApyFilter;
    this.recyclerView = recyclerView;
    this.tvFilterCount = tvFilterCount;
    this.tvOpportunitiesByAssetTitle = tvOpportunitiesByAssetTitle;
    this.tvViewAllProduct = tvViewAllProduct;
    this.viewOpportunitiesByAsset = viewOpportunitiesByAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmEarnProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root gets layout params from parent without being added twice;
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fm_earn_product_layout, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmEarnProductLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks to the error code after this block; the return inside runs only
    // when all fourteen views were found.
    missingId: {
      id = R.id.empty_layout;
      // The generic result is cast to EmptyLayout on assignment, so a view of another class at
      // this id throws ClassCastException instead of the missing-view error.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.et_search_oppotunity;
      SearchEditText etSearchOppotunity = ViewBindings.findChildViewById(rootView, id);
      if (etSearchOppotunity == null) {
        break missingId;
      }

      id = R.id.iv_filter_options;
      ImageView ivFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterOptions == null) {
        break missingId;
      }

      id = R.id.iv_opportunities_explain;
      ImageView ivOpportunitiesExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivOpportunitiesExplain == null) {
        break missingId;
      }

      id = R.id.iv_start_search;
      ImageView ivStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSearch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_view_all_product;
      LinearLayout layoutViewAllProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAllProduct == null) {
        break missingId;
      }

      id = R.id.rb_assets_filter;
      RadioButton rbAssetsFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbAssetsFilter == null) {
        break missingId;
      }

      id = R.id.rb_est_apy_filter;
      RadioButton rbEstApyFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbEstApyFilter == null) {
        break missingId;
      }

      // The search stops at the first match in the tree, so if recycler_view appears more than
      // once under the root, the first one found is bound.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_filter_count;
      TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCount == null) {
        break missingId;
      }

      id = R.id.tv_opportunities_by_asset_title;
      TextView tvOpportunitiesByAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunitiesByAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all_product;
      TextView tvViewAllProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllProduct == null) {
        break missingId;
      }

      id = R.id.view_opportunities_by_asset;
      View viewOpportunitiesByAsset = ViewBindings.findChildViewById(rootView, id);
      if (viewOpportunitiesByAsset == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmEarnProductLayoutBinding((LinearLayout) rootView, emptyLayout,
          etSearchOppotunity, ivFilterOptions, ivOpportunitiesExplain, ivStartSearch,
          layoutContent, layoutViewAllProduct, rbAssetsFilter, rbEstApyFilter, recyclerView,
          tvFilterCount, tvOpportunitiesByAssetTitle, tvViewAllProduct, viewOpportunitiesByAsset);
    }
    // id still holds the failed lookup; getResourceName gives package:id/name, for example ending
    // in id/empty_layout when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
