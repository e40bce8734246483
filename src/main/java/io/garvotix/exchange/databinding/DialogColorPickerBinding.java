/*
 * Binds the dialog_color_picker layout, exposing its root LinearLayout and the RecyclerView with
 * ID color_list. inflate inflates with no parent and passes the result to bind, which checks that
 * list_layout and color_list both exist before building the binding and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColor;

  public DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView rvColor) {
    this.rootView = rootView;
    this.rvColor = rvColor;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so whoever adds it to a
    // container must supply them.
    return bind(inflater.inflate(R.layout.dialog_color_picker, null, false));
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.color_list;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      // Reached only when list_layout and color_list were both found; the cast requires the layout
      // root to be a LinearLayout.
      return new DialogColorPickerBinding((LinearLayout) rootView, listLayout, rvColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
