/*
 * Wraps an already inflated view whose LinearLayout root holds an empty_img ImageView, an
 * empty_sub_title TextView and a tv_btn_reload RoundCornerTextView. bind is the only way in: it
 * checks the three ids in that order and throws a NullPointerException naming the first missing
 * one.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.textview.RoundCornerTextView;

public final class StubEmptyLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView emptySubTitle;

  public final RoundCornerTextView reloadButton;

  public StubEmptyLayoutBinding(LinearLayout rootView, TextView emptySubTitle,
      RoundCornerTextView reloadButton) {
    this.rootView = rootView;
    this.emptySubTitle = emptySubTitle;
    this.reloadButton = reloadButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StubEmptyLayoutBinding bind(View rootView) {
    // A missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      // empty_img must be present, but it is only checked and kept in no field.
      id = R.id.empty_img;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.empty_sub_title;
      TextView emptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn_reload;
      RoundCornerTextView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to pass.
      return new StubEmptyLayoutBinding((LinearLayout) rootView, emptySubTitle, reloadButton);
    }
    // A tree without tv_btn_reload passes the first two checks and arrives here with id equal to
    // R.id.tv_btn_reload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
