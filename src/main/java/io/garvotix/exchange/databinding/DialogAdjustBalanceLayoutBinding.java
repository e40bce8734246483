/*
 * Binds three children of a ConstraintLayout root: two texts and a ViewPager2. There is no inflate
 * method here, so the caller inflates the layout and passes its root to bind. bind either returns
 * a binding holding all three references or throws, naming the first id not found.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;

/**
 * Views of dialog_adjust_balance_layout that b_2 reaches.
 */
public final class DialogAdjustBalanceLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCkAdd;

  @NonNull
  public final TextView tvCkRemove;

  /**
   * Only the reference is held; adapter and page setup happen outside this class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public DialogAdjustBalanceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCkAdd, @NonNull TextView tvCkRemove, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvCkAdd = tvCkAdd;
    this.tvCkRemove = tvCkRemove;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast to use its layout methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustBalanceLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tv_ck_add;
      TextView tvCkAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCkAdd == null) {
        break missingId;
      }

      id = R.id.tv_ck_remove;
      TextView tvCkRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvCkRemove == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view must be a ViewPager2 or subclass; another class under view_pager throws
      // ClassCastException here.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogAdjustBalanceLayoutBinding((ConstraintLayout) rootView, tvCkAdd, tvCkRemove,
          viewPager);
    }
    // Only reached when one of the three lookups returned null; its id becomes a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
