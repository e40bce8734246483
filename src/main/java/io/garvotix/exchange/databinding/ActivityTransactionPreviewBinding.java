/*
 * Binds activity_transaction_preview, a LinearLayout root and its XToolBar child. inflate inflates
 * with no parent and passes the tree to bind. bind requires the toolbar ID and throws a
 * NullPointerException naming it when it is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.x_widget.XToolBar;

public final class ActivityTransactionPreviewBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final XToolBar toolbar;

  public ActivityTransactionPreviewBinding(LinearLayout rootLayout,
      XToolBar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActivityTransactionPreviewBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_transaction_preview, null, false));
  }

  public static ActivityTransactionPreviewBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // With a single required child, the block either returns below or breaks with id equal to
      // toolbar.
      XToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass, and anything else fails this cast.
      return new ActivityTransactionPreviewBinding((LinearLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
