/*
 * Keeps direct references to four child views of the fm_discover_layout resource and to its
 * LinearLayout root, so callers reach them without repeated lookups. inflate builds the view tree
 * and passes its root to bind. bind resolves each child by id and either returns a filled binding
 * or throws naming the first id it could not find. The fields are final and set once, so a binding
 * stays tied to the tree it was built from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Views of fm_discover_layout that FragmentDiscover reaches.
 */
public final class FmDiscoverLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DrawableIndicator ind;

  @NonNull
  public final MaterialButton mbtGetAnswer;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final ViewPager2 viewPage2;

  public FmDiscoverLayoutBinding(@NonNull LinearLayout rootView, @NonNull DrawableIndicator ind,
      @NonNull MaterialButton mbtGetAnswer, @NonNull TextView tvViewAll,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.ind = ind;
    this.mbtGetAnswer = mbtGetAnswer;
    this.tvViewAll = tvViewAll;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets the root take layout params
    // suited to that parent, while it stays detached until the addView below.
    View root = inflater.inflate(R.layout.fm_discover_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDiscoverLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A null lookup breaks out of this labeled block to the error code after it; only a run that
    // finds all four views reaches the return inside.
    missingId: {
      id = R.id.ind;
      DrawableIndicator ind = ViewBindings.findChildViewById(rootView, id);
      if (ind == null) {
        break missingId;
      }

      id = R.id.mbt_get_answer;
      MaterialButton mbtGetAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mbtGetAnswer == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.view_page2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmDiscoverLayoutBinding((LinearLayout) rootView, ind, mbtGetAnswer, tvViewAll,
          viewPage2);
    }
    // getResourceName turns the numeric id into a package:id/name string, so a failure at the
    // first lookup gives a message ending in id/ind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
