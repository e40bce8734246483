/*
 * Gives typed access to the LinearLayout root of activity_select_earn_crypto and nine views under
 * it: a FrameLayout, two LinearLayouts with their ImageViews, an EditText and two further
 * TextViews. Only a parentless inflate and bind exist, so the caller attaches getRoot() itself.
 * bind resolves the nine ids in declaration order and stops at the first missing one, throwing a
 * NullPointerException that names it, so no instance is built with a gap.
 */
package io.garvotix.exchange.databinding;

import android.widget.EditText;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_select_earn_crypto that CryptoActivityClickListener reaches.
 */
public final class ActivitySelectEarnCryptoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchMenu;

  @NonNull
  public final ImageView ivStartSearch;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvSearchType;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found in the layout.
   */
  public ActivitySelectEarnCryptoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmContent, @NonNull ImageView ivBack, @NonNull ImageView ivSearchMenu,
      @NonNull ImageView ivStartSearch, @NonNull LinearLayout searchBar, @NonNull EditText searchInput,
      @NonNull TextView sortText, @NonNull LinearLayout titleBar, @NonNull TextView tvSearchType) {
    this.rootView = rootView;
    this.fmContent = fmContent;
    this.ivBack = ivBack;
    this.ivSearchMenu = ivSearchMenu;
    this.ivStartSearch = ivStartSearch;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.sortText = sortText;
    this.titleBar = titleBar;
    this.tvSearchType = tvSearchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectEarnCryptoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and no attach, so the root's layout_ attributes produce no
    // LayoutParams until it is added to a parent. No overload here takes a parent.
    return bind(inflater.inflate(R.layout.activity_select_earn_crypto, null, false));
  }

  @NonNull
  public static ActivitySelectEarnCryptoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The labelled block exists only for the break statements. Every lookup that succeeds falls
    // through to the return, so reaching the throw means one lookup returned null and id still
    // holds that view's id.
    missingId: {
      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_menu;
      ImageView ivSearchMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMenu == null) {
        break missingId;
      }

      id = R.id.iv_start_search;
      ImageView ivStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSearch == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The local is typed EditText, so a view with this id of another type fails the assignment
      // with ClassCastException rather than the missing-view error.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySelectEarnCryptoBinding((LinearLayout) rootView, fmContent, ivBack,
          ivSearchMenu, ivStartSearch, searchBar, searchInput, sortText, titleBar, tvSearchType);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/sort_text when sort_text is the view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
