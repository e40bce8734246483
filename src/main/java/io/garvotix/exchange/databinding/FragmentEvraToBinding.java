/*
 * Binds eleven child views of fragment_evra_to, whose root must be a LinearLayout. The constructor
 * is private, so a binding can only come from inflate or bind. The one-argument inflate delegates
 * with no parent and no attaching. The three-argument inflate inflates the layout, optionally
 * attaches it and then calls bind. bind looks up each id in a fixed order and throws at the first
 * one that is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_evra_to.
 */
public final class FragmentEvraToBinding implements ViewBinding {
  /**
   * This field is private, unlike the child view fields, so callers reach the root only through
   * getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout pendingRow;

  public final TextView tvPendingTitle;

  public final TextView tvPendingRelease;

  public final TextView tvOutputOption;

  public final LinearLayout actions;

  public final MaterialButton btnUnlock;

  public final MaterialButton btnLock;

  public final MaterialButton btnRelease;

  public final LinearLayout historyRow;

  public final TabLayout tabLayout;

  public final TextView tvHistory;

  /**
   * The constructor is private, so every instance has passed all eleven checks in bind before it
   * exists.
   */
  private FragmentEvraToBinding(LinearLayout rootView, LinearLayout pendingRow, TextView tvPendingTitle, TextView tvPendingRelease, TextView tvOutputOption, LinearLayout actions, MaterialButton btnUnlock, MaterialButton btnLock, MaterialButton btnRelease, LinearLayout historyRow, TabLayout tabLayout, TextView tvHistory) {
    this.rootView = rootView;
    this.pendingRow = pendingRow;
    this.tvPendingTitle = tvPendingTitle;
    this.tvPendingRelease = tvPendingRelease;
    this.tvOutputOption = tvOutputOption;
    this.actions = actions;
    this.btnUnlock = btnUnlock;
    this.btnLock = btnLock;
    this.btnRelease = btnRelease;
    this.historyRow = historyRow;
    this.tabLayout = tabLayout;
    this.tvHistory = tvHistory;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the root that bind cast and stored, which is the same object on every call.
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params for the root from.
   * Because attachToParent is false, no parent is ever touched.
   */
  public static FragmentEvraToBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEvraToBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching to a single step that happens
    // only on request.
    View root = inflater.inflate(R.layout.fragment_evra_to, parent, false);
    if (attachToParent) {
      // The parent must be non-null here. A null parent is only valid together with attachToParent
      // false.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached.
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FragmentEvraToBinding bind(View rootView) {
    // Declared outside the labelled block so it stays in scope for the error path after the block.
    int id;
    // A break jumps past the return to the lines after this block.
    missingId: {
      id = R.id.pending_row;
      LinearLayout pendingRow = ViewBindings.findChildViewById(rootView, id);
      if (pendingRow == null) {
        break missingId;
      }

      id = R.id.tv_pending_title;
      TextView tvPendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTitle == null) {
        break missingId;
      }

      id = R.id.tv_pending_release;
      TextView tvPendingRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingRelease == null) {
        break missingId;
      }

      id = R.id.tv_output_option;
      TextView tvOutputOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputOption == null) {
        break missingId;
      }

      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // The three MaterialButton lookups run in unlock, lock, release order, and only that order
      // decides which one is reported when more than one is absent.
      id = R.id.btn_unlock;
      MaterialButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      MaterialButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_release;
      MaterialButton btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.history_row;
      LinearLayout historyRow = ViewBindings.findChildViewById(rootView, id);
      if (historyRow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all eleven children exist under the root.
      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new FragmentEvraToBinding((LinearLayout) rootView, pendingRow, tvPendingTitle, tvPendingRelease, tvOutputOption, actions, btnUnlock, btnLock, btnRelease, historyRow, tabLayout, tvHistory);
    }
    // Reached only by a break. getResourceName turns the saved id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
