/*
 * Binds activity_financia_record: a ConstraintLayout root holding a TabLayout, a Toolbar and a
 * ViewPager2. inflate inflates with no parent, then looks up tab_layout, tool_bar and view_pager
 * in turn. It stops at the first one absent and throws a NullPointerException with its resource
 * name. With all three found, it casts the root and returns the binding, and there is no separate
 * bind method.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFinanciaRecordBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  public ActivityFinanciaRecordBinding(ConstraintLayout rootLayout,
      TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public static ActivityFinanciaRecordBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes are not applied.
    View _view = inflater.inflate(R.layout.activity_financia_record, null, false);
    int _id;
    // Leaves the block with _id set to the first required child that is missing.
    missingId: {
      _id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(_view, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      _id = R.id.tool_bar;
      // The toolbar field is read from the ID tool_bar, so the field name and the XML ID differ.
      Toolbar toolbar = ViewBindings.findChildViewById(_view, R.id.tool_bar);
      if (toolbar == null) {
        break missingId;
      }

      _id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(_view, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a wrong root type surfaces as ClassCastException
      // instead of the missing-view error.
      return new ActivityFinanciaRecordBinding((ConstraintLayout) _view, tabLayout, toolbar, viewPager);
    }
    String resourceName = _view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
