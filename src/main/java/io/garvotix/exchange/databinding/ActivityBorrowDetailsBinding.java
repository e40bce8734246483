/*
 * Holds the views of activity_borrow_details: a toolbar, a content frame, and three
 * MaterialButtons along with the action_layout container. inflate builds the tree from the layout
 * resource and passes the root to bind, which looks up the six views in a fixed order and stops at
 * the first one it does not find. The binding holds no list or state views, and it keeps no state
 * beyond these final references.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Borrow history: paged list of the user's margin loans with its loading, empty and error states.
 */
public final class ActivityBorrowDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final FrameLayout fmContent;

  public final LinearLayout actionLayout;

  /**
   * btnBorrow, btnRepay and btnTransfer are typed MaterialButton. If the layout declares a plain
   * Button for any of these ids, bind fails with a ClassCastException.
   */
  public final MaterialButton btnBorrow;

  public final MaterialButton btnRepay;

  public final MaterialButton btnTransfer;

  private ActivityBorrowDetailsBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout fmContent, LinearLayout actionLayout, MaterialButton btnBorrow, MaterialButton btnRepay, MaterialButton btnTransfer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fmContent = fmContent;
    this.actionLayout = actionLayout;
    this.btnBorrow = btnBorrow;
    this.btnRepay = btnRepay;
    this.btnTransfer = btnTransfer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBorrowDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  public static ActivityBorrowDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_borrow_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityBorrowDetailsBinding bind(View rootView) {
    int id;
    // The labeled block ends at the first missing view. For example, if action_layout is absent,
    // the three button lookups never run and the message names action_layout.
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

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // The buttons are searched from rootView, not from actionLayout. The binding therefore finds
      // them anywhere in the tree and does not check that they sit inside action_layout.
      id = R.id.btn_borrow;
      MaterialButton btnBorrow = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrow == null) {
        break missingId;
      }

      id = R.id.btn_repay;
      MaterialButton btnRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnRepay == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      MaterialButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // This cast throws a ClassCastException unless the inflated root is a LinearLayout.
      return new ActivityBorrowDetailsBinding((LinearLayout) rootView, toolbar, fmContent, actionLayout, btnBorrow, btnRepay, btnTransfer);
    }
    // id still holds the id of the failed lookup at this point, and getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
