/*
 * Binds the item_dalno_za_history_list_detail layout, a root LinearLayout holding two TextViews
 * found by id. inflate builds the tree without attaching, optionally adds it to parent, and passes
 * it to bind. bind checks tv_amount and then tv_asset, and throws a NullPointerException naming
 * the first one absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_dalno_za_history_list_detail that DalnoZaHistoryAdapter reaches.
 */
public final class ItemDalnoZaHistoryListDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAsset;

  public ItemDalnoZaHistoryListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvAsset) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAsset = tvAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalnoZaHistoryListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is done by hand on the
    // next line so bind still receives the item's own root.
    View root = inflater.inflate(R.layout.item_dalno_za_history_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalnoZaHistoryListDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that came back null.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; the lookups
      // above do not check the root type.
      return new ItemDalnoZaHistoryListDetailBinding((LinearLayout) rootView, tvAmount, tvAsset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
