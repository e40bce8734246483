/*
 * Binds a LinearLayoutCompat root and its XToolBar child from activity_account_fund. inflate
 * creates the tree without a parent and passes it to bind. bind requires the view with ID toolbar
 * and throws a NullPointerException naming it when it is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.x_widget.XToolBar;

public final class ActivityAccountFundBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final XToolBar toolbar;

  public ActivityAccountFundBinding(LinearLayoutCompat rootLayout,
      XToolBar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActivityAccountFundBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_account_fund, null, false));
  }

  public static ActivityAccountFundBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Only one child is checked, so the block either returns below or breaks with id still set
      // to toolbar.
      id = R.id.toolbar;
      XToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat raises ClassCastException here rather than the
      // missing-view error.
      return new ActivityAccountFundBinding((LinearLayoutCompat) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
