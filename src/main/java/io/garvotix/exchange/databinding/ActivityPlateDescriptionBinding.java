package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * toolBar is a ToolBarBinding rather than a View, so its views are reached through that binding.
 */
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
}
