/*
 * Holds direct references to the five required child views of a LinearLayout root, so callers
 * reach them as fields instead of repeating id lookups. bind resolves each child by id in a fixed
 * order and either returns a complete instance or throws, so no field of a bound instance is left
 * null. getRoot hands back the same root that bind was given.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.input.AsdEditedTextLayout;

/**
 * Views of fragment_bind_layout that BindCodeCallback reaches.
 */
public final class FragmentBindLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsdEditedTextLayout asdEmail;

  @NonNull
  public final AsdEditedTextLayout asdPhone;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint1;

  /**
   * The constructor stores the views as given without checking them; bind is the path that
   * guarantees each one was found.
   */
  public FragmentBindLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AsdEditedTextLayout asdEmail, @NonNull AsdEditedTextLayout asdPhone,
      @NonNull MaterialButton btnNext, @NonNull TextView tvCancel, @NonNull TextView tvHint1) {
    this.rootView = rootView;
    this.asdEmail = asdEmail;
    this.asdPhone = asdPhone;
    this.btnNext = btnNext;
    this.tvCancel = tvCancel;
    this.tvHint1 = tvHint1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.asd_email;
      AsdEditedTextLayout asdEmail = ViewBindings.findChildViewById(rootView, id);
      if (asdEmail == null) {
        break missingId;
      }

      id = R.id.asd_phone;
      AsdEditedTextLayout asdPhone = ViewBindings.findChildViewById(rootView, id);
      if (asdPhone == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint_1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentBindLayoutBinding((LinearLayout) rootView, asdEmail, asdPhone, btnNext,
          tvCancel, tvHint1);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry form, so a
    // missing btn_next is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
