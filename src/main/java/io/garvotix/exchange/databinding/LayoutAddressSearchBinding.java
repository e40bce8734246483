/*
 * Binds one EditText inside a LinearLayout root. Instances come only from bind, which throws
 * naming search_text if that view is absent, and the private constructor keeps every field
 * non-null.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * The saved addresses of one coin on one chain, to pick one for a withdrawal.
 */
public final class LayoutAddressSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The only bound child. If the view under search_text is not an EditText, bind's assignment
   * throws ClassCastException.
   */
  public final EditText searchText;

  private LayoutAddressSearchBinding(LinearLayout rootView, EditText searchText) {
    this.rootView = rootView;
    this.searchText = searchText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root's layout_ attributes.
   */
  public static LayoutAddressSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, or addView throws NullPointerException.
   */
  public static LayoutAddressSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static LayoutAddressSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root cast runs after the lookup succeeds. A root of another class throws
      // ClassCastException instead of the missing-view exception.
      return new LayoutAddressSearchBinding((LinearLayout) rootView, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
