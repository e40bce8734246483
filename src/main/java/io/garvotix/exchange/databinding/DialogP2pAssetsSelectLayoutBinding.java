/*
 * Inflates the dialog_p2p_assets_select_layout tree and exposes its search field, clear icon,
 * EmptyLayout, cancel button and RecyclerView as typed fields. The two-argument inflate inflates
 * the layout and checks seven child IDs in order, building the binding only when all are present
 * and otherwise throwing a NullPointerException naming the first missing ID. The three-argument
 * inflate delegates to it and attaches the root to the parent only after the binding exists.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.EmptyLayout;

public final class DialogP2pAssetsSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText searchEdit;

  /**
   * The search field is the second argument, ahead of the EmptyLayout, whereas the fields declare
   * it last; direct callers must follow the argument order.
   */
  public DialogP2pAssetsSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText searchEdit, @NonNull EmptyLayout emptyLayout,
      @NonNull ImageView clearIcon, @NonNull MaterialButton cancelButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.emptyLayout = emptyLayout;
    this.clearIcon = clearIcon;
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogP2pAssetsSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.dialog_p2p_assets_select_layout, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw with id set to
    // the failed lookup.
    missingId: {
      id = R.id.edit_search;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The two FrameLayout containers layout_bottom and layout_input are required although the
      // binding keeps no field for them.
      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_input;
      FrameLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after all seven lookups pass; the cast requires a LinearLayout root.
      return new DialogP2pAssetsSelectLayoutBinding((LinearLayout) rootView, searchEdit, emptyLayout, clearIcon, cancelButton, recyclerView);
    }
    // If edit_search through iv_clear exist but layout_bottom does not, id is R.id.layout_bottom
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pAssetsSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    DialogP2pAssetsSelectLayoutBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Attaching after binding means a missing view never leaves the root in parent.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
