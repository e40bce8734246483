/*
 * Holds direct references to the ten child views of an input row, each found once by id, so
 * callers read fields instead of searching the view tree on every use. The static bind method is
 * the entry point. It looks up each id under the given root in a fixed order and either returns a
 * binding with every field set or throws, naming the first id it could not find. The instance
 * keeps no other state: the fields are final and public, and getRoot hands back the same root that
 * was passed to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of view_x_input_edit_text_layout, which InputTextWatcher inflates into itself.
 */
public final class ViewXInputEditTextLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final TextInputLayout layoutInputEdit;

  @NonNull
  public final LinearLayoutCompat llActionButton;

  @NonNull
  public final LinearLayoutCompat llCountry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvActionText;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvHelp;

  public ViewXInputEditTextLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatEditText etInput, @NonNull ImageView ivClear, @NonNull ImageView ivEndIcon,
      @NonNull TextInputLayout layoutInputEdit, @NonNull LinearLayoutCompat llActionButton,
      @NonNull LinearLayoutCompat llCountry, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvActionText, @NonNull AppCompatTextView tvCountryCode,
      @NonNull AppCompatTextView tvHelp) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivEndIcon = ivEndIcon;
    this.layoutInputEdit = layoutInputEdit;
    this.llActionButton = llActionButton;
    this.llCountry = llCountry;
    this.progressBar = progressBar;
    this.tvActionText = tvActionText;
    this.tvCountryCode = tvCountryCode;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXInputEditTextLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.et_input;
      // The found view is cast to the declared type on assignment. A view with this id but another
      // class therefore throws ClassCastException here, not the missing-view exception.
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_end_icon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.layout_input_edit;
      TextInputLayout layoutInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputEdit == null) {
        break missingId;
      }

      id = R.id.ll_action_button;
      LinearLayoutCompat llActionButton = ViewBindings.findChildViewById(rootView, id);
      if (llActionButton == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayoutCompat llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_action_text;
      AppCompatTextView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, so the code after the labelled block runs only
      // after a break.
      return new ViewXInputEditTextLayoutBinding(rootView, etInput, ivClear, ivEndIcon,
          layoutInputEdit, llActionButton, llCountry, progressBar, tvActionText, tvCountryCode,
          tvHelp);
    }
    // id is assigned before every break, so it always holds the id that failed. getResourceName
    // turns that id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
