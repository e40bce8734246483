/*
 * Binds a view tree whose root is a Toolbar holding an ib_toolbar_right ImageButton and the
 * tv_title_center and tv_title_right TextViews. bind finds those three children in order, throwing
 * a NullPointerException that names the first absent id. The root itself is stored twice, as
 * rootView and as toolbar.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ToolBarBinding implements ViewBinding {
  public final Toolbar rootView;

  public final TextView centerTitle;

  public final ImageButton rightButton;

  public final TextView rightTitle;

  /**
   * Refers to the same Toolbar instance as rootView.
   */
  public final Toolbar toolbar;

  /**
   * Parameters follow the order bind passes them, not the order of the field declarations.
   */
  public ToolBarBinding(Toolbar rootView, ImageButton rightButton,
      Toolbar toolbar, TextView centerTitle, TextView rightTitle) {
    this.rootView = rootView;
    this.rightButton = rightButton;
    this.toolbar = toolbar;
    this.centerTitle = centerTitle;
    this.rightTitle = rightTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ToolBarBinding bind(View rootView) {
    // A missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.ib_toolbar_right;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root itself serves as the toolbar, so no lookup is made for it. The cast runs after
      // the first lookup: a non-Toolbar root missing ib_toolbar_right gets a NullPointerException,
      // and otherwise gets a ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_title_center;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      return new ToolBarBinding((Toolbar) rootView, rightButton, toolbar, centerTitle, rightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
