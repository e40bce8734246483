package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.x_widget.XToolBar;

/**
 * Root layout plus a custom xToolbar. Neither argument is checked for null, and getRoot hands back
 * the root unchanged.
 */
public final class ActivityBscChooseCashBalanceBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final XToolBar xToolbar;

  public ActivityBscChooseCashBalanceBinding(LinearLayoutCompat rootLayout,
      XToolBar xToolbar) {
    this.rootLayout = rootLayout;
    this.xToolbar = xToolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActivityBscChooseCashBalanceBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      XToolBar xToolbar = ViewBindings.findChildViewById(rootView, id);
      if (xToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ActivityBscChooseCashBalanceBinding((LinearLayoutCompat) rootView, xToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
