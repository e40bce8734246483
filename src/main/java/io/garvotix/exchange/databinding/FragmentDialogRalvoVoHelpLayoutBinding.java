/*
 * Binds a dialog layout whose LinearLayoutCompat root holds two MaterialButtons and a ViewPager2,
 * and exposes them as final fields. bind finds each child by id. If one is not found, it throws a
 * NullPointerException naming that id; otherwise it wraps the root and the three views in a new
 * instance.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_dialog_ralvo_vo_help_layout that HelpNavClickListener reaches.
 */
public final class FragmentDialogRalvoVoHelpLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton mbtNext;

  @NonNull
  public final MaterialButton mbtSkip;

  /**
   * Only the pager widget itself is held here. No adapter is attached in this class, so its pages
   * come from whatever the owner sets.
   */
  @NonNull
  public final ViewPager2 viewPage2;

  public FragmentDialogRalvoVoHelpLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton mbtNext, @NonNull MaterialButton mbtSkip,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.mbtNext = mbtNext;
    this.mbtSkip = mbtSkip;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order mbt_next, mbt_skip, view_page2. If both buttons exist but the pager
   * does not, id ends as the view_page2 id, and that name goes into the message.
   */
  @NonNull
  public static FragmentDialogRalvoVoHelpLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.mbt_next;
      MaterialButton mbtNext = ViewBindings.findChildViewById(rootView, id);
      if (mbtNext == null) {
        break missingId;
      }

      id = R.id.mbt_skip;
      MaterialButton mbtSkip = ViewBindings.findChildViewById(rootView, id);
      if (mbtSkip == null) {
        break missingId;
      }

      id = R.id.view_page2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new FragmentDialogRalvoVoHelpLayoutBinding((LinearLayoutCompat) rootView, mbtNext,
          mbtSkip, viewPage2);
    }
    // This line runs only on the break path, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
