/*
 * Holds typed references to the views of the fragment_dashboard_your_asset_list layout under a
 * LinearLayout root: an image button, two images, a RecyclerView, three text views and three plain
 * Views. Only bind is provided, so the layout must already be inflated by the caller. bind
 * performs ten id lookups in a fixed order and either returns a binding with all ten children set
 * or throws naming the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_dashboard_your_asset_list that FragmentDashboardYourAssetList reaches.
 */
public final class FragmentDashboardYourAssetListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibExposureExplain;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView recyclerviewBalance;

  @NonNull
  public final TextView tvBalanceExpand;

  @NonNull
  public final TextView tvBalanceSort;

  @NonNull
  public final TextView tvExplained;

  /**
   * Typed only as View, so the layout may put any view class under view_balance_sort; callers can
   * use only the View API without casting.
   */
  @NonNull
  public final View viewBalanceSort;

  @NonNull
  public final View viewExplain;

  @NonNull
  public final View viewLine;

  /**
   * The eleven arguments include three plain Views and three TextViews, so a swap within either
   * group compiles; positional order is the only thing tying each view to its field.
   */
  public FragmentDashboardYourAssetListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibExposureExplain, @NonNull ImageView ivAbout,
      @NonNull ImageView ivExpand, @NonNull RecyclerView recyclerviewBalance,
      @NonNull TextView tvBalanceExpand, @NonNull TextView tvBalanceSort,
      @NonNull TextView tvExplained, @NonNull View viewBalanceSort, @NonNull View viewExplain,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ibExposureExplain = ibExposureExplain;
    this.ivAbout = ivAbout;
    this.ivExpand = ivExpand;
    this.recyclerviewBalance = recyclerviewBalance;
    this.tvBalanceExpand = tvBalanceExpand;
    this.tvBalanceSort = tvBalanceSort;
    this.tvExplained = tvExplained;
    this.viewBalanceSort = viewBalanceSort;
    this.viewExplain = viewExplain;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardYourAssetListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // ib_exposure_explain is searched first, so when it is absent, the error names it regardless
      // of which later ids are missing.
      id = R.id.ib_exposure_explain;
      ImageButton ibExposureExplain = ViewBindings.findChildViewById(rootView, id);
      if (ibExposureExplain == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.recyclerview_balance;
      // The RecyclerView is bound as it is found; an adapter or layout manager has to be set on it
      // by the caller.
      RecyclerView recyclerviewBalance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_expand;
      TextView tvBalanceExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceExpand == null) {
        break missingId;
      }

      id = R.id.tv_balance_sort;
      TextView tvBalanceSort = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceSort == null) {
        break missingId;
      }

      id = R.id.tv_explained;
      TextView tvExplained = ViewBindings.findChildViewById(rootView, id);
      if (tvExplained == null) {
        break missingId;
      }

      id = R.id.view_balance_sort;
      // Because the target type is View, this lookup can fail only when the id is absent, never
      // through a class mismatch.
      View viewBalanceSort = ViewBindings.findChildViewById(rootView, id);
      if (viewBalanceSort == null) {
        break missingId;
      }

      id = R.id.view_explain;
      View viewExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewExplain == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        // view_line is the tenth and last lookup; reaching the return means every required child
        // was found.
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDashboardYourAssetListBinding((LinearLayout) rootView, ibExposureExplain,
          ivAbout, ivExpand, recyclerviewBalance, tvBalanceExpand, tvBalanceSort, tvExplained,
          viewBalanceSort, viewExplain, viewLine);
    }
    // With the first six lookups succeeding and tv_explained absent, id holds tv_explained here
    // and the message ends in id/tv_explained.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
