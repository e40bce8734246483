/*
 * Gives typed access to six named views of an input row: a text field, an arrow icon, an inner
 * linear layout, two labels and a plain right-side view. bind resolves each one under the inflated
 * root in a fixed order. It builds the binding only when all six are found and otherwise throws.
 * The constructor does no checking of its own, so bind is the way to get a binding whose fields
 * are all non-null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of x_trade_input_layout, which XTradeInputLayout inflates into itself.
 */
public final class XTradeInputLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivArrow;

  /**
   * rootLayout is looked up by id below rootView, so it is a separate field from rootView rather
   * than another name for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as a plain View, so callers get only the generic View methods on it.
   */
  @NonNull
  public final View viewRightClick;

  public XTradeInputLayoutBinding(@NonNull View rootView, @NonNull EditText edContent,
      @NonNull ImageView ivArrow, @NonNull LinearLayout rootLayout, @NonNull TextView tvPriceType,
      @NonNull TextView tvTitle, @NonNull View viewRightClick) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.ivArrow = ivArrow;
    this.rootLayout = rootLayout;
    this.tvPriceType = tvPriceType;
    this.tvTitle = tvTitle;
    this.viewRightClick = viewRightClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The order of lookups decides which id the exception names. ed_content is checked first and
   * view_right_click last, so a layout lacking both reports ed_content.
   */
  @NonNull
  public static XTradeInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_right_click;
      View viewRightClick = ViewBindings.findChildViewById(rootView, id);
      if (viewRightClick == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new XTradeInputLayoutBinding(rootView, edContent, ivArrow, rootLayout, tvPriceType,
          tvTitle, viewRightClick);
    }
    // id still holds the failing lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
