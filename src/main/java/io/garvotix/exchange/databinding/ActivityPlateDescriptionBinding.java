/*
 * Binds activity_plate_description: a RelativeLayout root, a nested ToolBarBinding and a TextView.
 * inflate creates the tree without a parent and passes it to bind. bind first finds the tool_bar
 * child as a plain View and wraps it with ToolBarBinding.bind, then finds text_view. If either
 * lookup finds nothing, bind throws a NullPointerException naming that ID.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ActivityPlateDescriptionBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final ToolBarBinding toolBar;

  public final TextView textView;

  public ActivityPlateDescriptionBinding(RelativeLayout rootLayout,
      ToolBarBinding toolBar, TextView textView) {
    this.rootLayout = rootLayout;
    this.toolBar = toolBar;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActivityPlateDescriptionBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes unapplied until a caller attaches it.
    return bind(inflater.inflate(R.layout.activity_plate_description, null, false));
  }

  public static ActivityPlateDescriptionBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tool_bar;
      // Found as a plain View because it is handed on to ToolBarBinding.bind rather than stored
      // directly.
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }
      // Exceptions raised inside ToolBarBinding.bind propagate as they are, not through the
      // missing-ID message below.
      ToolBarBinding toolBar = ToolBarBinding.bind(toolBarView);

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityPlateDescriptionBinding((RelativeLayout) rootView, toolBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
