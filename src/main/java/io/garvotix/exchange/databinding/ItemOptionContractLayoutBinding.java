/*
 * Wraps one inflated item_option_contract_layout tree and keeps typed, final references to its
 * root LinearLayout and four child views, so callers reach them without repeated id lookups.
 * inflate builds the tree from the layout resource and always hands it to bind. bind looks each
 * child up by id in a fixed order and calls the constructor only once all four are found. If any
 * is absent it throws a NullPointerException naming the first missing id instead of returning a
 * partial binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_option_contract_layout that OptionsContractsAdapter reaches.
 */
public final class ItemOptionContractLayoutBinding implements ViewBinding {
  /**
   * Always the very view passed to bind, so getRoot returns the top of the tree the child fields
   * were found in.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Arguments fill fields purely by position; ivBear and ivIcon share a type, so swapping them
   * would still compile but bind each field to the other image.
   */
  public ItemOptionContractLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBear,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llContent, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.ivBear = ivBear;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionContractLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params for the root without attaching it; attaching
    // is done separately below, so parent must be non-null whenever attachToParent is true, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.item_option_contract_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionContractLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // break missingId skips the return at the end of the block and lands on the throw below, so
      // the block is left normally only by returning a finished binding.
      id = R.id.iv_bear;
      ImageView ivBear = ViewBindings.findChildViewById(rootView, id);
      if (ivBear == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemOptionContractLayoutBinding((LinearLayout) rootView, ivBear, ivIcon,
          llContent, tvSymbol);
    }
    // Example: iv_bear is found but iv_icon is not, so id still holds R.id.iv_icon, and the
    // message ends with that id's resource name, shaped like package:id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
