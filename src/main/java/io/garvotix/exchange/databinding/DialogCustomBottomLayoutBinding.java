/*
 * Binds the dialog_custom_bottom_layout tree, exposing the root LinearLayout and the TextView with
 * ID message_text as content. inflate inflates without a parent and delegates to bind, which looks
 * up message_text and then root_view2 and throws a NullPointerException naming the first one
 * absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class DialogCustomBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  public DialogCustomBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout rootView2) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params for the root are left to whoever attaches it.
    return bind(inflater.inflate(R.layout.dialog_custom_bottom_layout, null, false));
  }

  @NonNull
  public static DialogCustomBottomLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.message_text;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // root_view2 is a child found by ID, separate from the root passed to bind; the layout must
      // contain it or bind throws.
      id = R.id.root_view2;
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogCustomBottomLayoutBinding((LinearLayout) rootView, content, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
