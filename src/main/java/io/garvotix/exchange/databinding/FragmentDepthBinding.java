package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.kline.ui.widget.DepthMapView;

/**
 * Views of fragment_depth that DepthFragment reaches.
 */
public final class FragmentDepthBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DepthMapView depthView2;

  public FragmentDepthBinding(@NonNull RelativeLayout rootView, @NonNull DepthMapView depthView2) {
    this.rootView = rootView;
    this.depthView2 = depthView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.depth_view2;
      DepthMapView depthView2 = ViewBindings.findChildViewById(rootView, id);
      if (depthView2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentDepthBinding((RelativeLayout) rootView, depthView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
