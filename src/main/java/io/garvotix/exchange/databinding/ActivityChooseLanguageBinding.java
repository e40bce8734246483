/*
 * Binds a RecyclerView and a Toolbar under a CoordinatorLayout root. The class offers only bind,
 * with no inflate method, so callers must inflate activity_choose_language themselves and pass its
 * root in. bind resolves rcv_language and then toolbar, and throws naming the first one missing.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_choose_language that ChooseLanguageActivity reaches.
 */
public final class ActivityChooseLanguageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final Toolbar toolbar;

  public ActivityChooseLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rcvLanguage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rcvLanguage = rcvLanguage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Checked first, so when both views are absent, rcv_language is the id named.
      id = R.id.rcv_language;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityChooseLanguageBinding((CoordinatorLayout) rootView, rcvLanguage, toolbar);
    }
    // Converts the failing int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
