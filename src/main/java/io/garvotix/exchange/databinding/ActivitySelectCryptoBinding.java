/*
 * Binds activity_select_crypto: a LinearLayoutCompat root with an AppCompatEditText, a
 * FrameLayout, three ImageViews and a RelativeLayout. inflate inflates without a parent and looks
 * up six children in turn, assigning _id just before each so the error names the failing one.
 * Several fields have names that differ from their XML IDs, for example searchEditText from
 * ed_search and fragmentContainer from fm_content. When all six are found, the root is cast to
 * LinearLayoutCompat and returned with them. There is no bind method for a view inflated
 * elsewhere.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ActivitySelectCryptoBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final AppCompatEditText searchEditText;

  public final FrameLayout fragmentContainer;

  public final ImageView backButton;

  public final ImageView ivClear;

  public final ImageView ivFilterMenu;

  public final RelativeLayout layoutListTitle;

  public ActivitySelectCryptoBinding(LinearLayoutCompat rootLayout,
      AppCompatEditText searchEditText, FrameLayout fragmentContainer,
      ImageView backButton, ImageView ivClear,
      ImageView ivFilterMenu, RelativeLayout layoutListTitle) {
    this.rootLayout = rootLayout;
    this.searchEditText = searchEditText;
    this.fragmentContainer = fragmentContainer;
    this.backButton = backButton;
    this.ivClear = ivClear;
    this.ivFilterMenu = ivFilterMenu;
    this.layoutListTitle = layoutListTitle;
  }

  public static ActivitySelectCryptoBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes unapplied.
    View _view = inflater.inflate(R.layout.activity_select_crypto, null, false);
    int _id;
    // Leaves the block with _id set to the first required child that is missing.
    missingId: {
      _id = R.id.ed_search;
      // The lookup repeats the constant just assigned to _id. Changing one without the other would
      // make the message name the wrong view.
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(_view, R.id.ed_search);
      if (searchEditText == null) {
        break missingId;
      }

      _id = R.id.fm_content;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(_view, R.id.fm_content);
      if (fragmentContainer == null) {
        break missingId;
      }

      _id = R.id.iv_back;
      // backButton is taken from the ID iv_back.
      ImageView backButton = ViewBindings.findChildViewById(_view, R.id.iv_back);
      if (backButton == null) {
        break missingId;
      }

      _id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(_view, R.id.iv_clear);
      if (ivClear == null) {
        break missingId;
      }

      // ivFilterMenu is bound from iv_filter_menu; renaming that ID in XML breaks this lookup.
      _id = R.id.iv_filter_menu;
      ImageView ivFilterMenu = ViewBindings.findChildViewById(_view, R.id.iv_filter_menu);
      if (ivFilterMenu == null) {
        break missingId;
      }

      _id = R.id.layout_list_title;
      RelativeLayout layoutListTitle = ViewBindings.findChildViewById(_view, R.id.layout_list_title);
      if (layoutListTitle == null) {
        break missingId;
      }

      return new ActivitySelectCryptoBinding((LinearLayoutCompat) _view, searchEditText, fragmentContainer, backButton, ivClear, ivFilterMenu, layoutListTitle);
    }
    // Only reached by a break, so _id is the ID of the first child that findChildViewById could
    // not find.
    String resourceName = _view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
