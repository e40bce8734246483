/*
 * Binds a delete button, a check box, an empty-state container and a list in
 * fragment_favorite_edit_market_list. inflate produces the view tree, attaches it to the parent
 * only when asked, and calls bind. bind finds the four children by id. It returns a binding that
 * holds them with the root, or throws at the first one that is missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_favorite_edit_market_list that FavoriteEditedFragment reaches.
 */
public final class FragmentFavoriteEditMarketListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final CheckBox cbAll;

  /**
   * The type is checked only as a LinearLayout. bind requires nothing about its contents.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentFavoriteEditMarketListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull CheckBox cbAll, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cbAll = cbAll;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteEditMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater. Attaching happens
    // only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_favorite_edit_market_list, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteEditMarketListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cb_all;
      // If cb_all resolves to a view that is not a CheckBox, the typed assignment throws
      // ClassCastException rather than being reported as missing.
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This is the final check. Only when recycler_view is also found does bind build the
      // binding.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentFavoriteEditMarketListBinding((LinearLayout) rootView, btnDelete, cbAll,
          llEmpty, recyclerView);
    }
    // Reached only by a break. The id set before the failed check becomes the full resource name
    // quoted in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
