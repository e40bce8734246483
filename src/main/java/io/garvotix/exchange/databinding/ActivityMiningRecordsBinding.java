/*
 * Binds activity_mining_records, a ConstraintLayout root with a Toolbar and a FrameLayout. inflate
 * builds the tree without a parent and hands it to bind, which requires toolbar and then
 * fm_content. A missing child ends the labelled block and produces a NullPointerException naming
 * it. Otherwise the binding keeps the root and both children.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ActivityMiningRecordsBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public final FrameLayout fmContent;

  public ActivityMiningRecordsBinding(ConstraintLayout rootLayout,
      Toolbar toolbar, FrameLayout fmContent) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.fmContent = fmContent;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActivityMiningRecordsBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the root are not applied until it is attached.
    return bind(inflater.inflate(R.layout.activity_mining_records, null, false));
  }

  public static ActivityMiningRecordsBinding bind(View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityMiningRecordsBinding((ConstraintLayout) rootView, toolbar, fmContent);
    }
    // id here is toolbar or fm_content, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
