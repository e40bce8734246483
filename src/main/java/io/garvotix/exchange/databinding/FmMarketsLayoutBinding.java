/*
 * Binds the ConstraintLayout root of fm_markets_layout to six children: an empty-state view, an
 * image, a list, two text views and a LinearLayout. bind resolves them in a fixed order and throws
 * a NullPointerException naming the first ID not found. All six must be present before a binding
 * is built. The references are final, so each instance stays tied to the tree it was bound from.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fm_markets_layout that BasePopMarketsFragment reaches.
 */
public final class FmMarketsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCryptos;

  @NonNull
  public final TextView tvViewFullMarket;

  @NonNull
  public final LinearLayout viewSort;

  /**
   * Parameter order must match the order in which bind passes its lookups. Swapping two arguments
   * of the same type, such as tvCryptos and tvViewFullMarket, would still compile but bind the
   * wrong views.
   */
  public FmMarketsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull ImageView ivSort,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCryptos,
      @NonNull TextView tvViewFullMarket, @NonNull LinearLayout viewSort) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivSort = ivSort;
    this.recyclerView = recyclerView;
    this.tvCryptos = tvCryptos;
    this.tvViewFullMarket = tvViewFullMarket;
    this.viewSort = viewSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmMarketsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The lookup order sets which ID is reported. With tv_cryptos and view_sort both absent, the
    // message names tv_cryptos, since it is checked fourth and view_sort sixth.
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cryptos;
      TextView tvCryptos = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptos == null) {
        break missingId;
      }

      id = R.id.tv_view_full_market;
      TextView tvViewFullMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvViewFullMarket == null) {
        break missingId;
      }

      id = R.id.view_sort;
      // view_sort must resolve to a LinearLayout, while the root's own type is enforced only by
      // the cast below.
      LinearLayout viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FmMarketsLayoutBinding((ConstraintLayout) rootView, emptyLayout, ivSort,
          recyclerView, tvCryptos, tvViewFullMarket, viewSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
