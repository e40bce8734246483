/*
 * Binds an inflated dialog_bottom_choose_city_layout tree whose root is a ConstraintLayout,
 * exposing an EditText, an EmptyLayout, an ImageView and a RecyclerView. Callers inflate the
 * layout and pass its root to bind. bind looks up the four children in order and returns them
 * bundled, or throws for the first one missing.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of dialog_bottom_choose_city_layout that InputTextWatcher reaches.
 */
public final class DialogBottomChooseCityLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edSearch;

  /**
   * A project widget type: the view with id empty_layout must be an EmptyLayout, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Stores the five references unchanged, without checks.
   */
  public DialogBottomChooseCityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edSearch, @NonNull EmptyLayout emptyLayout, @NonNull ImageView ivClose,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.emptyLayout = emptyLayout;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomChooseCityLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel case, R.id.recycleView, so renaming it in the
      // layout also means changing this line.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogBottomChooseCityLayoutBinding((ConstraintLayout) rootView, edSearch,
          emptyLayout, ivClose, recycleView);
    }
    // Reached only after a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
