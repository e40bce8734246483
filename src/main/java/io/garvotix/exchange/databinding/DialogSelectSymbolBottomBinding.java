/*
 * Wraps the dialog_select_symbol_bottom tree and exposes its title text, close image, search field
 * and RecyclerView as typed fields. Either inflate ends in bind. bind finds each view by id in the
 * written order and builds the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class DialogSelectSymbolBottomBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final ImageView ivClose;

  public final EditText etSearch;

  public final RecyclerView recyclerView;

  /**
   * Public and unchecked, so only instances built by bind are known to hold all four views
   * non-null.
   */
  public DialogSelectSymbolBottomBinding(LinearLayout rootView, TextView tvTitle, ImageView ivClose, EditText etSearch, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  public static DialogSelectSymbolBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSelectSymbolBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind must cast, not parent.
    // Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_symbol_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSelectSymbolBottomBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new DialogSelectSymbolBottomBinding((LinearLayout) rootView, tvTitle, ivClose, etSearch, recyclerView);
    }
    // Reached only by break, so id is the lookup that failed, and views found before it are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
